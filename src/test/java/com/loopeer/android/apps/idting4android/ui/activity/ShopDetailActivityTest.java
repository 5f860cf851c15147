/*
 * Robolectric tests of the shop detail screen, run against the stub server that AppTestBase
 * provides. Each test opens the screen or one of its pages for a shop id, waits in waitFor until
 * the asynchronous replies have filled the views, and then checks what is shown or which intent,
 * toast or dialog a click produced. The two small host activities implement ScrollUpListener, so
 * the intro and products fragments can be shown, recreated and destroyed without the full screen.
 * openShop, shop and showIntro are the shared setup steps.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.loopeer.android.apps.idting4android.AppTestBase;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.api.ServiceUtils;
import com.loopeer.android.apps.idting4android.model.Shop;
import com.loopeer.android.apps.idting4android.ui.fragment.CommodityActivityFragment;
import com.loopeer.android.apps.idting4android.ui.adapter.ShopIntroFragment;
import com.loopeer.android.apps.idting4android.ui.views.ScrollUpListener;
import com.loopeer.android.apps.idting4android.ui.views.CommentListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShopDetailActivityTest extends AppTestBase {

    /**
     * Builds the screen through the full create, start and resume cycle with setup(), then blocks
     * until the comment list has at least one child. That is the sign the shop's reply has been
     * bound, so callers can read views without waiting themselves. The null check covers the
     * moment before the list can be found.
     */
    private ShopDetailActivity openShop(String id) {
        Intent intent = new Intent(getContext(), ShopDetailActivity.class).putExtra("extra_shop_id", id);
        ShopDetailActivity activity = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();
        waitFor(() -> activity.findViewById(R.id.comment_list_view) != null
                && ((CommentListView) activity.findViewById(R.id.comment_list_view)).getChildCount() > 0);
        return activity;
    }

    /**
     * Casts without checking, so id must name a TextView under root; an id that is not found there
     * throws NullPointerException.
     */
    private String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Collects the text of every TextView under view, depth first and in child order. A view that
     * is neither a TextView nor a ViewGroup adds nothing. Tests use it where a string only has to
     * appear somewhere, such as among the tab labels.
     */
    private static java.util.List<String> texts(android.view.View view) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void opensWithItsCommentsAndProductsAndDials() {
        ShopDetailActivity activity = openShop("9001");
        assertEquals("蜂巢剧场", text(activity.getWindow().getDecorView(), R.id.name));

        // The intro page: the shop's four comments, newest first.
        assertEquals("评价(4)", text(activity.getWindow().getDecorView(), R.id.comment_count));
        CommentListView comments = (CommentListView) activity.findViewById(R.id.comment_list_view);
        assertEquals(4, comments.getChildCount());
        assertEquals("座位有点挤，剧很好看。", text(comments.getChildAt(0), R.id.text_comment_content));

        // The products page lists the shop's two products and its event (after the spacer row), as its tab says.
        assertTrue(texts(activity.findViewById(R.id.sliding_tab)).contains("商品/活动(3)"));
        RecyclerView products = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // A RecyclerView creates no child rows until it is measured and laid out. A
        // 3000-pixel-tall box is enough for every row, so getChildAt(1) is the first product after
        // the spacer at position 0.
        products.measure(0, 0);
        products.layout(0, 0, 320, 3000);
        // Four items are the spacer row plus the three products and events counted in the tab
        // label.
        assertEquals(4, products.getAdapter().getItemCount());
        assertEquals("爆笑喜剧《乌龙山伯爵》", text(products.getChildAt(1), R.id.desc));

        activity.findViewById(R.id.phone).performClick();
        // getNextStartedActivity removes the recorded intent it returns, so the dial intent is
        // read once here.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-64071819", dial.getDataString());
    }

    /** A host that, like the shop screen, is the scroll listener of its pages. */
    public static class ListenerHost extends FragmentActivity implements ScrollUpListener {
        @Override
        public void onScrollUp(int yOffset) {
        }

        @Override
        public int getHeaderHeight() {
            return 0;
        }

        @Override
        public int getHeaderMinHeight() {
            return 0;
        }
    }

    @Test
    public void productsPageShowsTheProductsAgainWhenRecreated() {
        // Fetches shop 9001 through the app's API service, giving the fragment a real Shop without
        // opening the detail screen.
        Shop shop = (Shop) call(cb -> ServiceUtils.getApiService().shopService().shopDetail("9001", cb)).mData;
        ActivityController<ListenerHost> host = Robolectric.buildActivity(ListenerHost.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, CommodityActivityFragment.newInstance(shop, host.get())).commit();
        // Runs the commit now, so the fragment's views exist before the host is recreated.
        host.get().getSupportFragmentManager().executePendingTransactions();
        // Destroys and rebuilds the host. The fragment manager restores the fragment from saved
        // state, so the assertions below check the restored fragment, not the one built by
        // newInstance.
        host.recreate();
        RecyclerView products = (RecyclerView) host.get().findViewById(R.id.recycler_view);
        products.measure(0, 0);
        products.layout(0, 0, 320, 3000);
        assertEquals(4, products.getAdapter().getItemCount());
        assertEquals("爆笑喜剧《乌龙山伯爵》", text(products.getChildAt(1), R.id.desc));
    }

    @Test
    public void phoneAndNavigationWaitForTheShop() {
        Intent intent = new Intent(getContext(), ShopDetailActivity.class).putExtra("extra_shop_id", "9999");
        // The stub server has no shop 9999. The error toast that results is what waitFor uses to
        // know that loading has ended.
        ShopDetailActivity activity = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();
        waitFor(() -> "商家不存在".equals(ShadowToast.getTextOfLatestToast()));
        for (int id : new int[]{R.id.phone, R.id.navi}) {
            // Clears the earlier toast, so the assertion below sees only the toast from this
            // click.
            ShadowToast.reset();
            activity.findViewById(id).performClick();
            // Runs any work the click posted to the main looper before the toast is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("数据有误，请稍后再试", ShadowToast.getTextOfLatestToast());
        }
        // Neither click may start an activity.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aShopScreenReusedForAnotherShopShowsItsPages() {
        // The controller is kept so the same activity instance can be given a new intent later.
        ActivityController<ShopDetailActivity> controller = Robolectric.buildActivity(ShopDetailActivity.class,
                new Intent(getContext(), ShopDetailActivity.class).putExtra("extra_shop_id", "9001")).setup();
        // The decor view is captured once. Later checks read this same view tree, which shows the
        // existing screen was refreshed rather than a new one built.
        android.view.View screen = controller.get().getWindow().getDecorView();
        waitFor(() -> texts(screen).contains("座位有点挤，剧很好看。"));
        // The screen is single-top: another shop opened from it arrives as a new intent.
        controller.newIntent(new Intent().putExtra("extra_shop_id", "9002"));
        waitFor(() -> texts(screen).containsAll(java.util.Arrays.asList("岩时攀岩馆", "教练很耐心，第一次就爬到顶了。")));
        // The first shop's comment must be gone, so the new shop's content replaced the old rather
        // than being added to it.
        assertFalse(texts(screen).contains("座位有点挤，剧很好看。"));
    }

    @Test
    public void navigationNeedsAFixAndThenOffersTheMapApp() {
        ShopDetailActivity activity = openShop("9001");
        // No fix: no distance, and navigation only says so.
        assertEquals("", text(activity.getWindow().getDecorView(), R.id.distance));
        activity.findViewById(R.id.navi).performClick();
        assertEquals("抱歉，无法定位您的位置，无法使用导航。", ShadowToast.getTextOfLatestToast());

        // With a fix the map app is asked; there is none, so the dialog offers to install it.
        setLocationFix(39.90872, 116.39748);
        // Lets main-looper work triggered by the new fix run before navigation is tried again.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.navi).performClick();
        // The test has no handle on the dialog, so it reads Robolectric's record of the latest
        // alert dialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("您尚未安装百度地图app或app版本过低，点击确认安装？", shadowOf(dialog).getMessage().toString());
    }

    /** A screen holding the shop's intro page alone, as the shop screen's pager holds it. */
    public static class IntroHost extends FragmentActivity implements ScrollUpListener {
        public void onScrollUp(int yOffset) {
        }

        public int getHeaderHeight() {
            return 300;
        }

        public int getHeaderMinHeight() {
            return 100;
        }
    }

    private Shop shop() {
        return (Shop) call(callback -> ServiceUtils.getApiService().shopService().shopDetail("9001", callback)).mData;
    }

    /**
     * Commits the intro fragment synchronously and returns the controller, so callers can recreate
     * the host or end its life cycle.
     */
    private ActivityController<IntroHost> showIntro(Shop shop) {
        ActivityController<IntroHost> controller = Robolectric.buildActivity(IntroHost.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ShopIntroFragment.newInstance(shop, controller.get())).commit();
        controller.get().getSupportFragmentManager().executePendingTransactions();
        return controller;
    }

    @Test
    public void theIntroPageKeepsItsShopWhenRecreated() {
        ActivityController<IntroHost> controller = showIntro(shop());
        controller.recreate();
        // After recreation the restored page loads its comments again. A count of 4 shows it kept
        // shop 9001.
        waitFor(() -> "评价(4)".equals(text(controller.get().getWindow().getDecorView(), R.id.comment_count)));
        // The page lines up with the screen's header through the listener it got back.
        ((ShopIntroFragment) controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content)).adjustHolder(0);
    }

    /** The user leaves while the comments load; their reply (or failure) then finds no views. */
    private void leaveBeforeTheCommentsArrive(boolean serverGone) throws InterruptedException {
        Shop shop = shop();
        // Reads the stub server's private store by reflection, since the test needs its monitor.
        Object store = ReflectionHelpers.getField(mServer, "mStore");
        // While this thread holds the store's monitor, server code that synchronizes on the same
        // object must wait. The page's life cycle therefore ends before such code can answer.
        synchronized (store) {
            showIntro(shop).pause().stop().destroy();
            if (serverGone) {
                // Stopping the server while the request is pending turns its outcome into a
                // failure instead of a reply.
                StubServer.stop();
            }
        }
        // About two seconds of sleeping and idling let the late reply or failure reach the main
        // thread. The test passes if that delivery throws nothing.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void leavingBeforeTheCommentsArriveIsQuiet() throws InterruptedException {
        leaveBeforeTheCommentsArrive(false);
    }

    @Test
    public void leavingBeforeTheCommentsFailIsQuiet() throws InterruptedException {
        leaveBeforeTheCommentsArrive(true);
    }
}
