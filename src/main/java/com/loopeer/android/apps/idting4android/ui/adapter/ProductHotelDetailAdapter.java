/*
 * Lists a hotel product as one detail item at position 0, then room rows, then whatever the
 * SwitchViewWithCommentAdapter superclass places at the last position and at comment positions.
 * getItemViewType assigns NORMAL or HOTEL_ITEM by position. onCreateViewHolder turns those two
 * types into a detail holder or a room-row holder and hands every other type to the superclass.
 * bindView fills the holder and sets click handlers that open the map and the calendar-price
 * screen. Both holders read from the same Product passed to bindView.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.Hotel;
import com.loopeer.android.apps.idting4android.model.HotelRoom;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.ui.views.ProductImagePager;
import com.loopeer.android.apps.idting4android.utils.ImageDisplayHelper;

public class ProductHotelDetailAdapter extends SwitchViewWithCommentAdapter {

    /**
     * View type ids for the detail item and for room rows. getItemViewType returns them and
     * onCreateViewHolder matches them.
     */
    public static final int NORMAL = 20001;
    public static final int HOTEL_ITEM = 20002;

    public ProductHotelDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public SwitchType getChildSwitchType() {
        return SwitchType.TOP_BOTTOM;
    }

    @Override
    public void bindView(final Product product,int position, RecyclerView.ViewHolder holder) {
        // The superclass binds first. The two instanceof checks below then fill only the holders
        // this class created, and any other holder is left as the superclass bound it.
        super.bindView(product,position, holder);

        if (holder instanceof HotelDetailViewHolder) {
            HotelDetailViewHolder productViewHolder = (HotelDetailViewHolder) holder;
            productViewHolder.bind(product);
            // The location line opens the map screen for the product bound in this call. The
            // listener is replaced on every bind, so recycled rows follow their current product.
            productViewHolder.mLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.startMapActivity(getContext(),product);
                }
            });
        }

        if (holder instanceof HotelItemViewHolder) {
            HotelItemViewHolder productViewHolder = (HotelItemViewHolder) holder;
            // Each room row is bound from the whole product. Its book button opens the
            // calendar-price screen for that product, not for a single room.
            productViewHolder.bind(product);
            productViewHolder.mButton.setOnClickListener(new View.OnClickListener() {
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
        // The isCommentItemByType check still runs for these fixed ids, so a comment type never
        // gets a hotel holder, even if it shared a value with NORMAL or HOTEL_ITEM.
        if (viewType == NORMAL && !isCommentItemByType(viewType)) {
            View view = getLayoutInflater().inflate(R.layout.view_product_hotel_detail, parent, false);
            holder = new HotelDetailViewHolder(view);
        } else if (viewType == HOTEL_ITEM && !isCommentItemByType(viewType)) {
            View view = getLayoutInflater().inflate(R.layout.list_item_hotel, parent, false);
            holder = new HotelItemViewHolder(view);
        } else {
            holder = super.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    /**
     * Example with getItemCount() of 5 and no comments among positions 1 to 3: position 0 is
     * NORMAL, positions 1 to 3 are HOTEL_ITEM, and position 4, the last one, goes to the
     * superclass. A comment position in the middle also goes to the superclass.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = NORMAL;
        if (position == 0) {
            viewType = NORMAL;
        } else if (position < getItemCount() - 1 && !isCommentItemByItem(position)) {
            viewType = HOTEL_ITEM;
        } else {
            viewType = super.getItemViewType(position);
        }
        return viewType;
    }

    static class HotelDetailViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.images_hotel)
        ProductImagePager mImagePager;

        @InjectView(R.id.text_hotel_title)
        TextView mTitle;

        @InjectView(R.id.text_hotel_location)
        TextView mLocation;

        @InjectView(R.id.text_hotel_content_type)
        TextView mContentType;

        @InjectView(R.id.text_hotel_content_floor)
        TextView mContentFloor;

        @InjectView(R.id.text_hotel_content_room)
        TextView mContentRoom;

        @InjectView(R.id.text_hotel_content_device)
        TextView mContentDevice;

        public HotelDetailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        /**
         * With no hotel, the views keep whatever they showed before, which on a recycled holder is
         * the previous product's data.
         */
        public void bind(Product product) {
            Hotel hotel = product.hotel;
            if (hotel != null) {
                mImagePager.setData(hotel.url);
                mTitle.setText(hotel.title);
                // Each detail line is a string resource template filled with one hotel field:
                // address, type, storey, rooms and install, in that order.
                mLocation.setText(itemView.getResources().getString(R.string.hotel_location, hotel.address));
                mContentType.setText(itemView.getResources().getString(R.string.hotel_type, hotel.type));
                mContentFloor.setText(itemView.getResources().getString(R.string.hotel_floor, hotel.storey));
                mContentRoom.setText(itemView.getResources().getString(R.string.hotel_num, hotel.rooms));
                mContentDevice.setText(itemView.getResources().getString(R.string.hotel_device, hotel.install));
            }
        }
    }

    static class HotelItemViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.text_list_hotel_title)
        TextView mTitle;

        @InjectView(R.id.text_list_hotel_price)
        TextView mPrice;

        @InjectView(R.id.image_list_hotel)
        SimpleDraweeView mImage;

        @InjectView(R.id.btn_book)
        Button mButton;

        public HotelItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        /**
         * Shows only the first entry of the hotel's room list. The product is expected to carry a
         * hotel with at least one room before this row is bound.
         */
        public void bind(Product product) {
            HotelRoom room = product.hotel.room.get(0);
            ImageDisplayHelper.displayImage(mImage, room.url, 120, 90);
            // The title template takes the room name, plus the bed type and breakfast joined with
            // a comma and a space, so bed type X and breakfast Y become "X, Y". The result is
            // parsed as HTML.
            mTitle.setText(Html.fromHtml(itemView.getResources().getString(R.string.hotel_list_title, room.roomName, room.bedtype + ", " + room.breakfast)));
            mPrice.setText(Html.fromHtml(itemView.getResources().getString(R.string.hotel_list_price, room.minPrice)));
        }

    }
}
