/*
 * Lists Order items in a RecyclerView with one usage state fixed per adapter. bindView fills each
 * row in three steps. A span label shows only for OTHER suppliers, and the verify button depends
 * on the usage state. Then it sets the title, the price and a multi-line description built from
 * the order type.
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

import com.laputapp.recycler.RecyclerViewAdapter;
import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.Order;
import com.loopeer.android.apps.idting4android.ui.fragment.OrderFragment;

public class OrderRecyclerAdapter extends RecyclerViewAdapter<Order> {

    /**
     * Chosen at construction and applied to every row's verify button.
     */
    private OrderFragment.OrderUsageState mUsageState;

    public OrderRecyclerAdapter(Context context, OrderFragment.OrderUsageState state) {
        super(context);
        mUsageState = state;
    }

    @Override
    public void bindView(final Order order, int position, RecyclerView.ViewHolder holder) {
        final MyViewHolder myHolder = (MyViewHolder) holder;

        // Both branches set visibility, because a recycled row may still carry the other supplier
        // type's setting.
        if (Order.SupplierType.OTHER.equals(order.suppliersType)) {
            myHolder.mSpan.setVisibility(View.VISIBLE);
        } else {
            myHolder.mSpan.setVisibility(View.GONE);
        }

        // UNUSED rows get an enabled, visible button that opens the dimension screen for this
        // order, and USED rows hide and disable it. Any other state leaves the button as the
        // recycled row had it.
        switch (mUsageState) {
            case UNUSED:
                myHolder.mOrderVerify.setEnabled(true);
                myHolder.mOrderVerify.setVisibility(View.VISIBLE);
                // The listener is set on each bind, so the button acts on the order now shown.
                myHolder.mOrderVerify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Navigator.startDimensionActivity(getContext(), order);
                    }
                });
                break;
            case USED:
                myHolder.mOrderVerify.setEnabled(false);
                myHolder.mOrderVerify.setVisibility(View.GONE);
                break;
        }

        myHolder.mTitle.setText(order.name);

        // The price string resource is formatted with order.amount and then parsed as HTML, so
        // markup in that resource styles the price.
        myHolder.mPrice.setText(Html.fromHtml(
                myHolder.itemView.getResources().getString(R.string.list_order_product_price_big, order.amount)
        ));
        // Each description starts with the order number line. The case below adds the lines for
        // its type, joined by newlines.
        String orderNo = "订单号:" + order.orderNo;
        // HOTEL shows stay dates and a day count. TICKET, WALK and AMUSE share the date and
        // quantity layout with different type labels, and EVENT shows the event time and a head
        // count. A type outside these cases leaves the previous row's label and description, and a
        // null type throws from the switch.
        switch (order.type) {
            case HOTEL:
                myHolder.mType.setText("# 酒店");
                String shopTime = "入住时间:" + order.shopTime;
                String leaveData = "离店时间:" + order.leaveDate;
                String checkDay = "入住天数:" + order.checkDay;
                myHolder.mDesc.setText(orderNo + "\n" + shopTime + "\n" + leaveData + "\n" + checkDay
                        + "天");
                break;
            case TICKET:
                myHolder.mType.setText("# 门票");
                String useTime = "出行日期:" + order.useDate;
                String number = "预订份数:" + order.number;
                myHolder.mDesc.setText(orderNo + "\n" + useTime + "\n" + number + "份");
                break;
            case WALK:
                myHolder.mType.setText("# 自由行");
                String travelTime = "出行日期:" + order.useDate;
                String travelNumber = "预订份数:" + order.number;
                myHolder.mDesc.setText(orderNo + "\n" + travelTime + "\n" + travelNumber + "份");
                break;
            case AMUSE:
                myHolder.mType.setText("# 娱乐商品");
                String amuseTime = "出行日期:" + order.useDate;
                String amuseNum = "预订份数:" + order.number;
                myHolder.mDesc.setText(orderNo + "\n" + amuseTime + "\n" + amuseNum + "份");
                break;
            case EVENT:
                myHolder.mType.setText("# 活动");
                String eventTime = "活动时间:" + order.useDate;
                String eventNum = "报名人数:" + order.number;
                myHolder.mDesc.setText(orderNo + "\n" + eventTime + "\n" + eventNum + "人");
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = getLayoutInflater().inflate(R.layout.list_item_order, parent, false);
        return new MyViewHolder(v);
    }

    /**
     * The fields are package-visible so the view binder can assign them directly.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.title)
        TextView mTitle;
        @InjectView(R.id.type)
        TextView mType;
        @InjectView(R.id.desc)
        TextView mDesc;
        @InjectView(R.id.price)
        TextView mPrice;
        @InjectView(R.id.order_verify)
        Button mOrderVerify;
        @InjectView(R.id.span)
        TextView mSpan;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
