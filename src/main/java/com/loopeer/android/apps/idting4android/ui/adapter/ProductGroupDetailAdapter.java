/*
 * Shows a group-tour product's detail as one item of a switchable list that
 * SwitchViewWithCommentAdapter also fills with a scroll tip and comments. onCreateViewHolder
 * builds a GroupDetailViewHolder for any view type the superclass does not own. bindView lets the
 * superclass bind first, then fills that holder from the product's walk data and wires the
 * calendar button. The holder's views are found through ButterKnife when it is created, and bind
 * reads nothing from the product but its walk.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.model.Walk;
import com.loopeer.android.apps.idting4android.ui.views.ProductImagePager;

public class ProductGroupDetailAdapter extends SwitchViewWithCommentAdapter {

    public ProductGroupDetailAdapter(Context context) {
        super(context);
    }

    /**
     * Returns TOP_BOTTOM as the switch direction the superclass uses for this adapter's children.
     */
    @Override
    public SwitchType getChildSwitchType() {
        return SwitchType.TOP_BOTTOM;
    }

    @Override
    public void bindView(final Product product,int position, RecyclerView.ViewHolder holder) {
        super.bindView(product, position, holder);

        // Holders created by the superclass pass through untouched, and only the detail holder is
        // filled here.
        if (holder instanceof GroupDetailViewHolder) {
            final GroupDetailViewHolder productViewHolder = (GroupDetailViewHolder) holder;
            productViewHolder.bind(product);

            productViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // The listener is set again on every bind and captures this call's final product. A
            // recycled holder therefore opens the calendar-price screen for the product it now
            // shows, not for an earlier one.
            productViewHolder.mBtnCalendar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.startCalendarPriceActivity(getContext(),product);
                }
            });
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // The scroll tip and the comment types are handled by the superclass
        if (viewType != SCROLL_TIP && !isCommentItemByType(viewType)) {
            View view = getLayoutInflater().inflate(R.layout.view_product_group_detail, parent, false);
            holder = new GroupDetailViewHolder(view);
        } else {
            holder = super.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }


    /**
     * Holds the detail layout's views. The fields are package-visible so the injector class in the
     * same package can assign them.
     */
    static class GroupDetailViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.images_product_detail)
        ProductImagePager mImagePager;

        @InjectView(R.id.text_group_title)
        TextView mTitle;

        @InjectView(R.id.text_group_day)
        TextView mDayTraffic;

        @InjectView(R.id.text_group_way)
        TextView mWay;

        @InjectView(R.id.btn_group_day1)
        TextView mButton1;

        @InjectView(R.id.btn_group_calendar)
        RelativeLayout mBtnCalendar;

        @InjectView(R.id.btn_group_day2)
        TextView mButton2;

        @InjectView(R.id.text_walk_price)
        TextView mPrice;

        @InjectView(R.id.text_walk_price_pre)
        TextView mPricePre;

        @InjectView(R.id.text_group_content)
        TextView mContent;

        public GroupDetailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        public void bind(Product product) {
            Walk walk = product.walk;
            // With no detail loaded yet, the views keep their content. The route lines and the
            // two date buttons have no field in the detail and stay empty.
            if (walk == null) {
                return;
            }
            // The image pager gets the walk's url value as its data, and the title comes straight
            // from the walk.
            mImagePager.setData(walk.url);
            mTitle.setText(walk.title);

            // Builds a two-line summary: the first line formats the day and night counts, the
            // second the outbound and return traffic. A newline joins them so both show in the one
            // TextView.
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(itemView.getResources().getString(R.string.walk_day, walk.day, walk.night));
            stringBuffer.append("\n");
            stringBuffer.append(itemView.getResources().getString(R.string.walk_way, walk.trafficGo, walk.trafficBack));

            mDayTraffic.setText(stringBuffer.toString());

            // Both price strings are resource templates passed through Html.fromHtml, so any
            // markup in them is rendered. minPrice fills the current price and maxPrice the
            // earlier price.
            mPrice.setText(Html.fromHtml(itemView.getResources().getString(R.string.walk_price, walk.minPrice)));
            mPricePre.setText(Html.fromHtml(itemView.getResources().getString(R.string.walk_price_pre, walk.maxPrice)));
            // ORs the strike-through flag into the existing paint flags so the flags already set
            // stay set, and the earlier price is drawn crossed out.
            mPricePre.setPaintFlags(mPricePre.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // The walk's feature text is itself parsed as HTML.
            mContent.setText(Html.fromHtml(walk.feature));
        }
    }
}
