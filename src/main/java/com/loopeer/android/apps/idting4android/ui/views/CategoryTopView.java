/*
 * Lays out category tiles as a vertical stack of two-tile rows whose widths and margins split the
 * screen width evenly. setData rebuilds everything: it removes all rows, recreates the first row
 * and adds tiles one by one. addItemView uses the count of tiles added so far to choose margins
 * and to decide when to start a new row.
 */
package com.loopeer.android.apps.idting4android.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.CategoryItem;

import java.util.ArrayList;
import java.util.List;

public class CategoryTopView extends LinearLayout {

    private LinearLayout mItemLinearLayout;
    /**
     * Initialized during construction after the superclass constructor has run, so the resources
     * are already available.
     */
    private final int COMMON_MARGIN = getResources().getDimensionPixelSize(R.dimen.default_padding);
    private List<CategoryItem> mCategoryItems;

    public CategoryTopView(Context context) {
        this(context, null);
    }

    public CategoryTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryTopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        mCategoryItems = new ArrayList<>();
        init(context);
    }

    /**
     * Only the first row gets a top margin; rows added later in addItemView have only a bottom
     * margin.
     */
    private void init(Context context) {
        mItemLinearLayout = new LinearLayout(context);
        LayoutParams itemLinearLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        itemLinearLayoutParams.topMargin = COMMON_MARGIN * 2;
        itemLinearLayoutParams.bottomMargin = COMMON_MARGIN * 2;
        mItemLinearLayout.setLayoutParams(itemLinearLayoutParams);
        addView(mItemLinearLayout);
    }

    public void setData(ArrayList<CategoryItem> categoryItems) {
        removeAllViews();
        init(getContext());
        mCategoryItems.clear();
        for (CategoryItem categoryItem : categoryItems) {
            addItemView(categoryItem);
            // The item is recorded after its view is added, because addItemView reads the list
            // size as the new tile's index.
            mCategoryItems.add(categoryItem);
        }

    }

    private void addItemView(CategoryItem categoryItem) {
        CategoryTopItemView itemview = new CategoryTopItemView(getContext());
        // Two tiles plus margins of 2M, M, M and 2M fill the screen width. Example: a screen 1080
        // px wide with M of 16 gives (1080 - 96) / 2 = 492 px per tile.
        int imageViewWidth = (getResources().getDisplayMetrics().widthPixels - 6 * COMMON_MARGIN) / 2;
        LinearLayout.LayoutParams itemViewParams = new LinearLayout.LayoutParams(imageViewWidth, LayoutParams.WRAP_CONTENT);
        if (mCategoryItems.size() % 2 == 0) {
            itemViewParams.leftMargin = COMMON_MARGIN * 2;
            itemViewParams.rightMargin = COMMON_MARGIN;
        } else {
            itemViewParams.leftMargin = COMMON_MARGIN;
            itemViewParams.rightMargin = COMMON_MARGIN * 2;
        }
        // Indexes 2, 4 and so on start a new row, so each row holds two tiles; index 0 uses the
        // row that init created.
        if (mCategoryItems.size() > 0 && mCategoryItems.size() % 2 == 0) {
            mItemLinearLayout = new LinearLayout(getContext());
            LayoutParams itemLinearLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            itemLinearLayoutParams.bottomMargin = COMMON_MARGIN * 2;
            mItemLinearLayout.setLayoutParams(itemLinearLayoutParams);
            addView(mItemLinearLayout);
        }
        mItemLinearLayout.addView(itemview, itemViewParams);
        itemview.setData(categoryItem);

    }
}
