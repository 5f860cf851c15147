/*
 * Static helpers that each build an explicit Intent for one screen, attach that screen's arguments
 * as string-keyed extras and hand it to the private start method. start adds
 * FLAG_ACTIVITY_NEW_TASK when the Context is not an Activity. Screens that return a result are
 * started instead with startActivityForResult on an Activity or Fragment and a fixed request code;
 * they bypass start and get no such flag. The login checks read AccountUtils.
 */
package com.loopeer.android.apps.idting4android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.loopeer.android.apps.idting4android.model.Account;
import com.loopeer.android.apps.idting4android.model.CalendarPrice;
import com.loopeer.android.apps.idting4android.model.CouponWithProduct;
import com.loopeer.android.apps.idting4android.model.EventProduct;
import com.loopeer.android.apps.idting4android.model.EventProductOrder;
import com.loopeer.android.apps.idting4android.model.FilterDay;
import com.loopeer.android.apps.idting4android.model.Message;
import com.loopeer.android.apps.idting4android.model.MyEvent;
import com.loopeer.android.apps.idting4android.model.Order;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.model.Theme;
import com.loopeer.android.apps.idting4android.model.orderpay.SortItem;
import com.loopeer.android.apps.idting4android.ui.activity.AboutActivity;
import com.loopeer.android.apps.idting4android.ui.activity.AmuseProductDetailActivity;
import com.loopeer.android.apps.idting4android.ui.activity.BasicInfoActivity;
import com.loopeer.android.apps.idting4android.ui.activity.CalendarWithPriceActivity;
import com.loopeer.android.apps.idting4android.ui.activity.CoinGetInfoActivity;
import com.loopeer.android.apps.idting4android.ui.activity.CollectionActivity;
import com.loopeer.android.apps.idting4android.ui.activity.CommentActivity;
import com.loopeer.android.apps.idting4android.ui.activity.CouponActivity;
import com.loopeer.android.apps.idting4android.ui.activity.DimensionActivity;
import com.loopeer.android.apps.idting4android.ui.activity.EventCategorysActivity;
import com.loopeer.android.apps.idting4android.ui.activity.EventDetailActivity;
import com.loopeer.android.apps.idting4android.ui.activity.EventPublishActivity;
import com.loopeer.android.apps.idting4android.ui.activity.EventPublishIntroActivity;
import com.loopeer.android.apps.idting4android.ui.activity.EventRegisterActivity;
import com.loopeer.android.apps.idting4android.ui.activity.FeedbackActivity;
import com.loopeer.android.apps.idting4android.ui.activity.FilterSortActivity;
import com.loopeer.android.apps.idting4android.ui.activity.FindPasswordActivity;
import com.loopeer.android.apps.idting4android.ui.activity.GuideActivity;
import com.loopeer.android.apps.idting4android.ui.activity.H5SubjectActivity;
import com.loopeer.android.apps.idting4android.ui.activity.ImagesActivity;
import com.loopeer.android.apps.idting4android.ui.activity.LocationActivity;
import com.loopeer.android.apps.idting4android.ui.activity.LoginActivity;
import com.loopeer.android.apps.idting4android.ui.activity.MainActivity;
import com.loopeer.android.apps.idting4android.ui.activity.MapActivity;
import com.loopeer.android.apps.idting4android.ui.activity.MessageActivity;
import com.loopeer.android.apps.idting4android.ui.activity.MessageDetailActivity;
import com.loopeer.android.apps.idting4android.ui.activity.ModifyPasswordActivity;
import com.loopeer.android.apps.idting4android.ui.activity.MoreThemeActivity;
import com.loopeer.android.apps.idting4android.ui.activity.MyEventActivity;
import com.loopeer.android.apps.idting4android.ui.activity.MyFollowingActivity;
import com.loopeer.android.apps.idting4android.ui.activity.NewPasswordActivity;
import com.loopeer.android.apps.idting4android.ui.activity.OrderActivity;
import com.loopeer.android.apps.idting4android.ui.activity.OrderConfirmActivity;
import com.loopeer.android.apps.idting4android.ui.activity.PayActivity;
import com.loopeer.android.apps.idting4android.ui.activity.PostEvaluationActivity;
import com.loopeer.android.apps.idting4android.ui.activity.ProductDetailActivity;
import com.loopeer.android.apps.idting4android.ui.activity.ProductsActivity;
import com.loopeer.android.apps.idting4android.ui.activity.RegisterActivity;
import com.loopeer.android.apps.idting4android.ui.activity.SearchActivity;
import com.loopeer.android.apps.idting4android.ui.activity.SettingActivity;
import com.loopeer.android.apps.idting4android.ui.activity.ShopDetailActivity;
import com.loopeer.android.apps.idting4android.ui.activity.TalentDetailActivity;
import com.loopeer.android.apps.idting4android.ui.activity.TestLyfActivity;
import com.loopeer.android.apps.idting4android.ui.activity.ThemeListActivity;
import com.loopeer.android.apps.idting4android.ui.activity.UserRankingActivity;
import com.loopeer.android.apps.idting4android.utils.AccountUtils;

import java.util.ArrayList;

/**
 * Opens the app's screens. A Context that is not an Activity gets FLAG_ACTIVITY_NEW_TASK.
 */
public class Navigator {

    public static boolean checkLogin(Context context) {
        return AccountUtils.isLoggedIn();
    }

    /**
     * Returns true when logged in; otherwise it opens the login screen and returns false, so a
     * caller can stop at once when it gets false.
     */
    public static boolean checkLoginToLogin(Context context) {
        if (AccountUtils.isLoggedIn()) {
            return true;
        }
        startLoginActivity(context);
        return false;
    }

    public static void callPhoneNumber(Context context, String phoneNumber) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }

    public static void startLoginActivity(Context context) {
        // Also opened by checkLoginToLogin.
        start(context, new Intent(context, LoginActivity.class));
    }

    public static void startShopDetailActivity(Context context, String shopId) {
        Intent intent = new Intent(context, ShopDetailActivity.class);
        // Extras are looked up by key string, so each key here has to match exactly the key used
        // where it is read.
        intent.putExtra("extra_shop_id", shopId);
        start(context, intent);
    }

    public static void startMapActivity(Context context, Product product) {
        Intent intent = new Intent(context, MapActivity.class);
        // The Product is put in whole, which compiles only because it is Parcelable or
        // Serializable.
        intent.putExtra("extra_product", product);
        start(context, intent);
    }

    public static void startImagesActivity(Context context, ArrayList<String> urls) {
        Intent intent = new Intent(context, ImagesActivity.class);
        // Opens the image screen on a ready list of URLs; the overload below sends an id and a
        // type instead.
        intent.putStringArrayListExtra("image_url", urls);
        start(context, intent);
    }

    public static void startImagesActivity(Context context, String id,
                                           ImagesActivity.ImageType type) {
        Intent intent = new Intent(context, ImagesActivity.class);
        intent.putExtra("extra_id", id);
        // The enum travels as its toString text, so type must not be null and the reading side has
        // to turn the text back into a constant.
        intent.putExtra("extra_type", type.toString());
        start(context, intent);
    }

    public static void startRegisterActivity(Context context) {
        start(context, new Intent(context, RegisterActivity.class));
    }

    public static void startFindPasswordActivity(Context context) {
        start(context, new Intent(context, FindPasswordActivity.class));
    }

    public static void startNewPasswordActivity(Context context, Account account) {
        Intent intent = new Intent(context, NewPasswordActivity.class);
        // Only the account's id is sent, not the Account.
        intent.putExtra("extra_user_id", account.id);
        start(context, intent);
    }

    public static void startModifyPasswordActivity(Context context) {
        start(context, new Intent(context, ModifyPasswordActivity.class));
    }

    public static void startMainActivity(Context context) {
        start(context, new Intent(context, MainActivity.class));
    }

    public static void startProductDetailActivity(Context context, Product product) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("extra_product", product);
        start(context, intent);
    }

    public static void startAmuseProductDetailActivity(Context context, String productId) {
        Intent intent = new Intent(context, AmuseProductDetailActivity.class);
        // The amuse, event and event-publish screens are all sent the product id under the same
        // key, extra_product_id.
        intent.putExtra("extra_product_id", productId);
        start(context, intent);
    }

    public static void startEventDetailActivity(Context context, String productId) {
        Intent intent = new Intent(context, EventDetailActivity.class);
        intent.putExtra("extra_product_id", productId);
        start(context, intent);
    }

    public static void startExpertDetailActivity(Context context, String talentId) {
        Intent intent = new Intent(context, TalentDetailActivity.class);
        intent.putExtra("extra_talent_id", talentId);
        start(context, intent);
    }

    public static void startFilterSortActivity(Fragment fragment,
                                               FilterDay filterDay,
                                               SortItem sortItem) {
        // The fragment must be attached, since getActivity supplies the Context. The result goes
        // to the fragment's own onActivityResult with request code 2010.
        Intent intent = new Intent(fragment.getActivity(), FilterSortActivity.class);
        intent.putExtra("extra_filter_day", filterDay);
        intent.putExtra("extra_sort_item", sortItem);
        fragment.startActivityForResult(intent, 2010);
    }

    public static void startGuideActivity(Context context) {
        start(context, new Intent(context, GuideActivity.class));
    }

    public static void startSearchActivity(Context context) {
        start(context, new Intent(context, SearchActivity.class));
    }

    /**
     * Two overloads open the same list screen: this one with only an id under extra_id, the next
     * with a whole Theme under extra_theme. A screen started either way gets just one of the two
     * extras.
     */
    public static void startThemeListActivity(Context context, String themeId) {
        Intent intent = new Intent(context, ThemeListActivity.class);
        intent.putExtra("extra_id", themeId);
        start(context, intent);
    }

    public static void startThemeListActivity(Context context, Theme theme) {
        Intent intent = new Intent(context, ThemeListActivity.class);
        intent.putExtra("extra_theme", theme);
        start(context, intent);
    }

    public static void startFilterSortActivity(Activity activity,
                                               FilterDay filterDay,
                                               SortItem sortItem) {
        Intent intent = new Intent(activity, FilterSortActivity.class);
        intent.putExtra("extra_filter_day", filterDay);
        intent.putExtra("extra_sort_item", sortItem);
        // Uses the same request code, 2010, as the Fragment variant above.
        activity.startActivityForResult(intent, 2010);
    }

    public static void startProductsActivity(Context context, String tagId, String name) {
        Intent intent = new Intent(context, ProductsActivity.class);
        // The tag id and its name travel as two separate string extras.
        intent.putExtra("extra_tag_id", tagId);
        intent.putExtra("extra_name", name);
        start(context, intent);
    }

    public static void startEventPublishIntroActivity(Context context) {
        start(context, new Intent(context, EventPublishIntroActivity.class));
    }

    public static void startCommentActivity(Context context, boolean isProductCommentList) {
        Intent intent = new Intent(context, CommentActivity.class);
        // The flag goes in as a boolean extra; the overload below adds the Product as well.
        intent.putExtra("extra_comment_type", isProductCommentList);
        start(context, intent);
    }

    public static void startCommentActivity(Context context, Product product,
                                            boolean isProductCommentList) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("extra_product", product);
        // The flag uses the same key as in the overload above.
        intent.putExtra("extra_comment_type", isProductCommentList);
        start(context, intent);
    }

    public static void startPostEvaluationActivity(Context context, String id,
                                                   Product.ProductType type) {
        Intent intent = new Intent(context, PostEvaluationActivity.class);
        intent.putExtra("extra_id", id);
        intent.putExtra("extra_product_type", type.toString());
        // From an Activity the screen is started for a result with request code 2011; from any
        // other Context it is started plainly and no result comes back.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 2011);
        } else {
            start(context, intent);
        }
    }

    public static void startFeedbackActivity(Context context) {
        start(context, new Intent(context, FeedbackActivity.class));
    }

    public static void startAboutActivity(Context context) {
        start(context, new Intent(context, AboutActivity.class));
    }

    public static void startSettingActivity(Context context) {
        start(context, new Intent(context, SettingActivity.class));
    }

    public static void startBasicInfoActivity(Context context) {
        start(context, new Intent(context, BasicInfoActivity.class));
    }

    public static void startMessageActivity(Context context) {
        start(context, new Intent(context, MessageActivity.class));
    }

    public static void startMessageDetailActivity(Context context, Message message) {
        Intent intent = new Intent(context, MessageDetailActivity.class);
        // The whole Message is sent, so, like Product, it must be Parcelable or Serializable.
        intent.putExtra("extra_message", message);
        start(context, intent);
    }

    public static void startCoinGetInfoActivity(Context context) {
        start(context, new Intent(context, CoinGetInfoActivity.class));
    }

    public static void startUserRankingActivity(Context context) {
        start(context, new Intent(context, UserRankingActivity.class));
    }

    public static void startMyFollowingActivity(Context context) {
        start(context, new Intent(context, MyFollowingActivity.class));
    }

    public static void startCollectionActivity(Context context) {
        start(context, new Intent(context, CollectionActivity.class));
    }

    public static void startTestLyfActivity(Context context) {
        start(context, new Intent(context, TestLyfActivity.class));
    }

    public static void startOrderActivity(Context context) {
        start(context, new Intent(context, OrderActivity.class));
    }

    public static void startCouponFromAccountActivity(Context context) {
        // An action string plus an explicit class: the class picks the screen, and the action is
        // what sets this start apart from startCouponActivity, which sets no action.
        Intent intent = new Intent("com.loopeer.app.idting.coupon_from_account");
        intent.setClass(context, CouponActivity.class);
        start(context, intent);
    }

    public static void startMyEventActivity(Context context, MyEvent.Type type) {
        Intent intent = new Intent(context, MyEventActivity.class);
        // MyEvent.Type goes in as the enum itself, not as the toString text used for the other
        // types here.
        intent.putExtra("extra_my_event_type", type);
        start(context, intent);
    }

    public static void startH5SubjectActivity(Context context, Product product) {
        Intent intent = new Intent(context, H5SubjectActivity.class);
        // Sent a whole Product under the same key as the detail and map screens.
        intent.putExtra("extra_product", product);
        start(context, intent);
    }

    public static void startMoreThemeActivity(Context context) {
        start(context, new Intent(context, MoreThemeActivity.class));
    }

    /**
     * The context is cast to Activity, so callers must pass an Activity; the result arrives with
     * request code 2007.
     */
    public static void startLocationActivity(Context context) {
        ((Activity) context).startActivityForResult(new Intent(context, LocationActivity.class), 2007);
    }

    public static void startCalendarPriceActivity(Context context, Product product) {
        Intent intent = new Intent(context, CalendarWithPriceActivity.class);
        intent.putExtra("extra_product", product);
        start(context, intent);
    }

    public static void startEventRegisterActivity(Context context, EventProduct eventProduct) {
        Intent intent = new Intent(context, EventRegisterActivity.class);
        intent.putExtra("extra_event_product", eventProduct);
        start(context, intent);
    }

    public static void startEventPublishActivity(Context context) {
        // Passes a null id, so the extra is present with a null value.
        startEventPublishActivity(context, null);
    }

    public static void startEventPublishActivity(Context context, String productId) {
        Intent intent = new Intent(context, EventPublishActivity.class);
        intent.putExtra("extra_product_id", productId);
        start(context, intent);
    }

    public static void startEventCategoryActivity(Activity activity) {
        // Request code 2009; it takes an Activity, so no new-task flag is needed.
        activity.startActivityForResult(new Intent(activity,
                EventCategorysActivity.class), 2009);
    }

    public static void startOrderConfirmFromEventActivity(Context context,
            EventProductOrder eventProductOrder) {
        // Three methods open the same confirmation screen and differ only in the extras they set:
        // an event order here, a product with one calendar price and a count next, or a product
        // with a list of hotel prices and a count after that.
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        intent.putExtra("extra_event_product_order", eventProductOrder);
        start(context, intent);
    }

    public static void startOrderConfirmActivity(Context context, Product product,
            CalendarPrice calendarPrice, int num) {
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        intent.putExtra("extra_product", product);
        intent.putExtra("extra_calendarprice", calendarPrice);
        // The count is an int extra; reading it back as another numeric type gives that getter's
        // default value.
        intent.putExtra("extra_num", num);
        start(context, intent);
    }

    public static void startOrderHotelConfirmActivity(Context context, Product product,
            ArrayList<CalendarPrice> prices, int num) {
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        intent.putExtra("extra_product", product);
        // The list goes in through the Serializable overload of putExtra, which ArrayList
        // satisfies.
        intent.putExtra("extra_calendar_hotel_price", prices);
        intent.putExtra("extra_num", num);
        start(context, intent);
    }

    public static void startOrderPayActivity(Context context, String title,
            Order order, Product.ProductType type) {
        Intent intent = new Intent(context, PayActivity.class);
        // The title, the whole Order and the product type go in as three extras.
        intent.putExtra("extra_product_title", title);
        intent.putExtra("extra_order", order);
        // The type is sent as toString text, as in startPostEvaluationActivity, so it must not be
        // null.
        intent.putExtra("extra_product_type", type.toString());
        start(context, intent);
    }

    public static void startDimensionActivity(Context context, Order order) {
        Intent intent = new Intent(context, DimensionActivity.class);
        // Sent the whole Order under the same extra_order key as the pay screen.
        intent.putExtra("extra_order", order);
        start(context, intent);
    }

    public static void startCouponActivity(Activity activity,
            CouponWithProduct couponWithProduct) {
        Intent intent = new Intent(activity, CouponActivity.class);
        // This key is upper case, unlike the other keys here, and keys match case-sensitively. The
        // result comes back with request code 2008.
        intent.putExtra("EXTRA_COUPON_PRODUCT", couponWithProduct);
        activity.startActivityForResult(intent, 2008);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            // The platform refuses startActivity from a non-Activity Context, such as the
            // Application, unless the Intent asks for a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // With an Activity context the normal task is kept, so the new screen stacks on the
        // current one.
        context.startActivity(intent);
    }
}
