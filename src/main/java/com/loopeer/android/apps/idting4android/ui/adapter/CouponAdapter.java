/*
 * Shows a list of Coupons in a RecyclerView and, when the screen was not opened from the account
 * page, lets the user pick an unused coupon as the activity's result. onCreateViewHolder builds a
 * holder from the layout id that getItemViewType returns. bindView fills it through
 * CouponsViewHolder.bind and attaches a click listener. A click on an eligible coupon puts it in
 * the result intent and finishes the activity.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.laputapp.recycler.RecyclerViewAdapter;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.Coupons;

/**
 * 优惠券显示列表适配器
 */
@SuppressWarnings("deprecation")
public class CouponAdapter extends RecyclerViewAdapter<Coupons> {
    private static final String TAG = CouponAdapter.class.getName();
    private Context mContext;
    //是否从账户页面进入，是则点击优惠券不返回选择结果
    private boolean isFromAccount;

    /**
     * context goes to the superclass and is also kept for string formatting in CouponsViewHolder;
     * isFromAccount decides whether clicks can select a coupon.
     */
    public CouponAdapter(Context context, boolean isFromAccount) {
        super(context);
        this.mContext = context;
        this.isFromAccount = isFromAccount;
    }

    public boolean isFromAccount() {
        return isFromAccount;
    }

    @Override
    public void bindView(final Coupons coupons, int position, RecyclerView.ViewHolder holder) {
        // Holders are matched by runtime type. A click selects the coupon only when isFromAccount
        // is false and its status is NOT_USED, so used or overdue coupons, and the account view,
        // ignore clicks.
        if (holder instanceof CouponsViewHolder) {
            CouponsViewHolder myViewHolder = (CouponsViewHolder) holder;
            myViewHolder.bind(coupons);
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SuppressLint("NewApi")
                public void onClick(View view) {
                    if(!isFromAccount){
                        if(coupons.isUsed == Coupons.Status.NOT_USED){
                            finishWithResult(coupons);
                        }
                    }
                }
            });
        } else if (holder instanceof CouponsButtonViewHolder) {
            CouponsButtonViewHolder myViewHolder = (CouponsButtonViewHolder) holder;
            myViewHolder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

        }
    }

    /**
     * The context given to the adapter must be an Activity, since the result and finish are sent
     * to it; the caller reads the chosen coupon from the extra named extra_coupon.
     */
    private void finishWithResult(Coupons selectCoupon) {
        Intent intent = new Intent();
        intent.putExtra("extra_coupon", selectCoupon);
        ((Activity) getContext()).setResult(Activity.RESULT_OK, intent);
        ((Activity) getContext()).finish();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = getLayoutInflater();
        // The view type is the layout resource id itself; any other value leaves viewHolder null.
        switch (viewType) {
            case R.layout.list_item_coupons:
                viewHolder = new CouponsViewHolder(inflater.inflate(R.layout.list_item_coupons, viewGroup, false));
                break;
            case R.layout.list_item_coupon_button:
                viewHolder = new CouponsButtonViewHolder(inflater.inflate(R.layout.list_item_coupon_button, viewGroup, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the coupon layout, so each row is built as a CouponsViewHolder.
        return R.layout.list_item_coupons;
    }

    
    class CouponsViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.coupon_money)
        TextView couponMoney;
        @InjectView(R.id.coupon_code)
        TextView couponCode;
        @InjectView(R.id.coupon_date)
        TextView couponDate;

        public CouponsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        public void bind(Coupons coupons) {
            // The amount view is marked activated for used and overdue coupons, so its
            // state-dependent look can differ from an unused one.
            couponMoney.setActivated(coupons.isUsed != Coupons.Status.NOT_USED);
            couponMoney.setText(itemView.getResources().getString(R.string.coupon_money, coupons.faceValue));

            couponDate.setText(getDateString(coupons));
            // The coupon_code string, with the coupon name filled in, is parsed as HTML before
            // display, so any markup in it is rendered.
            couponCode.setText(Html.fromHtml(mContext.getString(R.string.coupon_code, coupons.name)));
        }

        /**
         * Unused coupons show their actionTime formatted into coupon_date; used and overdue ones
         * show fixed strings.
         */
        private String getDateString(Coupons coupons) {
            String date = null;
            switch (coupons.isUsed) {
                case NOT_USED:
                    date = itemView.getResources().getString(R.string.coupon_date, coupons.actionTime);
                    break;
                case USED:
                    date = itemView.getResources().getString(R.string.coupon_date_used);
                    break;
                case OVER_TIME:
                    date = itemView.getResources().getString(R.string.coupon_date_overdue);
                    break;
            }
            return date;
        }
    }



    class CouponsButtonViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.btn_coupon)
        Button button;
        public CouponsButtonViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }


}
