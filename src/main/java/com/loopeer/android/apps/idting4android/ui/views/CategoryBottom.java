/*
 * A frame holding three category tiles inflated from a layout; setData fills the tiles in order
 * from a list.
 */
package com.loopeer.android.apps.idting4android.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.CategoryItem;

import java.util.List;

public class CategoryBottom extends FrameLayout {

    @InjectView(R.id.first)
    CategoryImage mFirst;
    @InjectView(R.id.second)
    CategoryImage mSecond;
    @InjectView(R.id.three)
    CategoryImage mThree;

    public CategoryBottom(Context context) {
        this(context,null);
    }

    public CategoryBottom(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryBottom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Inflation must come before injection, because the tile fields are looked up among the
     * inflated children.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_category_bottom,this);
        ButterKnife.inject(this);
    }

    /**
     * Needs at least three items: fewer make List.get throw IndexOutOfBoundsException, and items
     * past the third are ignored.
     */
    public void setData(List<CategoryItem>  items) {
        mFirst.setData(items.get(0));
        mSecond.setData(items.get(1));
        mThree.setData(items.get(2));
    }
}
