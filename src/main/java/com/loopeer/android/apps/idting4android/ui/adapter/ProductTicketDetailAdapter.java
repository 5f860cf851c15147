/*
 * Feeds a product detail list for a ticket product, built on SwitchViewWithCommentAdapter.
 * Position 0 shows a header with images, title and location, middle rows show a ticket item with a
 * buy button, and the remaining rows fall back to the base adapter. getItemViewType picks the type
 * from the position and onCreateViewHolder inflates the matching layout. bindView first lets the
 * base class bind, then fills whichever holder it got from the product's ticket.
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

import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.model.Ticket;
import com.loopeer.android.apps.idting4android.model.TicketItem;
import com.loopeer.android.apps.idting4android.ui.views.ProductImagePager;

public class ProductTicketDetailAdapter extends SwitchViewWithCommentAdapter {
    /**
     * View type ids for the header and ticket rows. If the base adapter counted either value as a
     * comment type, onCreateViewHolder would hand that type to the base instead.
     */
    public static final int NORMAL = 20001;
    public static final int TICKET_ITEM = 20002;

    public ProductTicketDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public SwitchType getChildSwitchType() {
        return SwitchType.TOP_BOTTOM;
    }

    @Override
    public void bindView(final Product product, int position, RecyclerView.ViewHolder holder) {
        super.bindView(product, position, holder);
        if (holder instanceof TicketDetailViewHolder) {
            TicketDetailViewHolder productViewHolder = (TicketDetailViewHolder) holder;
            productViewHolder.bind(product);
        }
        // Each bind replaces the buy listener, so a recycled holder opens the calendar price
        // screen for the product it now shows rather than its previous one.
        if (holder instanceof TicketItemViewHolder) {
            TicketItemViewHolder productViewHolder = (TicketItemViewHolder) holder;
            productViewHolder.bind(product);
            productViewHolder.mButtonBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Navigator.startCalendarPriceActivity(getContext(), product);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        RecyclerView.ViewHolder itemHolder = null;
        // A type is inflated here only when isCommentItemByType says it is not a comment type;
        // otherwise the base adapter creates the holder.
        if (itemType == NORMAL && !isCommentItemByType(itemType)) {
            View view = getLayoutInflater().inflate(R.layout.view_product_ticket_detail, parent, false);
            itemHolder = new TicketDetailViewHolder(view);
        } else if (itemType == TICKET_ITEM && !isCommentItemByType(itemType)) {
            View view = getLayoutInflater().inflate(R.layout.list_item_ticket, parent, false);
            itemHolder = new TicketItemViewHolder(view);
        } else {
            itemHolder = super.onCreateViewHolder(parent, itemType);
        }
        return itemHolder;
    }


    @Override
    public int getItemViewType(int position) {
        // Example with 5 items and no comment rows: position 0 is NORMAL, 1 to 3 are TICKET_ITEM,
        // and the last position, 4, goes to the base adapter. A comment row in the middle also
        // goes to the base.
        return position == 0 ? NORMAL : position < getItemCount() - 1 && !isCommentItemByItem(position) ? TICKET_ITEM : super.getItemViewType(position);
    }

    static class TicketDetailViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.images_ticket)
        ProductImagePager mImagePager;
        @InjectView(R.id.text_ticket_title)
        TextView mTitle;
        @InjectView(R.id.text_ticket_location)
        TextView mLocation;

        public TicketDetailViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }

        public void bind(Product product) {
            Ticket ticket = product.ticket;
            if (ticket != null) {
                mImagePager.setData(ticket.url);
                mTitle.setText(ticket.title);
                // Province and city are joined with no separator between them.
                mLocation.setText(ticket.province + ticket.city);
            }
        }
    }

    static class TicketItemViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.text_list_ticket_title)
        TextView mTitle;
        @InjectView(R.id.text_list_ticket_title_date)
        TextView mDate;
        @InjectView(R.id.text_list_ticket_type)
        TextView mType;
        @InjectView(R.id.text_list_ticket_price)
        TextView mPrice;
        @InjectView(R.id.text_list_ticket_price_des)
        TextView mPriceDes;
        @InjectView(R.id.btn_buy)
        Button mButtonBuy;

        public TicketItemViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }

        public void bind(Product product) {
            Ticket ticket = product.ticket;
            if (ticket != null) {
                // With no or an empty ticket list, the row keeps its previous content.
                if (ticket.tickets == null || ticket.tickets.isEmpty()) return;
                // Only the first ticket item is shown, whatever the row's position.
                TicketItem ticketItem = ticket.tickets.get(0);
                mTitle.setText(ticketItem.title);
                mDate.setText(itemView.getResources().getString(R.string.ticket_title_date, ticketItem.area));
                // Types other than ELECTRONIC and ENTITY leave the type text unchanged.
                switch (ticketItem.type) {
                    case ELECTRONIC:
                        mType.setText("电子票");
                        break;
                    case ENTITY:
                        mType.setText("实体票");
                        break;
                    default:
                        break;
                }
                // Each price string is formatted with its value and then parsed as HTML, so markup
                // in the string resource becomes styled text.
                mPrice.setText(Html.fromHtml(itemView.getResources().getString(R.string.ticket_price, ticketItem.min_price)));
                mPriceDes.setText(Html.fromHtml(itemView.getResources().getString(R.string.ticket_price_des, ticketItem.irecom)));
            }
        }
    }

}
