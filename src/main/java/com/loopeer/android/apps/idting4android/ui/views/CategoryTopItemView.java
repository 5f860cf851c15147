/*
 * A clickable category tile with an icon and a title that sends taps by category id: the event
 * category opens the event publishing intro, and any other category opens its theme list. setData
 * must run first to store the id that onClick reads.
 */
package com.loopeer.android.apps.idting4android.ui.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.CategoryItem;

public class CategoryTopItemView extends FrameLayout implements View.OnClickListener {
    @InjectView(R.id.icon)
    SimpleDraweeView mIcon;
    @InjectView(R.id.title)
    TextView mTitle;

    private String mId;

    public CategoryTopItemView(Context context) {
        this(context, null);
    }

    public CategoryTopItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryTopItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Layout inflation must come before injection, because the fields are found among the
        // inflated children.
        LayoutInflater.from(context).inflate(R.layout.view_category_top_item, this);
        ButterKnife.inject(this);
        setOnClickListener(this);
    }

    public void setData(CategoryItem item) {
        mIcon.setImageURI(Uri.parse(item.url));
        mTitle.setText(item.name);
        mId = item.id;
    }

    @Override
    public void onClick(View v) {
        // Calling equals on the constant's id keeps a null mId from throwing; a tile without data
        // falls through to the theme list with a null id.
        if (CategoryItem.EVENT.id.equals(mId)) {
            Navigator.startEventPublishIntroActivity(getContext());
        } else {
            Navigator.startThemeListActivity(getContext(), mId);
        }
    }
}
