/*
 * A quantity picker and submit bar for a priced product: minus and plus buttons change a count
 * shown as text, and a third button checks limits and opens an order confirmation. Callers set the
 * product with setData, then the prices with one of the setDefultPrice overloads (single day, or
 * hotel check-in and check-out), plus setHotelPrices for hotels; those calls reset the count to
 * the price's minimum. On submit, the product type picks a hotel or a default path, and each path
 * checks inventory, a per-order maximum and days of advance booking before navigating. Every
 * failed check shows a toast through the context cast to BaseActivity, so the view must sit inside
 * one.
 */
package com.loopeer.android.apps.idting4android.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.laputapp.widget.ForegroundImageView;
import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.CalendarPrice;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.ui.activity.BaseActivity;
import com.loopeer.android.apps.idting4android.utils.AccountUtils;
import com.loopeer.android.apps.idting4android.utils.TimeUtils;

import java.util.ArrayList;

public class CalendarPriceActionBarView extends RelativeLayout {

    @InjectView(android.R.id.button1)
    ForegroundImageView mBtnDelete;
    @InjectView(android.R.id.button2)
    ForegroundImageView mBtnAdd;
    @InjectView(android.R.id.text1)
    TextView mText1;
    @InjectView(android.R.id.text2)
    TextView mText2;

    /**
     * mNum is the count being shown; mMinNum is the floor the minus button cannot go below.
     */
    private int mNum;
    private int mMinNum;
    private CalendarPrice mDefaultPrice;

    /**
     * Hotel bookings use separate check-in and check-out prices; mHotelPrices holds the per-day
     * prices used for inventory and passed on to the confirmation screen.
     */
    private CalendarPrice mDefaultInPrice;
    private CalendarPrice mDefaultOutPrice;
    private ArrayList<CalendarPrice> mHotelPrices;
    private Product mProduct;

    public CalendarPriceActionBarView(Context context) {
        this(context, null);
    }

    public CalendarPriceActionBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarPriceActionBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs, defStyle);
    }

    /**
     * The layout must be inflated into this view before injection, because the injector looks up
     * the buttons and texts among its children; the hotel list is created here so setHotelPrices
     * and getHotelInven never see null.
     */
    private void initialize(Context context, AttributeSet attrs, int defStyle) {
        LayoutInflater.from(context).inflate(R.layout.view_calendar_price_action_bar, this);
        ButterKnife.inject(this);
        initButton();
        mHotelPrices = new ArrayList<>();
    }

    private void initButton() {
        mBtnAdd.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every action returns false, so the touch is never consumed and the plus button's
                // normal click handling still runs.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        return false;
                }
                return false;
            }
        });
    }

    /**
     * Sets the minimum to one for either product type and picks the label. Call this before
     * setDefultPrice, because calling it afterwards overwrites the minimum taken from the price.
     */
    public void setData(Product product) {
        mProduct = product;
        switch (product.mType) {
            case HOTEL:
                mMinNum = 1;
                mText1.setText(R.string.order_price_room_num);
                break;
            default:
                mText1.setText(R.string.order_price_num);
                mMinNum = 1;
                break;
        }
        mNum = mMinNum;
        updateView();
    }

    /**
     * Minus stops at mMinNum, and plus has no upper bound here, because inventory and the maximum
     * are checked only on submit. Submit needs a logged-in account; otherwise the login screen
     * opens instead.
     */
    @OnClick({android.R.id.button1, android.R.id.button2, android.R.id.button3})
    public void onClick(View view) {
        switch (view.getId()) {
            case android.R.id.button1:
                if (mNum == mMinNum) return;
                mNum--;
                updateView();
                break;
            case android.R.id.button2:
                mNum++;
                updateView();
                break;
            case android.R.id.button3:
                if (AccountUtils.isLoggedIn()) {
                    doSubmit();
                } else {
                    Navigator.startLoginActivity(getContext());
                }
                break;
        }
    }

    private void doSubmit() {
        switch (mProduct.mType) {
            case HOTEL:
                doHotelPrice();
                break;
            default:
                doDefaultPrice();
                break;
        }
    }

    /**
     * The checks run in order and stop at the first failure: inventory, then the price's most
     * value, then advance days. Example: with advance "3" and a date two days ahead, 3 > 2 shows
     * the advance toast. The confirmation opens only when nprice is non-empty.
     */
    private void doDefaultPrice() {
        if (mNum > getInven()) {
            ((BaseActivity) getContext()).showToast(R.string.order_price_no_inven);
            return;
        }
        if (mNum > Integer.parseInt(mDefaultPrice.most)) {
            ((BaseActivity) getContext()).showToast(getResources().getString(R.string.order_price_most, Integer.parseInt(mDefaultPrice.most)));
            return;
        }
        int daysFromNow = TimeUtils.getDaysFromNow(mDefaultPrice.dates);
        if (Integer.valueOf(mDefaultPrice.advance) > daysFromNow) {
            ((BaseActivity) getContext()).showToast(getResources().getString(R.string.order_price_advance, mDefaultPrice.advance));
            return;
        }
        if (mDefaultPrice != null && !TextUtils.isEmpty(mDefaultPrice.nprice)) {
            Navigator.startOrderConfirmActivity(getContext(), mProduct, mDefaultPrice, mNum);
        }
    }

    private boolean isInvenNull() {
        return mDefaultPrice == null || mDefaultPrice.inven == null || mDefaultPrice.inven.isEmpty();
    }

    /**
     * Runs the same checks as the default path, but first needs both the check-in and check-out
     * prices. The most and advance limits come from the check-in price, while inventory comes from
     * the whole hotel price list.
     */
    private void doHotelPrice() {
        if (mDefaultInPrice == null) {
            ((BaseActivity) getContext()).showToast(R.string.order_price_in_error);
        } else if (mDefaultOutPrice == null) {
            ((BaseActivity) getContext()).showToast(R.string.order_price_out_error);
        } else if (mNum > getInven()) {
            ((BaseActivity) getContext()).showToast(R.string.order_price_no_inven);
        } else if (mNum > Integer.parseInt(mDefaultInPrice.most)) {
            ((BaseActivity) getContext()).showToast(getResources().getString(R.string.order_price_most, Integer.parseInt(mDefaultInPrice.most)));
        } else {
            int daysFromNow = TimeUtils.getDaysFromNow(mDefaultInPrice.dates);
            if (Integer.valueOf(mDefaultInPrice.advance) > daysFromNow) {
                ((BaseActivity) getContext()).showToast(getResources().getString(R.string.order_price_advance, mDefaultInPrice.advance));
            } else {
                Navigator.startOrderHotelConfirmActivity(getContext(), mProduct, mHotelPrices, mNum);
            }
        }
    }

    private void updateView() {
        mText2.setText(Integer.toString(mNum));
    }

    /**
     * Parses the price's least value as the new minimum and resets the count to it; for least "2"
     * the text shows 2. A non-numeric value makes Integer.valueOf throw NumberFormatException.
     */
    public void setDefultPrice(CalendarPrice defaultPrice) {
        mDefaultPrice = defaultPrice;
        updateNum(Integer.valueOf(mDefaultPrice.least));
    }

    public void setDefultPrice(CalendarPrice inDayPrice, CalendarPrice outPrice) {
        mDefaultInPrice = inDayPrice;
        mDefaultOutPrice = outPrice;
        // The count is reset only when a check-in price with a least value is given; otherwise the
        // previous minimum and count stay.
        if (null != mDefaultInPrice && mDefaultInPrice.least != null)
            updateNum(Integer.valueOf(mDefaultInPrice.least));
    }

    private void updateNum(int num) {
        mMinNum = num;
        mNum = mMinNum;
        updateView();
    }

    /**
     * Copies the prices into the owned list rather than keeping the caller's list; null leaves the
     * list empty.
     */
    public void setHotelPrices(ArrayList<CalendarPrice> prices) {
        mHotelPrices.clear();
        if (prices != null)
            mHotelPrices.addAll(prices);
    }

    /**
     * setData must have run first, because the product type picks the source. A missing or empty
     * inven gives -1, so any count of zero or more fails the inventory check in doDefaultPrice.
     */
    public int getInven() {
        switch (mProduct.mType) {
            case HOTEL:
                return getHotelInven();
            default:
                return isInvenNull() ? -1 : Integer.parseInt(mDefaultPrice.inven);
        }
    }

    /**
     * Returns the smallest inven across the hotel days; for example, "5", "3" and "8" give 3. With
     * no prices set it stays Integer.MAX_VALUE, so the inventory check passes.
     */
    public int getHotelInven() {
        int inven = Integer.MAX_VALUE;
        for (CalendarPrice price : mHotelPrices) {
            if (Integer.parseInt(price.inven) < inven) {
                inven = Integer.parseInt(price.inven);
            }
        }
        return inven;
    }
}
