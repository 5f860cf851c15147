/*
 * Walks the booking, payment, order-list and coupon screens under Robolectric as a logged-in user.
 * Each test builds the next activity from the intent the previous screen started. The helpers
 * chain in this order: openCalendar waits for the day prices, tapDay turns a date into a touch in
 * the right month view, confirm and submit carry the order through the confirm screen, and pay
 * hands the charge to PaymentActivity and returns its answer. orderList reads the rows of an order
 * tab. PaymentActivity.payResultForTests is static state shared by every test, so resetPayment
 * clears it after each one.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.laputapp.http.Response;
import com.laputapp.recycler.RecyclerViewFragment;
import com.loopeer.android.apps.idting4android.AppTestBase;
import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.api.ServiceUtils;
import com.loopeer.android.apps.idting4android.expandcalendar.adapter.MonthViewHotelAdapter;
import com.loopeer.android.apps.idting4android.model.Account;
import com.loopeer.android.apps.idting4android.model.CalendarDay;
import com.loopeer.android.apps.idting4android.model.CalendarPrice;
import com.loopeer.android.apps.idting4android.model.EventProduct;
import com.loopeer.android.apps.idting4android.model.EventProductOrder;
import com.loopeer.android.apps.idting4android.model.HotelRoom;
import com.loopeer.android.apps.idting4android.model.Order;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.model.TicketItem;
import com.pingplusplus.android.PaymentActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import retrofit.Callback;
import retrofit.RetrofitError;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J18 book and pay, J22 my orders, J23 my coupons, against the server replacement; the Ping++
 * stand-in answers unpaid unless a test sets it.
 */
public class BookingJobsTest extends AppTestBase {

    /**
     * The account every test logs in with through loginAs; its orders, coins and coupons on the
     * server are what the assertions below expect.
     */
    private static final String MOBILE = "13800000000";
    private static final String PASSWORD = "123456";

    @After
    public void resetPayment() {
        // The field is static, so a test that sets it to success or cancel would otherwise decide
        // the outcome of whichever pay test runs after it.
        PaymentActivity.payResultForTests = null;
    }

    @Test
    public void bookingATicketForADayAndCountThenPayingEndsUnpaidWithTheOrderUnused() {
        loginAs(MOBILE, PASSWORD);
        CalendarWithPriceActivity calendar = openCalendar(ticket("4101", "成人票"));
        Calendar day = openDay(2);
        tapDay(calendar, day);
        // The count starts at 1: one press of button2 makes it 2, as the next line checks. button3
        // then asks for the confirm screen.
        click(calendar.findViewById(android.R.id.button2));
        assertEquals("2", text(calendar, android.R.id.text2));
        click(calendar.findViewById(android.R.id.button3));

        OrderConfirmActivity confirm = startNext(calendar, OrderConfirmActivity.class);
        assertEquals("成人票", text(confirm, R.id.text_order_confirm_title));
        // The total of 120 for 2 places means the server priced this day at 60 each; the same
        // 60.00 is built by hand in coinsOrACouponComeOffTheTotal.
        assertEquals("出行日期：" + dayString(day) + "\n数量：2份\n总价：￥120", text(confirm, R.id.text_order_confirm_content));
        PayActivity pay = submit(confirm, "小丁");
        assertEquals("成人票\n总价：￥120", text(pay, R.id.text_pay_title));

        // No result is set here, so the pay screen receives the default answer and shows its
        // failure toast.
        pay(pay);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // The order number comes from the extra the pay screen was started with. The unused tab
        // (0) must then list that order with its day and count even though payment failed.
        String orderNo = ((Order) pay.getIntent().getSerializableExtra("extra_order")).orderNo;
        List<String> unused = rowTexts(orderList(0), R.id.desc);
        assertTrue(unused.toString(), unused.contains("订单号:" + orderNo + "\n出行日期:" + dayString(day) + "\n预订份数:2份"));
    }

    @Test
    public void aPaidResultShowsTheSuccessAndOpensTheOrders() {
        loginAs(MOBILE, PASSWORD);
        // Skips the calendar: confirm starts the confirm screen straight from a hand-built
        // CalendarPrice of 20.00 for one place.
        PayActivity pay = submit(confirm(ticket("4102", "学生票"), price(openDay(3), "20.00"), 1), "小丁");

        PaymentActivity.payResultForTests = "success";
        pay(pay);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // On success the pay screen's next started activity is the order list, not the product.
        assertEquals(OrderActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnusedOrderShowsItsQrCodeNumberAndSmsCode() throws Exception {
        loginAs(MOBILE, PASSWORD);
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        // Tab 0 holds unused orders and tab 1 used ones. orderList waits until each has at least
        // one row.
        RecyclerView unused = orderList(orders, 0);
        RecyclerView used = orderList(orders, 1);
        assertEquals(Arrays.asList("成人票"), rowTexts(unused, R.id.title));
        assertEquals(Arrays.asList("皇家园林一日游"), rowTexts(used, R.id.title));
        // A used order hides its verify button, so only the unused row can lead to the code
        // screen.
        assertEquals(View.GONE, used.getChildAt(0).findViewById(R.id.order_verify).getVisibility());

        unused.getChildAt(0).findViewById(R.id.order_verify).performClick();
        DimensionActivity dimension = startNext(orders, DimensionActivity.class);
        assertEquals("订单号：20240001000001", text(dimension, R.id.order_no));
        assertEquals("短信验证码：382910", text(dimension, R.id.sms_code));
        // Reads the QR image's pixels into an ARGB array and decodes them with ZXing, so the check
        // covers the encoded content and not only that an image is present.
        Bitmap qr = ((BitmapDrawable) ((ImageView) dimension.findViewById(R.id.dimension_image)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals("TK4101382910", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());
    }

    @Test
    public void ordersLoadAgainWhenTheScreenIsRecreated() {
        loginAs(MOBILE, PASSWORD);
        ActivityController<OrderActivity> controller = Robolectric.buildActivity(OrderActivity.class).setup();
        // Waiting for tab 1 first makes sure both pager pages exist with data before the activity
        // is torn down. After recreate, the restored pages must fetch their lists again.
        orderList(controller.get(), 1);
        controller.recreate();
        assertEquals(Arrays.asList("成人票"), rowTexts(orderList(controller.get(), 0), R.id.title));
        assertEquals(Arrays.asList("皇家园林一日游"), rowTexts(orderList(controller.get(), 1), R.id.title));
    }

    @Test
    public void theAccountsCouponsAreListedToViewOnly() {
        loginAs(MOBILE, PASSWORD);
        // Navigator starts CouponActivity from the application context, so the intent is recorded
        // on the application's shadow rather than on an activity.
        Navigator.startCouponFromAccountActivity(getContext());
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class,
                shadowOf(getApplication()).getNextStartedActivity()).setup().get();
        RecyclerView list = (RecyclerView) coupons.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 4);

        assertEquals(Arrays.asList("￥20", "￥10", "￥50", "￥5"), rowTexts(list, R.id.coupon_money));
        List<String> dates = rowTexts(list, R.id.coupon_date);
        // Only the first coupon is checked for a yyyy-MM-dd expiry. Rows 2 and 3 show their used
        // and expired state in place of a date.
        assertTrue(dates.get(0), dates.get(0).matches("有效期至\\d{4}-\\d{2}-\\d{2}"));
        assertEquals(Arrays.asList("已使用", "已过期"), dates.subList(2, 4));
        // The activated flag is false on the first, valid coupon and true on the fourth, expired
        // one.
        assertFalse(list.getChildAt(0).findViewById(R.id.coupon_money).isActivated());
        assertTrue(list.getChildAt(3).findViewById(R.id.coupon_money).isActivated());
        // Opened from the account screen, the list is view-only, so tapping a coupon must not
        // finish the screen with a result.
        list.getChildAt(0).performClick();
        assertFalse(coupons.isFinishing());
    }

    @Test
    public void eachCalendarCheckRefusesWithItsMessage() {
        loginAs(MOBILE, PASSWORD);
        // more than one order may hold
        CalendarWithPriceActivity ticket = openCalendar(ticket("4101", "成人票"));
        tapDay(ticket, openDay(2));
        // Starting from 1, five presses would reach 6, one over the limit the toast names.
        for (int i = 0; i < 5; i++) {
            click(ticket.findViewById(android.R.id.button2));
        }
        assertRefused(ticket, "每单最多预订5份");

        // more than the day has left (12 places)
        CalendarWithPriceActivity climbing = openCalendar(amuse("6002"));
        tapDay(climbing, openDay(2));
        // Twelve presses from 1 would reach 13, one place over the 12 left that day.
        for (int i = 0; i < 12; i++) {
            click(climbing.findViewById(android.R.id.button2));
        }
        assertRefused(climbing, "所选日期库存不足");

        // today, where three days ahead are needed
        assertRefused(openCalendar(amuse("6004")), "需提前3天预订");

        // a hotel needs a check-in day, then a later check-out day
        CalendarWithPriceActivity hotel = openCalendar(room("3101", "高级大床房"));
        // No day is tapped yet, so the hotel check stops at the missing check-in day.
        assertRefused(hotel, "请选择入住日期");
        tapDay(hotel, openDay(0));
        assertRefused(hotel, "请选择离店日期");
        tapDay(hotel, openDay(2));
        // Check-in today and check-out two days later passes, and the confirm screen shows both
        // dates and one room.
        click(hotel.findViewById(android.R.id.button3));
        OrderConfirmActivity confirm = startNext(hotel, OrderConfirmActivity.class);
        assertTrue(text(confirm, R.id.text_order_confirm_content).matches(
                "入住日期：" + dayString(openDay(0)) + "\n离店日期：" + dayString(openDay(2)) + "\n房间数：1间\n总价：￥\\d+"));
        assertTrue(text(submit(confirm, "小丁"), R.id.text_pay_title).startsWith("高级大床房\n总价：￥"));
    }

    @Test
    public void todayCountsAsTheFirstDayAheadInAZoneEastOfUtc() {
        // The default zone is JVM-wide, so it is saved here and put back in finally; otherwise
        // later tests would run in GMT+01:00.
        TimeZone zone = TimeZone.getDefault();
        // There, local midnight falls on the previous UTC day (in all but UTC's last hour).
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+01:00"));
        try {
            loginAs(MOBILE, PASSWORD);
            // the lakeside hotel is booked one day ahead: today is that first day
            CalendarWithPriceActivity hotel = openCalendar(room("3301", "湖景大床房"));
            // Check-in today, check-out tomorrow. There is no explicit assertion: startNext fails
            // if the calendar refuses and starts nothing, or starts a different screen.
            tapDay(hotel, openDay(0));
            tapDay(hotel, openDay(1));
            click(hotel.findViewById(android.R.id.button3));
            startNext(hotel, OrderConfirmActivity.class);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void coinsOrACouponComeOffTheTotal() {
        loginAs(MOBILE, PASSWORD);
        OrderConfirmActivity withCoins = confirm(ticket("4101", "成人票"), price(openDay(2), "60.00"), 2);
        // 120 coins for 12 yuan works out to 10 coins per yuan.
        assertEquals("可用120金币抵扣12元", text(withCoins, R.id.text_order_confirm_vantage));
        // Tapping the coin row applies the offer, so the pay title drops from 120 to 120 − 12 =
        // 108.
        click(withCoins.findViewById(R.id.container_order_confirm_vantage));
        assertEquals("成人票\n总价：￥108", text(submit(withCoins, "小丁"), R.id.text_pay_title));

        OrderConfirmActivity withCoupon = confirm(ticket("4101", "成人票"), price(openDay(2), "60.00"), 2);
        click(withCoupon.findViewById(R.id.view_order_confirm_coupon_wrapper));
        Intent pick = nextStarted(withCoupon);
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, pick).setup().get();
        RecyclerView list = (RecyclerView) coupons.findViewById(R.id.recycler_view);
        // Picking for a ticket order lists three coupons, not the four on the account screen. The
        // hotel coupon is left out.
        waitFor(() -> list.getChildCount() == 3);
        // the hotel coupon doesn't fit a ticket; the expired one can't be picked
        assertEquals(Arrays.asList("￥20", "￥10", "￥5"), rowTexts(list, R.id.coupon_money));
        // Row 2 is the 5-yuan expired coupon, so tapping it leaves the screen open. Row 1, the
        // 10-yuan one, finishes it with a result.
        list.getChildAt(2).performClick();
        assertFalse(coupons.isFinishing());
        list.getChildAt(1).performClick();
        assertTrue(coupons.isFinishing());
        // Robolectric does not carry a result between activities built separately, so the coupon
        // screen's result code and intent are handed back to the confirm screen by hand.
        shadowOf(withCoupon).receiveResult(pick, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());

        assertEquals("10", text(withCoupon, R.id.text_order_confirm_coupon));
        assertEquals(View.VISIBLE, withCoupon.findViewById(R.id.text_order_confirm_coupon_tip).getVisibility());
        assertEquals("已使用优惠券抵扣10元", text(withCoupon, R.id.text_order_confirm_coupon_tip));
        // 2 × 60 = 120, less the 10-yuan coupon, is 110.
        assertEquals("成人票\n总价：￥110", text(submit(withCoupon, "小丁"), R.id.text_pay_title));
    }

    @Test
    public void amountsWithCentsAreSentExactly() {
        loginAs(MOBILE, PASSWORD);
        OrderConfirmActivity confirm = confirm(ticket("4203", "优待联票"), price(openDay(2), "29.90"), 2);
        // 2 × 29.90 shows as 59.8 on the confirm screen, while the pay screen formats the same
        // amount with two decimals, 59.80.
        assertTrue(text(confirm, R.id.text_order_confirm_content).endsWith("总价：￥59.8"));
        PayActivity pay = submit(confirm, "小丁");
        assertEquals("优待联票\n总价：￥59.80", text(pay, R.id.text_pay_title));

        // 5980 cents reach the server, which then hands a charge to the payment screen
        pay(pay);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // A cancel answer gives its own toast, distinct from the failure toast of the first pay on
        // this screen.
        PaymentActivity.payResultForTests = "cancel";
        pay(pay);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEventOrderIsListedAndPayingForItOpensTheEvent() {
        Account account = loginAs(MOBILE, PASSWORD);
        // Signs the account up for three places of the event directly through the API, then loads
        // the event detail the confirm screen needs. call comes from the base class.
        Map<String, String> params = new HashMap<>();
        params.put("activity_id", "7002");
        params.put("uid", account.id);
        params.put("token", account.token);
        params.put("number", "3");
        params.put("contact", "小丁");
        params.put("sex", "1");
        params.put("mobile", MOBILE);
        call(cb -> ServiceUtils.getApiService().eventService().register(params, (Callback<Response<JsonElement>>) cb));
        EventProduct event = (EventProduct) call(cb -> ServiceUtils.getApiService().productService()
                .productDetailEvent("7002", "7", account.id, (Callback<Response<EventProduct>>) cb)).mData;

        // Starts the confirm screen from the event path. EventProductOrder carries the event, the
        // place count and the contact details.
        Navigator.startOrderConfirmFromEventActivity(getContext(), new EventProductOrder(event, "3", "小丁", "1", MOBILE));
        OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class,
                shadowOf(getApplication()).getNextStartedActivity()).setup().get();
        waitFor(() -> !text(confirm, R.id.text_order_confirm_vantage).isEmpty());
        // 3 places at 33.3 each
        assertTrue(text(confirm, R.id.text_order_confirm_content).endsWith("总价：￥99.9"));
        PayActivity pay = submit(confirm, "小丁");
        PaymentActivity.payResultForTests = "success";
        pay(pay);
        Intent next = shadowOf(pay).getNextStartedActivity();
        // A paid event order leads back to its event's detail screen, keyed by the event id, not
        // to the order list.
        assertEquals(EventDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7002", next.getStringExtra("extra_product_id"));

        RecyclerView unused = orderList(0);
        // The new event order is listed ahead of the ticket order that was already there, and its
        // type row reads as an event.
        assertEquals(Arrays.asList("胡同摄影漫步", "成人票"), rowTexts(unused, R.id.title));
        assertEquals("# 活动", rowTexts(unused, R.id.type).get(0));
    }

    @Test
    public void aGroupTourIsBookedFromItsDetailLikeAWalk() {
        loginAs(MOBILE, PASSWORD);
        Product group = new Product(Product.ProductType.GROUP);
        group.id = "2001";
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent(getContext(), ProductDetailActivity.class).putExtra("extra_product", group)).setup().get();
        // The title view may not exist until the group detail has loaded, so the wait checks that
        // it exists before reading its text.
        waitFor(() -> detail.findViewById(R.id.text_group_title) != null && !text(detail, R.id.text_group_title).isEmpty());
        click(detail.findViewById(R.id.btn_product_buy));
        CalendarWithPriceActivity calendar = startNext(detail, CalendarWithPriceActivity.class);
        // The calendar started from the detail screen needs its prices loaded before tapDay, just
        // as openCalendar waits for them.
        waitFor(() -> !calendar.getCalendarPrice().isEmpty());
        Calendar day = openDay(3);
        tapDay(calendar, day);
        click(calendar.findViewById(android.R.id.button3));
        OrderConfirmActivity confirm = startNext(calendar, OrderConfirmActivity.class);
        assertEquals("北京经典三日跟团游", text(confirm, R.id.text_order_confirm_title));
        // The 899 total is the server's price for one place on that day; no count was changed.
        assertEquals("北京经典三日跟团游\n总价：￥899", text(submit(confirm, "小丁"), R.id.text_pay_title));
        assertTrue(rowTexts(orderList(0), R.id.title).contains("北京经典三日跟团游"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPressOnTheCheckInDayThatIsCancelledOrLiftedOffTheDaysLeavesItAsItWas() {
        CalendarWithPriceActivity hotel = openCalendar(room("3101", "高级大床房"));
        View month = monthView(hotel, 0);
        float[] today = cellCentre(month, Calendar.getInstance());
        Bitmap before = shot(month);
        // The first press is cancelled. The second is lifted at y = 1, above the day rows, so
        // neither should leave a pressed or selected highlight in the drawing.
        touch(month, MotionEvent.ACTION_DOWN, today[0], today[1]);
        touch(month, MotionEvent.ACTION_CANCEL, today[0], today[1]);
        touch(month, MotionEvent.ACTION_DOWN, today[0], today[1]);
        touch(month, MotionEvent.ACTION_UP, today[0], 1);
        assertTrue(before.sameAs(shot(month)));
    }

    @Test
    public void aHotelCalendarGivenALaterStartShowsTheDaysOfItsMonths() {
        loginAs(MOBILE, PASSWORD);
        CalendarWithPriceActivity hotel = openCalendar(room("3101", "高级大床房"));
        Calendar start = Calendar.getInstance();
        start.add(Calendar.MONTH, 1);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.MONTH, 1);
        MonthViewHotelAdapter adapter = (MonthViewHotelAdapter) ((RecyclerView) hotel.findViewById(R.id.recycler_view)).getAdapter();
        // as the screen sets its months, then its prices
        adapter.setData(new CalendarDay(start), new CalendarDay(end), null);
        adapter.setSelectDay(new CalendarDay(start));
        // Pushes the prices into the month views again after the new range, as the screen does
        // once its prices arrive.
        adapter.notifyWithPrice();
        Calendar out = (Calendar) start.clone();
        out.add(Calendar.DATE, 2);
        tapDay(hotel, start, start);
        tapDay(hotel, out, start);
        click(hotel.findViewById(android.R.id.button3));
        assertTrue(text(startNext(hotel, OrderConfirmActivity.class), R.id.text_order_confirm_content)
                .startsWith("入住日期：" + dayString(start) + "\n离店日期：" + dayString(out) + "\n"));
    }

    // ---------------------------------------------------------------- the screens, driven

    private CalendarWithPriceActivity openCalendar(Product product) {
        Intent intent = new Intent(getContext(), CalendarWithPriceActivity.class).putExtra("extra_product", product);
        CalendarWithPriceActivity activity = Robolectric.buildActivity(CalendarWithPriceActivity.class, intent).setup().get();
        // tapDay and the refusal checks depend on the server's day prices, so nothing runs until
        // the calendar has them.
        waitFor(() -> !activity.getCalendarPrice().isEmpty());
        return activity;
    }

    /** Taps a day of the calendar where a person would: its cell in its month. */
    private void tapDay(CalendarWithPriceActivity activity, Calendar day) {
        // With today as the first day, adapter position 0 is the current month.
        tapDay(activity, day, Calendar.getInstance());
    }

    /** The same, where the calendar's months start at the month of the given first day. */
    private void tapDay(CalendarWithPriceActivity activity, Calendar day, Calendar firstDay) {
        // Months between the first day and the tapped day. For a day in February 2025 with months
        // starting in November 2024: (2025 − 2024) × 12 + 1 − 10 = 3.
        int month = (day.get(Calendar.YEAR) - firstDay.get(Calendar.YEAR)) * 12 + day.get(Calendar.MONTH) - firstDay.get(Calendar.MONTH);
        View view = monthView(activity, month);
        float[] at = cellCentre(view, day);
        touch(view, MotionEvent.ACTION_DOWN, at[0], at[1]);
        touch(view, MotionEvent.ACTION_UP, at[0], at[1]);
    }

    /** The shown month at the given position, drawn once (the view finds a touched day from its last drawing). */
    private View monthView(CalendarWithPriceActivity activity, int position) {
        RecyclerView months = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // Scrolling and then running the looper lets the RecyclerView bind the holder. Before
        // that, findViewHolderForAdapterPosition can return no holder for an off-screen position.
        months.scrollToPosition(position);
        idle();
        View view = months.findViewHolderForAdapterPosition(position).itemView;
        shot(view);
        return view;
    }

    /** Where a day's cell has its centre in its month's view. */
    private float[] cellCentre(View view, Calendar day) {
        Calendar first = (Calendar) day.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Cells run Sunday first, and the weekday of the 1st minus 1 gives the blank cells before
        // it. For a month starting on a Wednesday (DAY_OF_WEEK 4) the 10th is cell 3 + 9 = 12,
        // which is row 1, column 5.
        int cell = first.get(Calendar.DAY_OF_WEEK) - 1 + day.get(Calendar.DAY_OF_MONTH) - 1;
        float margin = view.getResources().getDimension(R.dimen.activity_horizontal_margin);
        float rowHeight = view.getResources().getDimensionPixelSize(R.dimen.default_month_row_height);
        // x is the left margin plus column + 0.5 of the seven equal columns. y skips two header
        // rows of the month view before the day rows. For cell 12: x = margin + (width −
        // 2·margin)/7 × 5.5 and y = rowHeight × 3.5.
        return new float[]{margin + (view.getWidth() - 2 * margin) / 7 * (cell % 7 + 0.5f), rowHeight * (2 + cell / 7 + 0.5f)};
    }

    private void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down and up share one timestamp, so the view never sees a long press.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        // Running the main looper after each event lets any work the touch posted, such as a
        // redraw or a click callback, finish before the next event.
        idle();
    }

    private static Bitmap shot(View view) {
        // The view must already be laid out: a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private void assertRefused(CalendarWithPriceActivity activity, String message) {
        click(activity.findViewById(android.R.id.button3));
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        // A refusal shows its toast and starts no screen. getNextStartedActivity also consumes any
        // intent, so each check starts clean.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private OrderConfirmActivity confirm(Product product, CalendarPrice price, int num) {
        Navigator.startOrderConfirmActivity(getContext(), product, price, num);
        OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class,
                shadowOf(getApplication()).getNextStartedActivity()).setup().get();
        // The coin offer text fills in only once the confirm screen's request has been answered.
        // Tests read the screen only after that.
        waitFor(() -> !text(confirm, R.id.text_order_confirm_vantage).isEmpty());
        return confirm;
    }

    /** Types the contact's name (the phone is the account's) and submits; the server's order goes to the pay screen. */
    private PayActivity submit(OrderConfirmActivity confirm, String name) {
        // This repeats confirm's wait so that a confirm screen reached through the calendar,
        // rather than through confirm, is also ready before submitting.
        waitFor(() -> !text(confirm, R.id.text_order_confirm_vantage).isEmpty());
        ((EditText) confirm.findViewById(R.id.text_order_confirm_contact)).setText(name);
        click(confirm.findViewById(R.id.btn_order_submit));
        return startNext(confirm, PayActivity.class);
    }

    /** Pays the order with the default way: the charge goes to the Ping++ stand-in, whose answer comes back. */
    private void pay(PayActivity pay) {
        click(pay.findViewById(R.id.btn_submit));
        Intent charge = nextStarted(pay);
        // The app's default payment way starts the wxapi WXPayEntryActivity with the charge. The
        // test checks that target, then copies the charge extras into PaymentActivity.
        assertEquals(pay.getPackageName() + ".wxapi.WXPayEntryActivity", charge.getComponent().getClassName());
        Intent toPayment = new Intent(getContext(), PaymentActivity.class).putExtras(charge);
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, toPayment).setup().get();
        // PaymentActivity's result is delivered back to the pay screen under the charge intent's
        // request. The looper then runs so the toast or the next screen appears.
        shadowOf(pay).receiveResult(charge, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        idle();
    }

    private RecyclerView orderList(int tab) {
        // Builds a new order list screen each time, so the rows come from a fresh load of the
        // server's orders.
        return orderList(Robolectric.buildActivity(OrderActivity.class).setup().get(), tab);
    }

    private RecyclerView orderList(OrderActivity orders, int tab) {
        // The tag follows the support FragmentPagerAdapter scheme android:switcher:<pager
        // id>:<position>, so tab 0 and tab 1 map to the pager's pages.
        Fragment page = orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + tab);
        RecyclerView list = ((RecyclerViewFragment) page).getRecyclerView();
        // An order tab with no rows would make this wait time out, so tests only call it for tabs
        // that hold orders.
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    // ---------------------------------------------------------------- data and small helpers

    private static Product ticket(String id, String title) {
        TicketItem item = new TicketItem();
        item.id = id;
        item.title = title;
        return new Product(item);
    }

    private static Product room(String id, String name) {
        HotelRoom room = new HotelRoom();
        room.id = id;
        room.roomName = name;
        return new Product(room);
    }

    private static Product amuse(String id) {
        Product product = new Product(Product.ProductType.ENTERTAINMENT);
        product.id = id;
        return product;
    }

    /** The chosen day as the calendar gives it. */
    private static CalendarPrice price(Calendar day, String nprice) {
        CalendarPrice price = new CalendarPrice();
        // The date string uses the same yyyy-MM-dd form the calendar uses in its own prices.
        price.dates = dayString(day);
        price.nprice = nprice;
        return price;
    }

    /** A day some days from now that the Palace Museum is open (it closes on Mondays). */
    private static Calendar openDay(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        // Day 0 is never moved, even on a Monday. A moved day lands one day further out:
        // openDay(1) called on a Sunday returns Tuesday.
        if (days > 0 && day.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
            day.add(Calendar.DATE, 1);
        }
        return day;
    }

    private static String dayString(Calendar day) {
        // Locale.ROOT keeps the digits and separators fixed whatever the default locale is, so the
        // strings match the app's dates.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(day.getTime());
    }

    /** The next screen the app asked for (the request reaches the server first, so it may take a while). */
    private Intent nextStarted(Activity from) {
        // peek leaves the intent in place; the following get removes it, so each started screen is
        // returned once.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    private <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent intent = nextStarted(from);
        // Fails at once with both class names when the app went somewhere else, rather than later
        // on a wrong cast.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private android.app.Application getApplication() {
        return (android.app.Application) getContext();
    }

    /** A click, then the main looper runs (ButterKnife lets the next click through only then). */
    private void click(View view) {
        // performClick returns true only when a click listener ran, so clicking a view with no
        // handler fails here.
        assertTrue(view.performClick());
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(Activity activity, int id) {
        // Every id passed here must be a TextView; any other view makes the cast throw.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
