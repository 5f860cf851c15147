/*
 * Shows an order confirmation screen: it reads the product, dates and quantity from the launching
 * intent, renders a summary with the computed total, asks the server how many coins may be spent,
 * and submits the order. onCreate binds views, then parses the intent, which fixes mType, mNum and
 * mProductId. updateData fills the summary, and getData fetches the coin offer, whose reply drives
 * updateVatange. Coin use (checkbox) and a coupon (mSelectedCoupons) exclude each other: turning
 * coins on drops the coupon, and choosing a coupon turns coins off. Every date and price helper
 * branches on mType: HOTEL reads mHotelSelectPrices, EVENT reads mEventProductOrder, and other
 * types read mDefaultCalendarPrice.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.laputapp.http.Response;
import com.laputapp.widget.ForegroundRelativeLayout;
import com.loopeer.android.apps.idting4android.IdtingApp;
import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.api.ServiceUtils;
import com.loopeer.android.apps.idting4android.api.service.OrderService;
import com.loopeer.android.apps.idting4android.api.service.ProductService;
import com.loopeer.android.apps.idting4android.model.CalendarPrice;
import com.loopeer.android.apps.idting4android.model.CouponWithProduct;
import com.loopeer.android.apps.idting4android.model.Coupons;
import com.loopeer.android.apps.idting4android.model.EventProductOrder;
import com.loopeer.android.apps.idting4android.model.Order;
import com.loopeer.android.apps.idting4android.model.OrderCoin;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.utils.AccountUtils;
import com.loopeer.android.apps.idting4android.utils.FormUtil;

import java.math.BigDecimal;
import java.util.ArrayList;

import retrofit.RetrofitError;

public class OrderConfirmActivity extends BaseActivity {

    /**
     * Summary lines are passed through Html.fromHtml, where plain newlines collapse, so this tag
     * separates them.
     */
    private static final String OFFSET_HTML = "<br/>";

    @InjectView(R.id.text_order_confirm_title)
    TextView mTitle;

    @InjectView(R.id.text_order_confirm_content)
    TextView mContent;

    @InjectView(R.id.text_order_confirm_contact)
    EditText mContact;

    @InjectView(R.id.text_order_confirm_contact_phone)
    EditText mPhone;

    /**
     * Coin-use toggle; its checked state alone decides the value getIsUseCoin sends.
     */
    @InjectView(android.R.id.checkbox)
    CheckBox checkbox;

    @InjectView(R.id.text_order_confirm_vantage_tip)
    TextView textOrderConfirmVantageTip;

    @InjectView(R.id.container_order_confirm_vantage)
    LinearLayout containerOrderConfirmVantage;

    @InjectView(R.id.text_order_confirm_vantage)
    TextView textOrderConfirmVantage;

    @InjectView(R.id.text_order_confirm_coupon)
    TextView textOrderConfirmCoupon;

    @InjectView(R.id.view_order_confirm_coupon_wrapper)
    ForegroundRelativeLayout viewOrderConfirmCouponWrapper;

    @InjectView(R.id.text_order_confirm_coupon_tip)
    TextView textOrderConfirmCouponTip;

    @InjectView(R.id.container_order_confirm_coupon)
    LinearLayout containerOrderConfirmCoupon;

    /**
     * Gates whether the selected coupon's name is sent at submit; see getCoupons.
     */
    @InjectView(R.id.checkbox_coupon)
    CheckBox checkBoxCoupon;

    /**
     * Taken from the product, then overridden to EVENT when an event order extra is present; every
     * switch below depends on it.
     */
    private Product.ProductType mType;
    private Product mProduct;
    private CalendarPrice mDefaultCalendarPrice;
    private EventProductOrder mEventProductOrder;
    /**
     * Selected hotel days in order: the first entry is check-in and the last is the leave date.
     */
    private ArrayList<CalendarPrice> mHotelSelectPrices;
    /**
     * Room, ticket or person count; 0 when the extra is missing, and parsed from the event order
     * for events.
     */
    private int mNum;

    private String mProductId;

    private ProductService mProductService;
    private OrderService mOrderService;
    /**
     * Stays null until the coin request succeeds.
     */
    private OrderCoin mOrderCoin;
    /**
     * Null until a coupon is returned in onActivityResult; cleared again when coins are switched
     * on.
     */
    private Coupons mSelectedCoupons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirm);
        // Binding must come before parseIntentData, because parseEventProduct writes to mPhone and
        // mContact.
        ButterKnife.inject(this);
        // The phone field is prefilled from the account; for event orders parseEventProduct then
        // disables it.
        mPhone.setText(AccountUtils.getCurrentName());
        parseIntentData();
        mProductService = ServiceUtils.getApiService().productService();
        mOrderService = ServiceUtils.getApiService().orderService();

        // The summary is filled before the coin request starts, so it is visible while the request
        // is in flight.
        updateData();
        getData();
    }

    private void parseIntentData() {
        Intent intent = getIntent();
        mProduct = (Product) intent.getSerializableExtra("extra_product");
        if (mProduct != null) {
            mType = mProduct.mType;
        }

        mDefaultCalendarPrice = (CalendarPrice) intent.getSerializableExtra("extra_calendarprice");
        // Defaults to 0 when absent, which makes the default and hotel totals 0.
        mNum = intent.getIntExtra("extra_num", 0);
        mHotelSelectPrices = (ArrayList<CalendarPrice>) intent.getSerializableExtra("extra_calendar_hotel_price");

        // Event parsing runs after the product extras so that it can override mType and mNum;
        // mProductId is derived only once both are final.
        parseEventProduct();
        mProductId = getProductId();
    }

    private void parseEventProduct() {
        mEventProductOrder = (EventProductOrder) getIntent().getSerializableExtra("extra_event_product_order");
        if (mEventProductOrder != null) {
            mType = Product.ProductType.EVENT;
            // Integer.valueOf throws NumberFormatException if numString is not a decimal integer.
            mNum = Integer.valueOf(mEventProductOrder.numString);
            // For events the phone is locked and the contact name comes from the event order.
            mPhone.setEnabled(false);
            mContact.setText(mEventProductOrder.contact);
        }
    }

    private String getProductId() {
        String productId = null;
        // WALK and GROUP share the walk id; HOTEL and TICKET take the first room or ticket. A type
        // without a case here yields null.
        switch (mType) {
            case WALK:
            case GROUP:
                productId = mProduct.walk.id;
                break;
            case HOTEL:
                productId = mProduct.hotel.room.get(0).id;
                break;
            case TICKET:
                productId = mProduct.ticket.tickets.get(0).id;
                break;
            case ENTERTAINMENT:
                productId = mProduct.id;
                break;
            case EVENT:
                productId = mEventProductOrder.product.id;
                break;
        }
        return productId;
    }

    private void getData() {
        // The progress indicator is dismissed in both callbacks, so it never outlives the request.
        showProgressLoading("");
        // Dates come from getStartDay and getEndDay; for types other than HOTEL and EVENT the end
        // day is null.
        mProductService.coinMaxMoney(mProductId, mType.toString(), Integer.toString(mNum),
                AccountUtils.getCurrentAccountId(), AccountUtils.getAccountToken(), getStartDay(), getEndDay(),
                new retrofit.Callback<Response<OrderCoin>>() {
                    @Override
                    public void success(Response<OrderCoin> orderCoinResponse, retrofit.client.Response response) {
                        dismissProgressLoading();
                        // On a server-side failure only the message is shown; mOrderCoin stays
                        // null and the coin row is not updated.
                        if (orderCoinResponse.isSuccessed()) {
                            mOrderCoin = orderCoinResponse.mData;
                            updateVatange();
                        } else {
                            showToast(orderCoinResponse.mMsg);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        dismissProgressLoading();
                        showToast(error.getMessage());
                    }
                });

    }

    private void updateData() {
        mTitle.setText(getProductTitle());

        switch (mType) {
            case HOTEL:
                updateHotelOrderData();
                break;
            case EVENT:
                updateEventOrderData();
                break;
            default:
                updateDefaultOrderData();
                break;
        }
        // At start-up mSelectedCoupons is null, so this clears the coupon text and hides its tip.
        updateCoupon();
    }

    private void updateCoupon() {
        if (mSelectedCoupons != null) {
            // The coupon's faceValue is shown as is and also formatted into the tip string.
            textOrderConfirmCoupon.setText(mSelectedCoupons.faceValue);
            textOrderConfirmCouponTip.setText(getString(R.string.order_confirm_coupon_tip,mSelectedCoupons.faceValue));
            textOrderConfirmCouponTip.setVisibility(View.VISIBLE);
        } else {
            textOrderConfirmCoupon.setText("");
            textOrderConfirmCouponTip.setVisibility(View.GONE);
        }
    }

    private void updateVatange() {
        // The coin row is shown only when coins can be used. Otherwise the checkbox is forced off,
        // so an earlier coin choice cannot be submitted.
        containerOrderConfirmVantage.setVisibility(mOrderCoin.isUseIdtingCoin == OrderCoin.UseCoin.CAN_USE ? View.VISIBLE : View.GONE);
        checkbox.setChecked(mOrderCoin.isUseIdtingCoin == OrderCoin.UseCoin.CAN_USE ? checkbox.isChecked() : false);
        // Score and discount come from the server reply; the tip below shows the account's current
        // score.
        textOrderConfirmVantage.setText(getString(R.string.order_confirm_vantange, mOrderCoin.score, mOrderCoin.discount));
        textOrderConfirmVantageTip.setText(getString(R.string.order_confirm_vantange_tip, AccountUtils.getCurrentAccount().score));
    }

    private String getProductTitle() {
        String title = null;
        // Branches the same way as getProductId, but reads titles instead of ids.
        switch (mType) {
            case WALK:
            case GROUP:
                title = mProduct.walk.title;
                break;
            case HOTEL:
                title = mProduct.hotel.room.get(0).roomName;
                break;
            case TICKET:
                title = mProduct.ticket.tickets.get(0).title;
                break;
            case ENTERTAINMENT:
                title = mProduct.title;
                break;
            case EVENT:
                title = mEventProductOrder.product.title;
                break;
        }
        return title;
    }

    private void updateDefaultOrderData() {

        StringBuffer sb = new StringBuffer();

        // For non-hotel, non-event types, getStartDay returns mDefaultCalendarPrice.dates.
        sb.append(getResources().getString(R.string.order_confirm_start, getStartDay()));
        sb.append(OFFSET_HTML);
        sb.append(getResources().getString(R.string.order_confirm_num, mNum));
        sb.append(OFFSET_HTML);
        sb.append(getResources().getString(R.string.order_confirm_amount, getTotalAmount()));

        mContent.setText(Html.fromHtml(sb.toString()));
    }

    private String getStartDay() {
        String date = null;
        // Used both in the summary and as the start date for the coin request and the coupon
        // screen.
        switch (mType) {
            case HOTEL:
                date = mHotelSelectPrices.get(0).dates;
                break;
            case EVENT:
                date = mEventProductOrder.product.startTime;
                break;
            default:
                date = mDefaultCalendarPrice.dates;
                break;
        }

        return date;
    }

    /**
     * Only HOTEL and EVENT have an end day; every other type returns null.
     */
    private String getEndDay() {
        String date = null;
        switch (mType) {
            case HOTEL:
                // The last selected day is the leave date, so it serves as the end day.
                date = mHotelSelectPrices.get(mHotelSelectPrices.size() - 1).dates;
                break;
            case EVENT:
                date = mEventProductOrder.product.endTime;
                break;
        }

        return date;
    }

    private void updateHotelOrderData() {

        StringBuffer sb = new StringBuffer();

        // Hotel summary: check-in, check-out, room count, then total, separated by line breaks.
        sb.append(getResources().getString(R.string.order_confirm_in, getStartDay()));
        sb.append(OFFSET_HTML);
        sb.append(getResources().getString(R.string.order_confirm_out, getEndDay()));
        sb.append(OFFSET_HTML);
        sb.append(getResources().getString(R.string.order_confirm_room_num, mNum));
        sb.append(OFFSET_HTML);
        sb.append(getResources().getString(R.string.order_confirm_amount, getTotalAmount()));

        mContent.setText(Html.fromHtml(sb.toString()));
    }

    private void updateEventOrderData() {

        StringBuffer sb = new StringBuffer();

        // Event summary: start, end, count, then total.
        sb.append(getResources().getString(R.string.order_confirm_event_start, getStartDay()));
        sb.append(OFFSET_HTML);
        sb.append(getResources().getString(R.string.order_confirm_event_end, getEndDay()));
        sb.append(OFFSET_HTML);
        sb.append(getResources().getString(R.string.order_confirm_event_num, mNum));
        sb.append(OFFSET_HTML);
        sb.append(getResources().getString(R.string.order_confirm_amount, getTotalAmount()));

        mContent.setText(Html.fromHtml(sb.toString()));
    }

    private BigDecimal getHotelPrices() {
        // Sums the nightly prices of the stay. Days not marked HAVE, or with an empty price, add
        // nothing. Example: days [300, 320, leave] sum the first two to 620. A list of one day
        // gives ZERO. A non-numeric nprice throws NumberFormatException.
        BigDecimal amount = BigDecimal.ZERO;
        // the last selected day is the leave date and is not counted
        for (int i = 0; i < mHotelSelectPrices.size() - 1; i++) {
            CalendarPrice price = mHotelSelectPrices.get(i);
            if (price.status == CalendarPrice.PriceStatus.HAVE
                    && !TextUtils.isEmpty(price.nprice)) {

                amount = amount.add(new BigDecimal(price.nprice));

            }
        }
        return amount;
    }

    @OnClick({
            R.id.btn_order_submit,
            R.id.btn_coupon_select,
            R.id.view_order_confirm_coupon_wrapper,
            R.id.container_order_confirm_vantage
    })
    public void onClick(View v) {
        // One handler serves all four click targets and dispatches on the clicked view's id.
        switch (v.getId()) {
            case R.id.btn_order_submit:
                doOrderSubmit();
                break;

            case R.id.btn_coupon_select:
                // This only flips the coupon checkbox; mSelectedCoupons is kept, and getCoupons
                // sends it only while the box is checked.
                checkBoxCoupon.setChecked(!checkBoxCoupon.isChecked());
                break;
            case R.id.view_order_confirm_coupon_wrapper:
                // Opens the coupon screen with this order's product, type, count and dates;
                // onActivityResult reads a coupon from a RESULT_OK reply to request code 2008.
                Navigator.startCouponActivity(this,new CouponWithProduct(mProductId,mType,mNum,getStartDay(), getEndDay()));
                break;

            case R.id.container_order_confirm_vantage:
                switchToVantage();
                break;
        }
    }

    private void switchToVantage() {
        // Turning coins on discards any coupon; turning them off leaves mSelectedCoupons as it
        // was.
        checkbox.setChecked(!checkbox.isChecked());
        if (checkbox.isChecked()) {
            mSelectedCoupons = null;
        }
        updateCoupon();
    }

    private void switchToCoupons(Coupons coupons) {
        // A chosen coupon turns coin use off and checks the coupon box. A null coupon makes
        // updateCoupon clear the display.
        checkbox.setChecked(false);
        checkBoxCoupon.setChecked(true);
        mSelectedCoupons = coupons;
        updateCoupon();
    }

    private void doOrderSubmit() {
        String name = mContact.getText().toString();
        String phone = mPhone.getText().toString();

        // Checks run in order: name present, phone present, then phone format; only the first
        // failure is reported.
        if (TextUtils.isEmpty(name)) {
            showToast(getString(R.string.please_input_name));
        } else if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.please_input_phone));
        } else if (!FormUtil.isTelephone(phone)) {
            showToast(IdtingApp.getAppResources().getString(R.string.error_phone));
        } else if (TextUtils.isEmpty(name) && TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.please_input_name));
        } else {
            // Only the date arguments differ by type: the go date is set for default types, and
            // the check and leave dates are set for HOTEL and EVENT.
            mOrderService.submitOrder(
                    AccountUtils.getCurrentAccountId(),
                    AccountUtils.getAccountToken(),
                    mProductId,
                    getProductTitle(),
                    mType.toString(),
                    getGoDate(),
                    Integer.toString(mNum),
                    getTotalAmount(),
                    name, phone,
                    getCheckDate(),
                    getLeaveDate(),
                    getIsUseCoin(),
                    getCoupons(),
                    new retrofit.Callback<Response<Order>>() {
                        @Override
                        public void success(Response<Order> response, retrofit.client.Response rawResponse) {
                            // The order result is used only when the login check passes. On
                            // success the pay screen opens with the returned order; every other
                            // outcome shows the server message.
                            if (AccountUtils.checkIsLogin(OrderConfirmActivity.this, response)) {
                                if (response.isSuccessed()) {
                                    Navigator.startOrderPayActivity(OrderConfirmActivity.this, getProductTitle(), response.mData, mType);
                                } else {
                                    Toast.makeText(OrderConfirmActivity.this, response.mMsg, Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(OrderConfirmActivity.this, response.mMsg, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            Toast.makeText(OrderConfirmActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    /**
     * Null for HOTEL and EVENT, which send check and leave dates instead.
     */
    private String getGoDate() {
        String date = null;
        switch (mType) {
            case HOTEL:
            case EVENT:
                break;
            default:
                date = mDefaultCalendarPrice.dates;
                break;
        }

        return date;
    }

    /**
     * Mirrors getStartDay for HOTEL and EVENT, but returns null for other types, where getStartDay
     * would return the calendar date.
     */
    private String getCheckDate() {
        String date = null;
        switch (mType) {
            case HOTEL:
                date = mHotelSelectPrices.get(0).dates;
                break;
            case EVENT:
                date = mEventProductOrder.product.startTime;
                break;
        }

        return date;
    }

    /**
     * Mirrors getEndDay: the last selected hotel day, or the event end time; null otherwise.
     */
    private String getLeaveDate() {
        String date = null;
        switch (mType) {
            case HOTEL:
                date = mHotelSelectPrices.get(mHotelSelectPrices.size() - 1).dates;
                break;
            case EVENT:
                date = mEventProductOrder.product.endTime;
                break;
        }

        return date;
    }

    /**
     * The amount sent to the server: the unit price (or the hotel nightly sum) times mNum.
     */
    private String getTotalAmount() {
        // Hotel price is already the sum over the stay, so mNum counts rooms; for events the
        // event's minimum price is used as the unit price.
        BigDecimal price;
        switch (mType) {

            case HOTEL:
                price = getHotelPrices();
                break;
            case EVENT:
                price = new BigDecimal(mEventProductOrder.product.minPrice);
                break;
            default:
                price = new BigDecimal(mDefaultCalendarPrice.nprice);
                break;
        }
        // Examples: a hotel total of 620 for 2 rooms gives 1240, and toPlainString keeps it from
        // printing as 1.24E+3. A unit price of 99.50 times 2 gives 199.00, stripped to 199.
        return price.multiply(new BigDecimal(mNum)).stripTrailingZeros().toPlainString();
    }

    private String getCoupons() {
        // The coupon name is sent only when a coupon is held and its box is checked; otherwise
        // null is sent.
        return (mSelectedCoupons != null&&checkBoxCoupon.isChecked()) ? mSelectedCoupons.name : null;
    }

    // "0" when coins are to be used, "1" otherwise
    private String getIsUseCoin() {
        return checkbox.isChecked() ? "0" : "1";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the current coupon choice is unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2008:
                    // The returned coupon replaces any earlier choice and switches coin use off.
                    Coupons selectedCoupons = (Coupons) data.getSerializableExtra("extra_coupon");
                    switchToCoupons(selectedCoupons);
                    break;
            }

        }
    }
}
