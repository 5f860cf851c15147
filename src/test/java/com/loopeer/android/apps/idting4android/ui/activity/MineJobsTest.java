/*
 * Exercises the screens reached from the Mine tab against the stub server, mostly after loginAs:
 * each test builds an activity, waits for its asynchronous load, then reads views or the server's
 * own copy of the data. Server state is checked in two ways: accountDetail makes a direct API
 * call, and storedFeedback reads the stub server's fields by reflection. pushMessage delivers an
 * inbox message through PushServer. The @Before step drops the database singleton so each test's
 * unread count starts from its own table.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.baidu.android.pushservice.PushServer;
import com.google.gson.JsonObject;
import com.laputapp.http.Response;
import com.loopeer.android.apps.idting4android.AppTestBase;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.api.ServiceUtils;
import com.loopeer.android.apps.idting4android.database.IdtingDatabase;
import com.loopeer.android.apps.idting4android.database.IdtingDbAdapter;
import com.loopeer.android.apps.idting4android.model.Account;
import com.loopeer.android.apps.idting4android.model.Message;
import com.loopeer.android.apps.idting4android.push.PushUtils;
import com.loopeer.android.apps.idting4android.utils.AccountUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J16, J27-J30, J36-J39: the pages reached from the Mine tab, against the server replacement.
 */
public class MineJobsTest extends AppTestBase {

    private static final String MOBILE = "13800000000";
    private static final String PASSWORD = "123456";

    @Before
    public void freshDatabase() {
        // The database helper is a process-wide singleton: drop it so this test gets its own
        // (empty) message table.
        ReflectionHelpers.setStaticField(IdtingDatabase.class, "instance", null);
    }

    @Test
    public void mineTabOffersTheLogInWhenLoggedOut() {
        MainActivity main = openMine().get();

        // While logged out, the sign-in button shows and the top account container is gone.
        assertEquals(View.VISIBLE, main.findViewById(R.id.account_button_sign_in).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.top_container).getVisibility());
        main.findViewById(R.id.account_button_sign_in).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mineTabShowsTheAccountAndTheUnreadMark() {
        // The message is pushed before login so that the red point has an unread message to
        // reflect.
        pushMessage();
        loginAs(MOBILE, PASSWORD);
        MainActivity main = openMine().get();

        // The score and the red point come from separate asynchronous loads, so the test waits for
        // both together.
        waitFor(() -> "120".equals(text(main, R.id.score))
                && main.findViewById(R.id.red_point).getVisibility() == View.VISIBLE);
        assertEquals("小丁", text(main, R.id.account_text_name));
        assertEquals("爱玩的北京人", text(main, R.id.account_text_sign));
        main.findViewById(R.id.account_item_my_messages).performClick();
        assertEquals(MessageActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Opening messages hides the mark as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.red_point).getVisibility());
    }

    @Test
    public void signingInAddsTheDaysCoinsOnce() {
        Account account = loginAs(MOBILE, PASSWORD);
        MainActivity main = openMine().get();
        waitFor(() -> "120".equals(text(main, R.id.score)));
        assertEquals(main.getString(R.string.sign_get_coin), text(main, R.id.go_sign));

        // Worked numbers: the account shows 120 coins, signing adds 5 to reach 125, and the label
        // switches to has_sign.
        main.findViewById(R.id.sign).performClick();
        waitFor(() -> "125".equals(text(main, R.id.score)));
        assertEquals(main.getString(R.string.has_sign), text(main, R.id.go_sign));

        // A second click adds nothing; both the server's copy and the shown score stay at 125.
        main.findViewById(R.id.sign).performClick();
        assertEquals("125", accountDetail(account).mData.score);
        assertEquals("125", text(main, R.id.score));
    }

    @Test
    public void rankingListsUsersByCoins() {
        loginAs(MOBILE, PASSWORD);
        UserRankingActivity activity = Robolectric.buildActivity(UserRankingActivity.class).setup().get();

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // Five rows are expected, listed in rank order with the numbers 1 to 5.
        waitFor(() -> list.getChildCount() == 5);
        assertEquals(Arrays.asList("跑者老K", "摄影师阿光", "旅行的鱼", "小丁", "小米粒"), rowTexts(list, R.id.ranking_username));
        assertEquals(Arrays.asList("1", "2", "3", "4", "5"), rowTexts(list, R.id.ranking_number));

        shadowOf(activity).clickMenuItem(R.id.ranking_info);
        assertEquals(CoinGetInfoActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void collectedProductAppearsUnderItsType() {
        Account account = loginAs(MOBILE, PASSWORD);
        // Collects product 3001 with type "3"; it is then found on pager page 3, whose title is
        // the hotel tab.
        call(cb -> ServiceUtils.getApiService().accountService()
                .collectionAdd(account.id, account.token, "3001", "3", cb));
        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);

        // Selecting the page makes the pager create its fragment; firstProductTitle returns null
        // until the list is filled, so the wait can poll it.
        pager.setCurrentItem(3);
        waitFor(() -> "王府井精品酒店".equals(firstProductTitle(activity, 3)));
        assertEquals(activity.getString(R.string.products_tab_hotel), pager.getAdapter().getPageTitle(3));
        pager.setCurrentItem(1);
        // Page 1 shows an item the account already holds, not the one just added.
        waitFor(() -> "故宫博物院".equals(firstProductTitle(activity, 1)));
    }

    @Test
    public void collectionsLoadAgainWhenTheScreenIsRecreated() {
        loginAs(MOBILE, PASSWORD);
        ActivityController<CollectionActivity> controller = Robolectric.buildActivity(CollectionActivity.class).setup();
        ((ViewPager) controller.get().findViewById(R.id.view_pager)).setCurrentItem(1);
        waitFor(() -> "故宫博物院".equals(firstProductTitle(controller.get(), 1)));
        // recreate destroys and rebuilds the activity and its fragments; page 1 is selected again
        // and the same item must load a second time.
        controller.recreate();
        ((ViewPager) controller.get().findViewById(R.id.view_pager)).setCurrentItem(1);
        waitFor(() -> "故宫博物院".equals(firstProductTitle(controller.get(), 1)));
    }

    @Test
    public void anExpiredTokenLogsOutAndOpensTheLogIn() {
        loginAs(MOBILE, PASSWORD);
        // The replaced token is saved, so the screen opened next sends a token the server rejects.
        AccountUtils.getCurrentAccount().token = "expired";
        AccountUtils.save();

        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();

        // The rejection must finish the screen, log out, remove user_json from preferences and
        // open the login screen.
        waitFor(activity::isFinishing);
        assertFalse(AccountUtils.isLoggedIn());
        assertFalse(getContext().getSharedPreferences("USER_PREFERENCE", Context.MODE_PRIVATE).contains("user_json"));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void followingListsTheExpertsFollowed() {
        Account account = loginAs(MOBILE, PASSWORD);
        // Type "8" collects talent "3", so the following list grows to two rows.
        call(cb -> ServiceUtils.getApiService().accountService()
                .collectionAdd(account.id, account.token, "3", "8", cb));
        MyFollowingActivity activity = Robolectric.buildActivity(MyFollowingActivity.class).setup().get();

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(Arrays.asList("摄影师阿光", "跑者老K"), rowTexts(list, R.id.my_following_username));

        // Tapping the first row opens the talent detail, with id "3" passed in extra_talent_id.
        list.getChildAt(0).performClick();
        Intent expert = shadowOf(activity).getNextStartedActivity();
        assertEquals(TalentDetailActivity.class.getName(), expert.getComponent().getClassName());
        assertEquals("3", expert.getStringExtra("extra_talent_id"));
    }

    @Test
    public void pushedMessageShowsUnreadThenReadAfterItOpens() {
        // No login happens in this test; the inbox shows the pushed message anyway.
        pushMessage();

        MessageActivity inbox = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = (RecyclerView) inbox.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("周末活动推荐", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.red_point).getVisibility());

        row.findViewById(R.id.message_layout).performClick();
        Intent open = shadowOf(inbox).getNextStartedActivity();
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, open).setup().get();
        // Opening the detail marks the message read; the wait covers both that and the title
        // appearing on the detail screen.
        waitFor(() -> unreadMessages() == 0
                && "周末活动推荐".equals(((TextView) detail.findViewById(R.id.title)).getText().toString()));

        // A fresh inbox loads the state again and shows the row without its unread mark.
        MessageActivity again = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list2 = (RecyclerView) again.findViewById(R.id.recycler_view);
        waitFor(() -> list2.getChildCount() == 1);
        assertEquals(View.INVISIBLE, list2.getChildAt(0).findViewById(R.id.red_point).getVisibility());
    }

    @Test
    public void aMessageThatCannotLoadSaysSo() {
        // No server answers at this address, as with no network.
        System.setProperty(ServiceUtils.ENDPOINT_PROPERTY, "http://127.0.0.1:1");
        Message message = new Message();
        message.mid = "2";
        message.title = "周末活动推荐";
        Intent open = new Intent(getContext(), MessageDetailActivity.class).putExtra("extra_message", message);
        Robolectric.buildActivity(MessageDetailActivity.class, open).setup();
        // Any toast is accepted, because the failure text for an unreachable server is not fixed
        // here.
        waitFor(() -> ShadowToast.getLatestToast() != null);

        // A message the server no longer has: its refusal is shown.
        System.setProperty(ServiceUtils.ENDPOINT_PROPERTY, "http://127.0.0.1:" + StubServer.getPort());
        // mid 999 is an id the stub server has no message for.
        message.mid = "999";
        // The same intent is reused with its message extra replaced.
        Robolectric.buildActivity(MessageDetailActivity.class, open.putExtra("extra_message", message)).setup();
        waitFor(() -> "消息不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void editedNicknameIsSavedOnTheServer() {
        Account account = loginAs(MOBILE, PASSWORD);
        BasicInfoActivity activity = Robolectric.buildActivity(BasicInfoActivity.class).setup().get();
        EditText nickname = (EditText) activity.findViewById(R.id.nick_name);
        // Wait until the server's nickname has loaded into the field before editing it.
        waitFor(() -> "小丁".equals(nickname.getText().toString()));

        nickname.setText("丁丁");
        activity.findViewById(R.id.commit).performClick();

        waitFor(activity::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Response<Account> detail = accountDetail(account);
        assertEquals("丁丁", detail.mData.nickname);
        // The intro was not edited, so saving must keep fields the user left alone.
        assertEquals("爱玩的北京人", detail.mData.intro);
    }

    @Test
    public void photoFromTheCameraBecomesTheAvatar() {
        // The camera flow runs with external storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Account account = loginAs(MOBILE, PASSWORD);
        BasicInfoActivity activity = Robolectric.buildActivity(BasicInfoActivity.class).setup().get();
        waitFor(() -> "小丁".equals(((EditText) activity.findViewById(R.id.nick_name)).getText().toString()));

        activity.findViewById(R.id.take_pic).performClick();
        Intent toCamera = shadowOf(activity).getNextStartedActivity();
        // UseCameraActivity is built from the intent BasicInfoActivity started, and it starts an
        // image-capture intent in turn.
        UseCameraActivity camera = Robolectric.buildActivity(UseCameraActivity.class, toCamera).setup().get();
        Intent capture = shadowOf(camera).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera's answer is faked as RESULT_OK with a 160 by 120 bitmap in the data extra,
        // the thumbnail form that ACTION_IMAGE_CAPTURE returns.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888)));
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        // UseCameraActivity's own result is then fed back to BasicInfoActivity as the answer to
        // toCamera.
        shadowOf(activity).receiveResult(toCamera, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
        activity.findViewById(R.id.commit).performClick();

        waitFor(activity::isFinishing);
        Response<Account> detail = accountDetail(account);
        // The avatar path changes away from its starting value, and the score is 20 above the 120
        // seen after login elsewhere in this class.
        assertFalse(detail.mData.avatar.endsWith("pic/avatar-1.png"));
        assertEquals("140", detail.mData.score);
    }

    @Test
    public void feedbackWithNoContentIsRefusedAndWithContentIsStored() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();

        // Done with no content is refused with a toast, and nothing reaches the server.
        shadowOf(activity).clickMenuItem(R.id.menu_done);
        assertEquals(activity.getString(R.string.toast_no_content_suggest), ShadowToast.getTextOfLatestToast());
        assertTrue(storedFeedback().isEmpty());

        ((EditText) activity.findViewById(R.id.feedback_editText_content)).setText("地图上的活动太少了");
        ((EditText) activity.findViewById(R.id.feedback_editText_contact)).setText("13900000000");
        shadowOf(activity).clickMenuItem(R.id.menu_done);

        waitFor(activity::isFinishing);
        assertEquals(activity.getString(R.string.toast_thanks_suggest), ShadowToast.getTextOfLatestToast());
        // Exactly one entry is stored, holding the content and the contact number under content
        // and mobile.
        assertEquals(1, storedFeedback().size());
        assertEquals("地图上的活动太少了", storedFeedback().get(0).get("content").getAsString());
        assertEquals("13900000000", storedFeedback().get(0).get("mobile").getAsString());
    }

    @Test
    public void logOutClearsTheAccountAndMineShowsTheLogIn() {
        loginAs(MOBILE, PASSWORD);
        ActivityController<MainActivity> controller = openMine();
        MainActivity main = controller.get();
        waitFor(() -> "120".equals(text(main, R.id.score)));

        main.findViewById(R.id.account_button_settings).performClick();
        Intent toSettings = shadowOf(main).getNextStartedActivity();
        // The main screen is paused while settings is in front and resumed after settings
        // finishes, the order Android runs them in, before its views are checked.
        controller.pause();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, toSettings).setup().get();
        settings.findViewById(R.id.exit_login).performClick();
        assertTrue(settings.isFinishing());
        controller.resume();

        assertFalse(AccountUtils.isLoggedIn());
        assertFalse(getContext().getSharedPreferences("USER_PREFERENCE", Context.MODE_PRIVATE).contains("user_json"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.account_button_sign_in).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.top_container).getVisibility());
        SettingActivity loggedOut = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A settings screen opened while logged out hides its exit button.
        assertEquals(View.GONE, loggedOut.findViewById(R.id.exit_login).getVisibility());
    }

    @Test
    public void aboutShowsTheVersion() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.account_about).performClick();
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());

        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals("版本 2.0.1", ((TextView) activity.findViewById(R.id.about_version)).getText().toString());
    }

    @Test
    public void testPageButtonsOpenTheirScreens() {
        TestLyfActivity activity = Robolectric.buildActivity(TestLyfActivity.class).setup().get();
        // Pairs of button id and the simple name of the activity that button must start.
        Object[][] buttons = {
                {R.id.test_my_following, "MyFollowingActivity"},
                {R.id.test_ranking, "UserRankingActivity"},
                {R.id.test_my_commont_list, "CommentActivity"},
                {R.id.test_commont_list, "CommentActivity"},
                {R.id.test_more_theme, "MoreThemeActivity"},
                {R.id.test_Coupons, "CouponActivity"},
                {R.id.test_filter, "FilterSortActivity"},
                {R.id.test_fbpj, "PostEvaluationActivity"},
                {R.id.test_spxq, "ShopDetailActivity"},
                {R.id.test_drxq, "TalentDetailActivity"},
                {R.id.test_yulecanpin, "AmuseProductDetailActivity"},
                {R.id.test_huodongxq, "EventDetailActivity"},
                {R.id.test_theme_list, "ThemeListActivity"},
        };
        for (Object[] button : buttons) {
            activity.findViewById((Integer) button[0]).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            // Each target class is expected in this test's own package.
            assertEquals(getClass().getPackage().getName() + "." + button[1], started.getComponent().getClassName());
            // A non-null result from resolveActivity shows the activity is declared in the
            // manifest.
            assertNotNull(button[1] + " is declared", activity.getPackageManager().resolveActivity(started, 0));
        }
    }

    /** The app started from its main screen, on the Mine tab. */
    private ActivityController<MainActivity> openMine() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Selecting the Mine tab and then idling lets the tab's content attach and start its
        // loads.
        controller.get().mTabHost.setCurrentTabByTag(MainActivity.TAB_ACCOUNT);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return controller;
    }

    /** A message arriving through the push service, as the server sends it. */
    private void pushMessage() {
        // The push service is started with the api_key meta value before the message is sent; the
        // wait confirms it ends up as exactly one unread message.
        PushManager.startWork(getContext(), 0, PushUtils.getMetaValue(getContext(), "api_key"));
        PushServer.pushMessage(getContext(), "{\"id\":\"2\",\"mid\":\"2\",\"title\":\"周末活动推荐\","
                + "\"content\":\"<p>本周六奥森夜跑团开跑，快来报名。</p>\",\"create_time\":\"2024-05-18 09:30:00\"}");
        waitFor(() -> unreadMessages() == 1);
    }

    /** The title of the first row of the collection tab at the given position, or null. */
    private String firstProductTitle(CollectionActivity activity, int position) {
        // FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<position>, which is
        // how a tab's fragment is found inside the collection fragment.
        Fragment collection = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        Fragment tab = collection.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
        // Returns null while the tab has no fragment or view yet, and below while its list is
        // empty, so callers can poll until a title appears.
        if (tab == null || tab.getView() == null) {
            return null;
        }
        RecyclerView list = (RecyclerView) tab.getView().findViewById(R.id.recycler_view);
        return list.getChildCount() == 0 ? null
                : ((TextView) list.getChildAt(0).findViewById(R.id.text_list_product_title)).getText().toString();
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The feedback the server replacement holds (it has no public accessor for it). */
    private List<JsonObject> storedFeedback() {
        // Walks sCurrent, then mStore, then mFeedback by reflection; these field names must match
        // the stub server's own.
        Object server = ReflectionHelpers.getStaticField(StubServer.class, "sCurrent");
        Object store = ReflectionHelpers.getField(server, "mStore");
        return ReflectionHelpers.getField(store, "mFeedback");
    }

    private Response<Account> accountDetail(Account account) {
        // The API takes a BaseHttpCallback, so cb is wrapped in one that forwards success and
        // failure unchanged; the Response returned is the server's current copy of the account.
        return call(cb -> ServiceUtils.getApiService().accountService()
                .accountDetail(account.id, account.token, new com.laputapp.http.BaseHttpCallback<Account>() {
                    @Override
                    public void success(Response<Account> response, retrofit.client.Response raw) {
                        cb.success(response, raw);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        cb.failure(error);
                    }
                }));
    }
}
