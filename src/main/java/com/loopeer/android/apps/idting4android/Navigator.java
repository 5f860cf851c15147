package com.loopeer.android.apps.idting4android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.loopeer.android.apps.idting4android.model.Account;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.ui.activity.FindPasswordActivity;
import com.loopeer.android.apps.idting4android.ui.activity.GuideActivity;
import com.loopeer.android.apps.idting4android.ui.activity.H5SubjectActivity;
import com.loopeer.android.apps.idting4android.ui.activity.LocationActivity;
import com.loopeer.android.apps.idting4android.ui.activity.MainActivity;
import com.loopeer.android.apps.idting4android.ui.activity.LoginActivity;
import com.loopeer.android.apps.idting4android.ui.activity.ModifyPasswordActivity;
import com.loopeer.android.apps.idting4android.ui.activity.MoreThemeActivity;
import com.loopeer.android.apps.idting4android.ui.activity.NewPasswordActivity;
import com.loopeer.android.apps.idting4android.ui.activity.RegisterActivity;
import com.loopeer.android.apps.idting4android.utils.AccountUtils;

/**
 * Opens the app's screens. A Context that is not an Activity gets FLAG_ACTIVITY_NEW_TASK.
 */
public class Navigator {

    public static boolean checkLogin(Context context) {
        return AccountUtils.isLoggedIn();
    }

    public static boolean checkLoginToLogin(Context context) {
        if (AccountUtils.isLoggedIn()) {
            return true;
        }
        startLoginActivity(context);
        return false;
    }

    public static void callPhoneNumber(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        start(context, intent);
    }

    public static void startLoginActivity(Context context) {
        start(context, new Intent(context, LoginActivity.class));
    }

    public static void startShopDetailActivity(Context context, String shopId) {
        Intent intent = new Intent(context, com.loopeer.android.apps.idting4android.ui.activity.ShopDetailActivity.class);
        intent.putExtra("extra_shop_id", shopId);
        start(context, intent);
    }

    public static void startMapActivity(Context context, com.loopeer.android.apps.idting4android.model.Product product) {
        Intent intent = new Intent(context, com.loopeer.android.apps.idting4android.ui.activity.MapActivity.class);
        intent.putExtra("extra_product", product);
        start(context, intent);
    }

    public static void startImagesActivity(Context context, java.util.ArrayList<String> urls) {
        Intent intent = new Intent(context, com.loopeer.android.apps.idting4android.ui.activity.ImagesActivity.class);
        intent.putStringArrayListExtra("image_url", urls);
        start(context, intent);
    }

    public static void startImagesActivity(Context context, String id,
                                           com.loopeer.android.apps.idting4android.ui.activity.ImagesActivity.ImageType type) {
        Intent intent = new Intent(context, com.loopeer.android.apps.idting4android.ui.activity.ImagesActivity.class);
        intent.putExtra("extra_id", id);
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
        intent.putExtra("extra_user_id", account.id);
        start(context, intent);
    }

    public static void startModifyPasswordActivity(Context context) {
        start(context, new Intent(context, ModifyPasswordActivity.class));
    }

    public static void startMainActivity(Context context) {
        start(context, new Intent(context, MainActivity.class));
    }

    public static void startProductDetailActivity(Context context, com.loopeer.android.apps.idting4android.model.Product product) {
        Intent intent = new Intent(context, com.loopeer.android.apps.idting4android.ui.activity.ProductDetailActivity.class);
        intent.putExtra("extra_product", product);
        start(context, intent);
    }

    public static void startAmuseProductDetailActivity(Context context, String productId) {
        Intent intent = new Intent(context, com.loopeer.android.apps.idting4android.ui.activity.AmuseProductDetailActivity.class);
        intent.putExtra("extra_product_id", productId);
        start(context, intent);
    }

    public static void startEventDetailActivity(Context context, String productId) {
        Intent intent = new Intent(context, com.loopeer.android.apps.idting4android.ui.activity.EventDetailActivity.class);
        intent.putExtra("extra_product_id", productId);
        start(context, intent);
    }

    public static void startExpertDetailActivity(Context context, String talentId) {
        Intent intent = new Intent(context, com.loopeer.android.apps.idting4android.ui.activity.TalentDetailActivity.class);
        intent.putExtra("extra_talent_id", talentId);
        start(context, intent);
    }

    public static void startFilterSortActivity(android.support.v4.app.Fragment fragment,
                                               com.loopeer.android.apps.idting4android.model.FilterDay filterDay,
                                               com.loopeer.android.apps.idting4android.model.orderpay.SortItem sortItem) {
        Intent intent = new Intent(fragment.getActivity(), com.loopeer.android.apps.idting4android.ui.activity.FilterSortActivity.class);
        intent.putExtra("extra_filter_day", filterDay);
        intent.putExtra("extra_sort_item", sortItem);
        fragment.startActivityForResult(intent, 2010);
    }

    public static void startGuideActivity(Context context) {
        start(context, new Intent(context, GuideActivity.class));
    }

    public static void startSearchActivity(Context context) {
        Intent intent = new Intent(context, com.loopeer.android.apps.idting4android.ui.activity.SearchActivity.class);
        start(context, intent);
    }

    public static void startThemeListActivity(Context context, String themeId) {
        Intent intent = new Intent(context, com.loopeer.android.apps.idting4android.ui.activity.ThemeListActivity.class);
        intent.putExtra("extra_id", themeId);
        start(context, intent);
    }

    public static void startThemeListActivity(Context context, com.loopeer.android.apps.idting4android.model.Theme theme) {
        Intent intent = new Intent(context, com.loopeer.android.apps.idting4android.ui.activity.ThemeListActivity.class);
        intent.putExtra("extra_theme", theme);
        start(context, intent);
    }

    public static void startFilterSortActivity(Activity activity,
                                               com.loopeer.android.apps.idting4android.model.FilterDay filterDay,
                                               com.loopeer.android.apps.idting4android.model.orderpay.SortItem sortItem) {
        Intent intent = new Intent(activity, com.loopeer.android.apps.idting4android.ui.activity.FilterSortActivity.class);
        intent.putExtra("extra_filter_day", filterDay);
        intent.putExtra("extra_sort_item", sortItem);
        activity.startActivityForResult(intent, 2010);
    }

    public static void startProductsActivity(Context context, String tagId, String name) {
        Intent intent = new Intent(context, com.loopeer.android.apps.idting4android.ui.activity.ProductsActivity.class);
        intent.putExtra("extra_tag_id", tagId);
        intent.putExtra("extra_name", name);
        start(context, intent);
    }

    public static void startEventPublishIntroActivity(Context context) {
        Intent intent = new Intent(context, com.loopeer.android.apps.idting4android.ui.activity.EventPublishIntroActivity.class);
        start(context, intent);
    }

    public static void startCommentActivity(Context context, boolean isProductCommentList) {
        Intent intent = new Intent(context, com.loopeer.android.apps.idting4android.ui.activity.CommentActivity.class);
        intent.putExtra("extra_comment_type", isProductCommentList);
        start(context, intent);
    }

    public static void startCommentActivity(Context context, com.loopeer.android.apps.idting4android.model.Product product,
                                            boolean isProductCommentList) {
        Intent intent = new Intent(context, com.loopeer.android.apps.idting4android.ui.activity.CommentActivity.class);
        intent.putExtra("extra_product", product);
        intent.putExtra("extra_comment_type", isProductCommentList);
        start(context, intent);
    }

    public static void startPostEvaluationActivity(Context context, String id,
                                                   com.loopeer.android.apps.idting4android.model.Product.ProductType type) {
        Intent intent = new Intent(context, com.loopeer.android.apps.idting4android.ui.activity.PostEvaluationActivity.class);
        intent.putExtra("extra_id", id);
        intent.putExtra("extra_product_type", type.toString());
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 2011);
        } else {
            start(context, intent);
        }
    }

    public static void startFeedbackActivity(Context context) {
        start(context, new Intent(context, com.loopeer.android.apps.idting4android.ui.activity.FeedbackActivity.class));
    }

    public static void startAboutActivity(Context context) {
        start(context, new Intent(context, com.loopeer.android.apps.idting4android.ui.activity.AboutActivity.class));
    }

    public static void startSettingActivity(Context context) {
        start(context, new Intent(context, com.loopeer.android.apps.idting4android.ui.activity.SettingActivity.class));
    }

    public static void startBasicInfoActivity(Context context) {
        start(context, new Intent(context, com.loopeer.android.apps.idting4android.ui.activity.BasicInfoActivity.class));
    }

    public static void startMessageActivity(Context context) {
        start(context, new Intent(context, com.loopeer.android.apps.idting4android.ui.activity.MessageActivity.class));
    }

    public static void startMessageDetailActivity(Context context, com.loopeer.android.apps.idting4android.model.Message message) {
        Intent intent = new Intent(context, com.loopeer.android.apps.idting4android.ui.activity.MessageDetailActivity.class);
        intent.putExtra("extra_message", message);
        start(context, intent);
    }

    public static void startCoinGetInfoActivity(Context context) {
        start(context, new Intent(context, com.loopeer.android.apps.idting4android.ui.activity.CoinGetInfoActivity.class));
    }

    public static void startUserRankingActivity(Context context) {
        start(context, new Intent(context, com.loopeer.android.apps.idting4android.ui.activity.UserRankingActivity.class));
    }

    public static void startMyFollowingActivity(Context context) {
        start(context, new Intent(context, com.loopeer.android.apps.idting4android.ui.activity.MyFollowingActivity.class));
    }

    public static void startCollectionActivity(Context context) {
        start(context, new Intent(context, com.loopeer.android.apps.idting4android.ui.activity.CollectionActivity.class));
    }

    public static void startTestLyfActivity(Context context) {
        start(context, new Intent(context, com.loopeer.android.apps.idting4android.ui.activity.TestLyfActivity.class));
    }

    public static void startOrderActivity(Context context) {
        Intent intent = new Intent(context, com.loopeer.android.apps.idting4android.ui.activity.OrderActivity.class);
        start(context, intent);
    }

    public static void startCouponFromAccountActivity(Context context) {
        Intent intent = new Intent("com.loopeer.app.idting.coupon_from_account");
        intent.setClass(context, com.loopeer.android.apps.idting4android.ui.activity.CouponActivity.class);
        start(context, intent);
    }

    public static void startMyEventActivity(Context context, com.loopeer.android.apps.idting4android.model.MyEvent.Type type) {
        Intent intent = new Intent(context, com.loopeer.android.apps.idting4android.ui.activity.MyEventActivity.class);
        intent.putExtra("extra_my_event_type", type);
        start(context, intent);
    }

    public static void startH5SubjectActivity(Context context, Product product) {
        Intent intent = new Intent(context, H5SubjectActivity.class);
        intent.putExtra("extra_product", product);
        start(context, intent);
    }

    public static void startMoreThemeActivity(Context context) {
        start(context, new Intent(context, MoreThemeActivity.class));
    }

    public static void startLocationActivity(Context context) {
        ((Activity) context).startActivityForResult(new Intent(context, LocationActivity.class), 2007);
    }

    public static void startCalendarPriceActivity(Context context, Product product) {
        Intent intent = new Intent(context, com.loopeer.android.apps.idting4android.ui.activity.CalendarWithPriceActivity.class);
        intent.putExtra("extra_product", product);
        start(context, intent);
    }

    public static void startEventRegisterActivity(Context context, com.loopeer.android.apps.idting4android.model.EventProduct eventProduct) {
        Intent intent = new Intent(context, com.loopeer.android.apps.idting4android.ui.activity.EventRegisterActivity.class);
        intent.putExtra("extra_event_product", eventProduct);
        start(context, intent);
    }

    public static void startEventPublishActivity(Context context) {
        startEventPublishActivity(context, null);
    }

    public static void startEventPublishActivity(Context context, String productId) {
        Intent intent = new Intent(context, com.loopeer.android.apps.idting4android.ui.activity.EventPublishActivity.class);
        intent.putExtra("extra_product_id", productId);
        start(context, intent);
    }

    public static void startEventCategoryActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity,
                com.loopeer.android.apps.idting4android.ui.activity.EventCategorysActivity.class), 2009);
    }

    public static void startOrderConfirmFromEventActivity(Context context,
            com.loopeer.android.apps.idting4android.model.EventProductOrder eventProductOrder) {
        Intent intent = new Intent(context, com.loopeer.android.apps.idting4android.ui.activity.OrderConfirmActivity.class);
        intent.putExtra("extra_event_product_order", eventProductOrder);
        start(context, intent);
    }

    public static void startOrderConfirmActivity(Context context, Product product,
            com.loopeer.android.apps.idting4android.model.CalendarPrice calendarPrice, int num) {
        Intent intent = new Intent(context, com.loopeer.android.apps.idting4android.ui.activity.OrderConfirmActivity.class);
        intent.putExtra("extra_product", product);
        intent.putExtra("extra_calendarprice", calendarPrice);
        intent.putExtra("extra_num", num);
        start(context, intent);
    }

    public static void startOrderHotelConfirmActivity(Context context, Product product,
            java.util.ArrayList<com.loopeer.android.apps.idting4android.model.CalendarPrice> prices, int num) {
        Intent intent = new Intent(context, com.loopeer.android.apps.idting4android.ui.activity.OrderConfirmActivity.class);
        intent.putExtra("extra_product", product);
        intent.putExtra("extra_calendar_hotel_price", prices);
        intent.putExtra("extra_num", num);
        start(context, intent);
    }

    public static void startOrderPayActivity(Context context, String title,
            com.loopeer.android.apps.idting4android.model.Order order, Product.ProductType type) {
        Intent intent = new Intent(context, com.loopeer.android.apps.idting4android.ui.activity.PayActivity.class);
        intent.putExtra("extra_product_title", title);
        intent.putExtra("extra_order", order);
        intent.putExtra("extra_product_type", type.toString());
        start(context, intent);
    }

    public static void startDimensionActivity(Context context, com.loopeer.android.apps.idting4android.model.Order order) {
        Intent intent = new Intent(context, com.loopeer.android.apps.idting4android.ui.activity.DimensionActivity.class);
        intent.putExtra("extra_order", order);
        start(context, intent);
    }

    public static void startCouponActivity(Activity activity,
            com.loopeer.android.apps.idting4android.model.CouponWithProduct couponWithProduct) {
        Intent intent = new Intent(activity, com.loopeer.android.apps.idting4android.ui.activity.CouponActivity.class);
        intent.putExtra("EXTRA_COUPON_PRODUCT", couponWithProduct);
        activity.startActivityForResult(intent, 2008);
    }

    // more start methods go above this line

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
