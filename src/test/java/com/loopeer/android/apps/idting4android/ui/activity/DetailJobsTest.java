/*
 * Exercises the product, entertainment, event and expert detail screens, plus collecting,
 * following, sharing and comments. Tests build activities under Robolectric and check what they
 * render and which intents they start. Rendered checks go through screen, which lays the window
 * out at 480 × 8000 so that many list rows get bound, then collects the visible TextView strings
 * depth first. Changes on the server (collections, follows, coins, comments) are read back with
 * server, a plain HTTP GET on its own thread to the app's endpoint, and ids pulls the row ids from
 * a reply's data array. heartColor reads the toolbar heart, which tests compare with the two
 * colour constants.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopeer.android.apps.idting4android.AppTestBase;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.api.ServiceUtils;
import com.loopeer.android.apps.idting4android.model.Account;
import com.loopeer.android.apps.idting4android.model.EventProduct;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.ui.fragment.ProductDetailFragment;
import com.loopeer.android.apps.idting4android.ui.views.PhotoGroupView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J8-J10, J12, J15, J17, J24-J26: the product, entertainment, event and expert screens, collect,
 * share and comments, against the server replacement.
 */
public class DetailJobsTest extends AppTestBase {

    /**
     * The colours the heart icon reports in its two states: FULL_HEART when the item is collected
     * or followed, EMPTY_HEART when it is not.
     */
    private static final int FULL_HEART = 0xFFFF6600;
    private static final int EMPTY_HEART = 0xFFBDBDBD;

    // ---------------------------------------------------------------- J8 product detail

    @Test
    public void walkShowsTheServersWalkWithItsCommentsAndItsMorePages() {
        ProductDetailActivity activity = openProduct("1001", Product.ProductType.WALK, "老北京胡同两日自由行");
        assertShows(activity, "2天1晚", "评价(2)", "行程轻松，适合带老人。", "住在四合院里很有味道，胡同小吃太好吃了。");

        // Pulling up at the end of the list switches to the "more" pages; back returns.
        dragUp(activity.findViewById(R.id.recycler_view));
        // The more pages replace the list, so one of their headings showing up means the drag was
        // taken as a pull at the end.
        waitFor(() -> screen(activity).contains("费用说明"));
        assertShows(activity, "行程介绍", "交通信息", "预订须知", "费用包含");
        activity.onBackPressed();
        // Running the main looper lets the back press's pending fragment change finish before the
        // screen is read again.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(screen(activity).contains("费用说明"));

        // Buy asks for the booking calendar of this walk; the phone asks the dialer.
        activity.findViewById(R.id.btn_product_buy).performClick();
        Intent booking = shadowOf(activity).getNextStartedActivity();
        assertEquals(CalendarWithPriceActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals("1001", ((Product) booking.getSerializableExtra("extra_product")).walk.id);

        shadowOf(android.os.Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_product_phone).performClick();
        // The phone button asks first in a dialog; only its positive button sends the dial intent.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    @Test
    public void aLinkWithPidAndTypeOpensTheRightScreen() {
        // A hotel stays here: its rooms book, its address opens the map.
        ProductDetailActivity hotel = Robolectric.buildActivity(ProductDetailActivity.class,
                link("3001", "3")).setup().get();
        // A link of type 3 keeps the hotel in this screen. Its own buy button is hidden, and
        // booking happens per room from row 1 of the list.
        waitFor(() -> screen(hotel).contains("王府井精品酒店"));
        assertEquals(View.GONE, hotel.findViewById(R.id.btn_product_buy).getVisibility());
        RecyclerView list = (RecyclerView) hotel.findViewById(R.id.recycler_view);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_book).performClick();
        assertEquals(CalendarWithPriceActivity.class.getName(),
                shadowOf(hotel).getNextStartedActivity().getComponent().getClassName());
        // The link holds no place: the map shows the loaded hotel's.
        hotel.findViewById(R.id.text_hotel_location).performClick();
        MapActivity map = Robolectric.buildActivity(MapActivity.class, shadowOf(hotel).getNextStartedActivity()).setup().get();
        // The map screen reports its markers and centre as text. The centre here comes from the
        // loaded hotel, since the link gave no place.
        assertTrue(screen(map).stream().anyMatch(text -> text.startsWith("Map: 1 markers, centre 39.91420, 116.41090")));

        // A group tour stays too: the server's detail and comments; pulling up shows its more pages.
        ProductDetailActivity group = Robolectric.buildActivity(ProductDetailActivity.class,
                link("2001", "2")).setup().get();
        waitFor(() -> screen(group).contains("北京经典三日跟团游"));
        assertShows(group, "跟团游详情", "3天2晚\n去程：旅游大巴，返程：旅游大巴", "故宫、长城、颐和园一次看完，全程导游陪同。",
                "评价(1)", "三天走得很充实，导游讲解细致。");
        // The slider's first image is the group's own picture from the server's detail.
        assertTrue(((SliderLayout) group.findViewById(R.id.slider)).getCurrentSlider().getUrl().endsWith("pic/group-2001-a.png"));
        dragUp(group.findViewById(R.id.recycler_view));
        waitFor(() -> screen(group).containsAll(Arrays.asList("住宿2晚、早餐、门票、大巴、导游。", "第1天故宫天安门，第2天八达岭长城，第3天颐和园。")));

        // Entertainment, event, shop and expert links go on to their own screens.
        String[][] routes = {{"6001", "6", AmuseProductDetailActivity.class.getName(), "extra_product_id"},
                {"7001", "7", EventDetailActivity.class.getName(), "extra_product_id"},
                {"9001", "9", ShopDetailActivity.class.getName(), "extra_shop_id"},
                {"3", "8", TalentDetailActivity.class.getName(), "extra_talent_id"}};
        for (String[] route : routes) {
            ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class,
                    link(route[0], route[1])).setup().get();
            // For these types the product screen forwards at once and finishes, passing the pid
            // under the target screen's own extra key.
            assertTrue(activity.isFinishing());
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(route[2], next.getComponent().getClassName());
            assertEquals(route[0], next.getStringExtra(route[3]));
        }
    }

    // ---------------------------------------------------------------- J9, J10 entertainment, event

    @Test
    public void entertainmentShowsItsCommentsShopAndSiblingsAndBuys() {
        loginAs("13800000000", "123456");
        AmuseProductDetailActivity activity = Robolectric.buildActivity(AmuseProductDetailActivity.class,
                new Intent().putExtra("extra_product_id", "6001")).setup().get();
        waitFor(() -> screen(activity).contains("剧场开放日导览"));
        assertShows(activity, "爆笑喜剧《乌龙山伯爵》", "评价(2)",
                "笑了两个小时，演员功底很好。", "座位有点挤，剧很好看。", "蜂巢剧场");
        // This user has collected it.
        assertEquals(FULL_HEART, heartColor((Toolbar) activity.findViewById(R.id.toolbar_custom)));

        activity.findViewById(R.id.btn_buy).performClick();
        Intent booking = shadowOf(activity).getNextStartedActivity();
        assertEquals(CalendarWithPriceActivity.class.getName(), booking.getComponent().getClassName());
        // The booking calendar receives a Product whose id is the entertainment id, not a walk or
        // ticket item.
        assertEquals("6001", ((Product) booking.getSerializableExtra("extra_product")).id);
    }

    @Test
    public void screensWhoseDetailDidNotLoadRefuseBuyingAndFollowing() {
        AmuseProductDetailActivity amuse = Robolectric.buildActivity(AmuseProductDetailActivity.class,
                new Intent().putExtra("extra_product_id", "6999")).setup().get();
        // A product the server doesn't know gives an error toast. The screen stays open with no
        // detail.
        waitFor(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        amuse.findViewById(R.id.btn_buy).performClick();
        // Without a loaded detail, buy is refused with a general toast and no calendar is started.
        assertEquals("数据有误，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(amuse).getNextStartedActivity());

        TalentDetailActivity expert = Robolectric.buildActivity(TalentDetailActivity.class,
                new Intent().putExtra("extra_talent_id", "99")).setup().get();
        waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        expert.findViewById(R.id.bar_collect).performClick();
        // The expert screen guards its follow bar the same way when the expert failed to load.
        assertEquals("数据有误，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stackedEntertainmentScreensKeepTheirOwnComments() {
        AmuseProductDetailActivity first = Robolectric.buildActivity(AmuseProductDetailActivity.class,
                new Intent().putExtra("extra_product_id", "6001")).setup().get();
        waitFor(() -> screen(first).contains("座位有点挤，剧很好看。"));
        // A sibling opened on top (from the shop) has one comment of its own.
        AmuseProductDetailActivity second = Robolectric.buildActivity(AmuseProductDetailActivity.class,
                new Intent().putExtra("extra_product_id", "6002")).setup().get();
        waitFor(() -> screen(second).contains("教练很耐心，第一次就爬到顶了。"));

        // Back on the first, its rows are drawn again (as a scroll does).
        ((RecyclerView) first.findViewById(R.id.recycler_view)).getAdapter().notifyDataSetChanged();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertShows(first, "笑了两个小时，演员功底很好。", "座位有点挤，剧很好看。", "蜂巢剧场", "剧场开放日导览");
    }

    @Test
    public void eventShowsItsOrganiserParticipantsAndCommentsAndSignsUp() {
        loginAs("13800000000", "123456");
        EventDetailActivity activity = Robolectric.buildActivity(EventDetailActivity.class,
                new Intent().putExtra("extra_product_id", "7001")).setup().get();
        waitFor(() -> screen(activity).contains("老K配速控制得很好，跑完很舒服。"));
        assertShows(activity, "周末奥森夜跑团", "跑者老K", "已报名：3人", "报名", "评价(1)");
        // The avatar grid's adapter is asserted to hold two entries.
        assertEquals(2, ((android.widget.GridView) activity.findViewById(R.id.avatar_list)).getAdapter().getCount());

        activity.findViewById(R.id.commit).performClick();
        Intent signUp = shadowOf(activity).getNextStartedActivity();
        assertEquals(EventRegisterActivity.class.getName(), signUp.getComponent().getClassName());
        assertEquals("7001", ((EventProduct) signUp.getSerializableExtra("extra_event_product")).id);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The organiser row opens the expert screen for the organiser's id, 2.
        activity.findViewById(R.id.container).performClick();
        assertEquals("2", shadowOf(activity).getNextStartedActivity().getStringExtra("extra_talent_id"));
    }

    // ---------------------------------------------------------------- J12 expert

    @Test
    public void expertShowsEventsAndReviewsAndIsFollowedAndUnfollowed() {
        Account account = loginAs("13800000005", "123456");
        TalentDetailActivity activity = Robolectric.buildActivity(TalentDetailActivity.class,
                new Intent().putExtra("extra_talent_id", "3")).setup().get();
        // The events page lists his two events (category and place), the reviews page the review of one.
        waitFor(() -> screen(activity).containsAll(Arrays.asList("摄影师阿光", "组织活动", "评价", "摄影",
                "北京市东城区南锣鼓巷北口", "读书会", "北京市东城区东直门外大街48号")));
        ((android.support.v4.view.ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        waitFor(() -> screen(activity).contains("分享会气氛很好，认识了不少书友。"));

        View follow = activity.findViewById(R.id.bar_collect);
        // Not followed at first. The selected state flips only after the server answers, which is
        // why it is awaited.
        assertFalse(follow.isSelected());
        follow.performClick();
        waitFor(follow::isSelected);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // The server's attention list for this account now holds expert 3, and after the second
        // tap it is empty again.
        assertEquals(Arrays.asList("3"), ids(server("/UserCenter/myAttention", "uid", account.id, "token", account.token)));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        follow.performClick();
        waitFor(() -> !follow.isSelected());
        assertEquals(new ArrayList<String>(), ids(server("/UserCenter/myAttention", "uid", account.id, "token", account.token)));
    }

    @Test
    public void anExpertScreenReusedForAnotherExpertShowsHisEvents() {
        ActivityController<TalentDetailActivity> controller = Robolectric.buildActivity(TalentDetailActivity.class,
                new Intent().putExtra("extra_talent_id", "3")).setup();
        waitFor(() -> screen(controller.get()).contains("北京市东城区南锣鼓巷北口"));
        // The screen is single-top: another expert opened from it arrives as a new intent.
        controller.newIntent(new Intent().putExtra("extra_talent_id", "2"));
        waitFor(() -> screen(controller.get()).containsAll(Arrays.asList("跑者老K", "北京市朝阳区奥林匹克森林公园南门")));
        // The first expert's event address is gone, so the reused screen replaced its list rather
        // than adding to it.
        assertFalse(screen(controller.get()).contains("北京市东城区南锣鼓巷北口"));
    }

    @Test
    public void expertPagesLoadAgainWhenTheScreenIsRecreated() {
        ActivityController<TalentDetailActivity> controller = Robolectric.buildActivity(TalentDetailActivity.class,
                new Intent().putExtra("extra_talent_id", "3")).setup();
        waitFor(() -> screen(controller.get()).contains("读书会"));
        controller.recreate();
        // After recreate the events page must load again from the server before its text
        // reappears.
        waitFor(() -> screen(controller.get()).contains("读书会"));
        ((android.support.v4.view.ViewPager) controller.get().findViewById(R.id.view_pager)).setCurrentItem(1);
        waitFor(() -> screen(controller.get()).contains("分享会气氛很好，认识了不少书友。"));
    }

    // ---------------------------------------------------------------- J15 collect, J17 share

    @Test
    public void collectingThenUncollectingShowsInTheCollectionList() {
        Account account = loginAs("13800000005", "123456");
        ProductDetailActivity activity = openProduct("1001", Product.ProductType.WALK, "老北京胡同两日自由行");
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        assertEquals(EMPTY_HEART, heartColor(toolbar));

        // Drives the toolbar's collect item as a tap on it would.
        toolbar.getMenu().performIdentifierAction(R.id.menu_collection, 0);
        waitFor(() -> heartColor(toolbar) == FULL_HEART);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // Type 1 is the walk collection list. It holds 1001 only while collected.
        assertEquals(Arrays.asList("1001"), ids(server("/MyCollection/collectList", "uid", account.id, "token", account.token, "type", "1")));

        toolbar.getMenu().performIdentifierAction(R.id.menu_collection, 0);
        waitFor(() -> heartColor(toolbar) == EMPTY_HEART);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(new ArrayList<String>(), ids(server("/MyCollection/collectList", "uid", account.id, "token", account.token, "type", "1")));
    }

    @Test
    public void collectingWhenLoggedOutOpensTheLogin() {
        ProductDetailActivity product = openProduct("4001", Product.ProductType.TICKET, "故宫博物院");
        ((Toolbar) product.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_collection, 0);
        // Logged out, collecting is sent to the login screen instead of the server.
        assertEquals(LoginActivity.class.getName(), shadowOf(product).getNextStartedActivity().getComponent().getClassName());

        EventDetailActivity event = Robolectric.buildActivity(EventDetailActivity.class,
                new Intent().putExtra("extra_product_id", "7001")).setup().get();
        waitFor(() -> screen(event).contains("周末奥森夜跑团"));
        ((Toolbar) event.findViewById(R.id.toolbar_custom)).getMenu().performIdentifierAction(R.id.menu_collection, 0);
        assertEquals(LoginActivity.class.getName(), shadowOf(event).getNextStartedActivity().getComponent().getClassName());
        assertEquals(EMPTY_HEART, heartColor((Toolbar) event.findViewById(R.id.toolbar_custom)));

        // A session the server no longer knows: it refuses, and the heart stays as the server has it.
        Account account = loginAs("13800000005", "123456");
        // The token is changed on the account loginAs returned, so the next collect request
        // carries a token the server refuses.
        account.token = "forgotten";
        ((Toolbar) event.findViewById(R.id.toolbar_custom)).getMenu().performIdentifierAction(R.id.menu_collection, 0);
        // Any toast will do here; what matters is that the heart has not been filled.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(EMPTY_HEART, heartColor((Toolbar) event.findViewById(R.id.toolbar_custom)));
    }

    @Test
    public void aCollectTheServerRefusesLeavesTheHeartEmpty() {
        loginAs("13800000000", "123456");
        ProductDetailActivity group = Robolectric.buildActivity(ProductDetailActivity.class, link("2001", "2")).setup().get();
        waitFor(() -> screen(group).contains("北京经典三日跟团游"));
        ((Toolbar) group.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_collection, 0);
        // The server refuses to collect this group tour, and the screen shows the server's
        // message.
        waitFor(() -> "收藏的对象不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(EMPTY_HEART, heartColor((Toolbar) group.findViewById(R.id.toolbar)));
    }

    @Test
    public void aCollectAnsweredAfterTheScreenClosedIsDroppedQuietly() {
        Account account = loginAs("13800000005", "123456");
        ActivityController<ProductDetailActivity> controller = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent(getContext(), ProductDetailActivity.class).putExtra("extra_product", product("1001", Product.ProductType.WALK))).setup();
        waitFor(() -> screen(controller.get()).contains("老北京胡同两日自由行"));
        ((Toolbar) controller.get().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_collection, 0);
        // The screen is destroyed before the collect reply can arrive.
        controller.pause().stop().destroy();
        // The server records the collect even though the screen is gone.
        waitFor(() -> ids(server("/MyCollection/collectList", "uid", account.id, "token", account.token, "type", "1")).contains("1001"));
        // The sleep and the looper run give the late reply time to reach the main thread. The test
        // passes as long as handling it on the destroyed screen throws nothing.
        SystemClock.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void aProductScreenRecreatedOnItsMorePagesKeepsThemAndTheHeart() {
        loginAs("13800000000", "123456");
        ActivityController<ProductDetailActivity> controller = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent(getContext(), ProductDetailActivity.class).putExtra("extra_product", product("4001", Product.ProductType.TICKET))).setup();
        waitFor(() -> screen(controller.get()).contains("故宫博物院"));
        dragUp(controller.get().findViewById(R.id.recycler_view));
        waitFor(() -> screen(controller.get()).contains("明清两代的皇家宫殿，世界文化遗产。"));

        // Offline from here: the recreated screen shows what its pages kept.
        StubServer.stop();
        controller.recreate();
        // The restored detail page (the screen's first page) shows this user's heart.
        Fragment restored = controller.get().getSupportFragmentManager().getFragments().get(0);
        assertTrue(restored instanceof ProductDetailFragment);
        assertEquals(FULL_HEART, heartColor((Toolbar) restored.getView().findViewById(R.id.toolbar)));
        assertShows(controller.get(), "明清两代的皇家宫殿，世界文化遗产。");
    }

    @Test
    public void aCompletedShareEarnsCoins() {
        Account account = loginAs("13800000000", "123456");
        EventDetailActivity activity = Robolectric.buildActivity(EventDetailActivity.class,
                new Intent().putExtra("extra_product_id", "7002")).setup().get();
        waitFor(() -> screen(activity).contains("胡同摄影漫步"));
        // This user has collected this event: the heart says so.
        assertEquals(FULL_HEART, heartColor((Toolbar) activity.findViewById(R.id.toolbar_custom)));

        ((Toolbar) activity.findViewById(R.id.toolbar_custom)).getMenu().performIdentifierAction(R.id.menu_share, 0);
        // The share popup is recorded on the application's shadow, and it may open only after a
        // wait.
        waitFor(() -> shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.wechat).performClick();
        // Coins are credited on the server after the share completes, so the wait reads the
        // account's score until it reaches 125.
        waitFor(() -> "125".equals(server("/UserCenter/userMes", "uid", account.id, "token", account.token)
                .getAsJsonObject("data").get("score").getAsString()));
    }

    // ---------------------------------------------------------------- J24-J26 comments

    @Test
    public void productCommentsListEveryComment() {
        // Nine more make 11 comments, one more than a page of 10: the last one comes with page 2.
        Account account = loginAs("13800000000", "123456");
        // Nine comments on ticket 4001 go straight through the API. text is declared inside the
        // loop, so each lambda captures its own value.
        for (int i = 1; i <= 9; i++) {
            String text = "第" + i + "条评价";
            call(cb -> ServiceUtils.getApiService().commentService()
                    .pushComment("4001", "4", account.id, account.token, "5", text, "", cb));
        }
        Intent intent = new Intent(getContext(), CommentActivity.class)
                .putExtra("extra_product", CommentActivity.putProductInfo("4001", Product.ProductType.TICKET, "故宫博物院"))
                .putExtra("extra_comment_type", true);
        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        waitFor(() -> screen(activity).contains("第9条评价"));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // Scrolling to the last row makes the list ask for page 2, which holds the comments that
        // were on the server before this test.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> screen(activity).containsAll(Arrays.asList("一定要提前预约，人很多。", "珍宝馆值得单独买票。")));
        assertShows(activity, "故宫博物院", "第1条评价", "第5条评价", "第9条评价");
    }

    @Test
    public void aPostedCommentWithAPhotoAppearsInTheProductsComments() throws Exception {
        loginAs("13800000000", "123456");
        ProductDetailActivity detail = openProduct("1001", Product.ProductType.WALK, "老北京胡同两日自由行");
        detail.findViewById(R.id.btn_comment_write).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult write = shadowOf(detail).getNextStartedActivityForResult();
        // The write screen is started for a result with this request code, and the product screen
        // later reloads on that result.
        assertEquals(2011, write.requestCode);

        PostEvaluationActivity post = Robolectric.buildActivity(PostEvaluationActivity.class, write.intent).setup().get();
        ((RatingBar) post.findViewById(R.id.score)).setRating(4);
        ((EditText) post.findViewById(R.id.content)).setText("胡同里的早餐很地道。");
        // A photo from the gallery into the first slot; a second, empty slot follows.
        PhotoGroupView photos = (PhotoGroupView) post.findViewById(R.id.comment_images);
        photos.getChildAt(0).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 of the photo chooser picks from the gallery, shown by the ACTION_PICK check
        // below.
        shadowOf(chooser).clickOnItem(0);
        Intent gallery = shadowOf(post).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // The picked photo is returned as a file URI to a JPEG that photoFile writes into the
        // cache directory.
        shadowOf(post).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photoFile())));
        assertEquals(2, photos.getChildCount());

        post.findViewById(R.id.commit).performClick();
        // The progress stays up until the comment is sent, so commit cannot be tapped a second time.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitForHolding(progress::isShowing, post::isFinishing);
        // RESULT_OK is what tells the product screen below that a comment was posted.
        assertEquals(Activity.RESULT_OK, shadowOf(post).getResultCode());

        // The product screen reloads its comments: the new one leads.
        shadowOf(detail).receiveResult(write.intent, Activity.RESULT_OK, null);
        waitFor(() -> screen(detail).contains("胡同里的早餐很地道。"));
        // The product had two comments, so the count rises to 3.
        assertTrue(screen(detail).contains("评价(3)"));
        // The server lists the newest comment first, so entry 0 is the one just posted, with its
        // score of 4 and one picture.
        JsonObject mine = server("/Comment/commentList", "id", "1001", "type", "1").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("胡同里的早餐很地道。", mine.get("comment").getAsString());
        assertEquals(4, mine.get("score").getAsInt());
        assertEquals(1, mine.getAsJsonArray("pics").size());
    }

    @Test
    public void anEmptyCommentIsRefusedWithItsError() {
        loginAs("13800000000", "123456");
        Intent intent = new Intent(getContext(), PostEvaluationActivity.class)
                .putExtra("extra_id", "4001").putExtra("extra_product_type", "4");
        PostEvaluationActivity post = Robolectric.buildActivity(PostEvaluationActivity.class, intent).setup().get();
        EditText content = (EditText) post.findViewById(R.id.content);
        // Whitespace only, so the text counts as empty once trimmed.
        content.setText("   ");
        post.findViewById(R.id.commit).performClick();
        assertEquals("评论不能为空", content.getError().toString());
        assertFalse(post.isFinishing());
        // The server still holds only the 2 comments it started with for 4001.
        assertEquals(2, server("/Comment/commentList", "id", "4001", "type", "4").getAsJsonArray("data").size());
    }

    @Test
    public void myCommentsListTheUsersCommentsAndOpenTheirTarget() {
        loginAs("13800000005", "123456");
        // false selects the logged-in user's own comments, across products of different types.
        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class,
                new Intent().putExtra("extra_comment_type", false)).setup().get();
        waitFor(() -> screen(activity).contains("剧场不大，看得很清楚。"));
        assertShows(activity, "我的评价", "老北京胡同两日自由行", "行程轻松，适合带老人。", "故宫博物院", "蜂巢剧场");

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // Row 0 is a comment on entertainment 6001. Tapping it opens that screen and finishes the
        // list.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent target = shadowOf(activity).getNextStartedActivity();
        assertEquals(AmuseProductDetailActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("6001", target.getStringExtra("extra_product_id"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void myCommentsWhenLoggedOutOpenTheLoginAndAskNothing() {
        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class,
                new Intent().putExtra("extra_comment_type", false)).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // About a second of sleeping and looper runs gives any request time to answer. Having no
        // toast shows that nothing was asked or reported.
        for (int i = 0; i < 20; i++) {
            SystemClock.sleep(50);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertNull(ShadowToast.getLatestToast());
    }

    // ---------------------------------------------------------------- helpers

    private static Product product(String id, Product.ProductType type) {
        Product product = new Product();
        product.id = id;
        product.mType = type;
        return product;
    }

    private ProductDetailActivity openProduct(String id, Product.ProductType type, String title) {
        Product product = new Product();
        product.id = id;
        product.mType = type;
        Intent intent = new Intent(getContext(), ProductDetailActivity.class).putExtra("extra_product", product);
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        waitFor(() -> screen(activity).contains(title));
        return activity;
    }

    private static Intent link(String pid, String type) {
        // The pid and type query parameters are what the product screen reads to choose the
        // screen.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("idting://product?pid=" + pid + "&type=" + type));
    }

    /** Pulls the list up by 200 px and lets go, as a finger does at the end of the list. */
    private static void dragUp(View list) {
        long t = SystemClock.uptimeMillis();
        // Down at y 300, move to 200, up at 100, over 100 ms: a 200 px upward pull.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    private static void assertShows(Activity activity, String... expected) {
        List<String> shown = screen(activity);
        assertTrue("shown: " + shown, shown.containsAll(Arrays.asList(expected)));
    }

    private static int heartColor(Toolbar toolbar) {
        // getCurrent picks the drawable for the icon's present state. Its colour list's default
        // colour is then compared with the constants.
        return ((GradientDrawable) toolbar.getMenu().getItem(0).getIcon().getCurrent()).getColor().getDefaultColor();
    }

    private File photoFile() throws Exception {
        File file = new File(getContext().getCacheDir(), "picked.jpg");
        FileOutputStream out = new FileOutputStream(file);
        // A 160 × 120 blank bitmap written as JPEG at quality 90 is enough for the upload to carry
        // a picture.
        Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    /** Lays the screen out tall enough for every row and gives all its texts. */
    private static List<String> screen(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Exact specs of 480 × 8000 force that size. The tall height lets a RecyclerView bind many
        // rows that a real screen would leave unbound.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 8000);
        return texts(root);
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden or gone view contributes nothing, and neither do its children, even visible
        // ones.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            // Buttons and EditTexts are TextViews too, so their texts are included.
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** A GET straight to the server replacement (off the main thread, as the app's calls go). */
    private JsonObject server(String path, String... params) {
        // One-element arrays carry the reply or the failure out of the thread's lambda.
        final JsonObject[] result = new JsonObject[1];
        final Exception[] error = new Exception[1];
        Thread thread = new Thread(() -> {
            try {
                StringBuilder query = new StringBuilder();
                // params alternate name and value; only the values are URL-encoded. ("uid", "5",
                // "type", "1") gives ?uid=5&type=1, and an odd count throws, which surfaces as an
                // AssertionError.
                for (int i = 0; i < params.length; i += 2) {
                    query.append(i == 0 ? "?" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(ServiceUtils.getEndpoint() + path + query).openConnection();
                // A reply that is not a JSON object, or a failing HTTP status where getInputStream
                // throws, also becomes an AssertionError.
                result[0] = new JsonParser().parse(new InputStreamReader(connection.getInputStream(), "UTF-8")).getAsJsonObject();
            } catch (Exception e) {
                error[0] = e;
            }
        });
        thread.start();
        try {
            // join makes the thread's writes to result and error visible here before they are
            // read.
            thread.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        if (error[0] != null) {
            throw new AssertionError(error[0]);
        }
        return result[0];
    }

    private static List<String> ids(JsonObject reply) {
        List<String> ids = new ArrayList<>();
        // Each row of the data array must carry an id; the list keeps the server's order.
        JsonArray rows = reply.getAsJsonArray("data");
        for (JsonElement row : rows) {
            ids.add(row.getAsJsonObject().get("id").getAsString());
        }
        return ids;
    }
}
