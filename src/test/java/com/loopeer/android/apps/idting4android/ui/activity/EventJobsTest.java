/*
 * End-to-end Robolectric tests of the event flows: signing up for an event, publishing one, and
 * the my-events tabs, all run against the server behind ServiceUtils' API service. Each test logs
 * in, starts a screen through Navigator or Robolectric.buildActivity, and drives its views with
 * click and setText, which idle the main looper. It then reads the next started intent and builds
 * the following activity from it. Server replies are asynchronous, so every check on loaded data
 * goes through waitFor, polling until the view or intent appears. The tests share one server's
 * state, such as the sign-ups made and the events published.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.laputapp.http.Response;
import com.loopeer.android.apps.idting4android.AppTestBase;
import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.api.ServiceUtils;
import com.loopeer.android.apps.idting4android.model.EventProduct;
import com.loopeer.android.apps.idting4android.model.EventProductOrder;
import com.loopeer.android.apps.idting4android.model.MyEvent;
import com.loopeer.android.apps.idting4android.ui.fragment.MyEventFragment;
import com.loopeer.android.apps.idting4android.ui.views.PhotoGroupView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

import retrofit.Callback;
import retrofit.RetrofitError;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Inherits loginAs, getContext, waitFor and waitForHolding, which every test here relies on.
 */
public class EventJobsTest extends AppTestBase {

    /**
     * The account most tests log in as; the sign-up form prefills its phone field with this
     * number.
     */
    private static final String MOBILE = "13800000000";
    private static final String PASSWORD = "123456";

    @Test
    public void signingUpForAFreeEventShowsItInMyJoinedEvents() {
        loginAs(MOBILE, PASSWORD);
        // fetchEvent loads the event from the server, so the form receives the same EventProduct
        // the event screen would pass it.
        EventRegisterActivity register = startRegister(fetchEvent("7001"));
        assertEquals("周末奥森夜跑团", text(register, R.id.text_list_product_title));
        assertEquals(MOBILE, text(register, R.id.event_register_phone));

        // The count starts empty, and each plus adds one: empty becomes 1, then 2.
        click(register, R.id.event_register_plus);
        click(register, R.id.event_register_plus);
        assertEquals("2", text(register, R.id.event_register_count));
        setText(register, R.id.event_register_name, "小丁");
        click(register, R.id.event_register_submit);

        // The free event signs up directly. Once the server replies, the form finishes and opens
        // MyEventActivity.
        Intent next = waitForStarted(register);
        assertEquals(MyEventActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(register.isFinishing());
        MyEventActivity myEvents = Robolectric.buildActivity(MyEventActivity.class, next).setup().get();
        // The started intent selects the tab, and tab positions follow the MyEvent.Type ordinals.
        assertEquals(MyEvent.Type.PARTICIPATE.ordinal(), myEvents.mViewPager.getCurrentItem());
        RecyclerView joined = listOf(myEvents, MyEvent.Type.PARTICIPATE);
        // The list loads from the server, so the new sign-up is awaited; the event joined earlier
        // must still be listed beside it.
        waitFor(() -> findText(joined, "周末奥森夜跑团") != null);
        assertNotNull(findText(joined, "《城南旧事》读书分享会"));
    }

    @Test
    public void signUpChecksTheCountTheNameAndThePlacesLeftBeforeSending() {
        loginAs(MOBILE, PASSWORD);
        // 7001: 30 places, 3 taken.
        EventRegisterActivity register = startRegister(fetchEvent("7001"));
        // Plus then minus returns the count to empty rather than "0", so the first submit hits the
        // empty-count check.
        click(register, R.id.event_register_plus);
        click(register, R.id.event_register_minus);
        assertEquals("", text(register, R.id.event_register_count));

        // The checks run in a fixed order: count, places left, name, then phone. Each later step
        // fixes only what lets the next check be reached.
        click(register, R.id.event_register_submit);
        assertEquals("请填写份数", ShadowToast.getTextOfLatestToast());

        // With 30 places and 3 taken, 27 are left. Entering 28 is refused with a toast naming 27,
        // and the field is set to 27.
        setText(register, R.id.event_register_count, "28");
        click(register, R.id.event_register_submit);
        assertEquals("仅有27个名额", ShadowToast.getTextOfLatestToast());
        assertEquals("27", text(register, R.id.event_register_count));

        click(register, R.id.event_register_submit);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());

        setText(register, R.id.event_register_name, "小丁");
        // Clearing the phone that login prefilled is the only way to reach the phone check.
        setText(register, R.id.event_register_phone, "");
        click(register, R.id.event_register_submit);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        // None of these reached the server: it would refuse a second sign-up of the same user.
        setText(register, R.id.event_register_phone, MOBILE);
        // With every field valid, this submit is the one that reaches the server.
        click(register, R.id.event_register_submit);
        Intent next = waitForStarted(register);
        assertEquals(MyEventActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aPaidEventGoesOnToTheOrderAndASecondSignUpIsRefusedInADialog() {
        loginAs(MOBILE, PASSWORD);
        EventProduct event = fetchEvent("7002");
        // A price with a fraction, as the publish form lets an organizer type it.
        event.minPrice = "49.5";
        // The form takes the price from the EventProduct, so the changed minPrice is what it sees.
        EventRegisterActivity register = startRegister(event);
        setText(register, R.id.event_register_count, "2");
        setText(register, R.id.event_register_name, "小丁");
        click(register, R.id.event_register_submit);

        Intent next = waitForStarted(register);
        // A priced event goes to the order confirmation instead of signing up. The order travels
        // as a serializable extra holding the product, the count as a string and the contact name.
        assertEquals("com.loopeer.android.apps.idting4android.ui.activity.OrderConfirmActivity",
                next.getComponent().getClassName());
        EventProductOrder order = (EventProductOrder) next.getSerializableExtra("extra_event_product_order");
        assertEquals("7002", order.product.id);
        assertEquals("2", order.numString);
        assertEquals("小丁", order.contact);

        // The first submission on 7002 counts as this user's sign-up, so the server refuses this
        // second one.
        EventRegisterActivity again = startRegister(fetchEvent("7002"));
        setText(again, R.id.event_register_count, "1");
        setText(again, R.id.event_register_name, "小丁");
        click(again, R.id.event_register_submit);
        // The refusal arrives with the server's reply, so the test waits for a dialog that is
        // actually showing. It then searches that dialog's own view tree for the message.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您已报名该活动"));
        // A refusal must not navigate anywhere.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void publishingAnEventWithAPhotoAndACategoryShowsItInMyPublishedEventsAndItOpensForEditing() {
        // Storage is reported as mounted so the camera photo steps run with storage available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        loginAs(MOBILE, PASSWORD);
        // Navigator starts from the application context, so the intent is read from the
        // application's shadow.
        Navigator.startEventPublishIntroActivity(getContext());
        EventPublishIntroActivity intro = Robolectric.buildActivity(EventPublishIntroActivity.class,
                shadowOf(getApplication()).getNextStartedActivity()).setup().get();
        click(intro, R.id.event_publish_intro_button);
        EventPublishActivity publish = Robolectric.buildActivity(EventPublishActivity.class,
                shadowOf(intro).getNextStartedActivity()).setup().get();

        setText(publish, R.id.event_publish_title, "后海骑行");
        click(publish, R.id.event_publish_start_time);
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Accepting the picker unchanged gives its default, today, which the field shows as
        // yyyy-MM-dd.
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DateFormat.format("yyyy-MM-dd", new Date()).toString(), text(publish, R.id.event_publish_start_time));
        setText(publish, R.id.event_publish_address, "北京市西城区后海");
        setText(publish, R.id.event_publish_price, "30");
        setText(publish, R.id.event_publish_people_number, "12");
        setText(publish, R.id.event_publish_intro, "绕后海骑一圈。");

        click(publish, R.id.event_publish_category);
        ShadowActivity.IntentForResult toCategories = shadowOf(publish).getNextStartedActivityForResult();
        // The request code is kept with the intent so the result can be handed back under it.
        assertEquals(2009, toCategories.requestCode);
        EventCategorysActivity categories = Robolectric.buildActivity(EventCategorysActivity.class,
                toCategories.intent).setup().get();
        RecyclerView categoryList = (RecyclerView) categories.findViewById(R.id.recycler_view);
        waitFor(() -> findText(categoryList, "摄影") != null);
        // Choosing a category finishes the chooser with a result intent.
        findText(categoryList, "摄影").performClick();
        assertTrue(categories.isFinishing());
        // Robolectric does not pass results between activities built separately, so the chooser's
        // result is delivered to the form by hand.
        shadowOf(publish).receiveResult(toCategories.intent, Activity.RESULT_OK, shadowOf(categories).getResultIntent());
        assertEquals("摄影", text(publish, R.id.event_publish_category));

        PhotoGroupView photos = (PhotoGroupView) publish.findViewById(R.id.event_publish_images);
        // The group's first child opens the photo source dialog; item 1 of that dialog leads to
        // UseCameraActivity.
        photos.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog pick = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(pick).clickOnItem(1);
        ShadowActivity.IntentForResult toCamera = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(2003, toCamera.requestCode);
        UseCameraActivity camera = Robolectric.buildActivity(UseCameraActivity.class, toCamera.intent).setup().get();
        Intent capture = shadowOf(camera).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The image capture action returns its thumbnail as a Bitmap in the "data" extra. That
        // result goes to UseCameraActivity, whose own result then goes to the form.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888)));
        shadowOf(publish).receiveResult(toCamera.intent, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
        assertEquals(1, photos.getLocalUrls().size());
        // Drops the intents left over from the category and camera steps, so the next read gets
        // the one started by submit.
        shadowOf(publish).clearNextStartedActivities();

        click(publish, R.id.event_publish_submit);
        // The progress stays up until the event is sent, so submit cannot be tapped a second time.
        Dialog progress = ShadowDialog.getLatestDialog();
        // The dialog is taken right after the click, while it is still the one submit raised.
        waitForHolding(progress::isShowing, publish::isFinishing);
        Intent next = shadowOf(publish).getNextStartedActivity();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(publish.isFinishing());

        MyEventActivity myEvents = Robolectric.buildActivity(MyEventActivity.class, next).setup().get();
        // Publishing lands on the published tab.
        assertEquals(MyEvent.Type.PUBLISH.ordinal(), myEvents.mViewPager.getCurrentItem());
        RecyclerView published = listOf(myEvents, MyEvent.Type.PUBLISH);
        waitFor(() -> findText(published, "后海骑行") != null);
        // The new event is listed with its under-review status label.
        assertNotNull(findText(published, "审核中"));

        // Not yet published: the row opens the form again, filled from the server.
        clickRow(findText(published, "后海骑行"));
        Intent toEdit = shadowOf(myEvents).getNextStartedActivity();
        assertEquals(EventPublishActivity.class.getName(), toEdit.getComponent().getClassName());
        EventPublishActivity edit = Robolectric.buildActivity(EventPublishActivity.class, toEdit).setup().get();
        // The edit form fills from the server asynchronously. The photo comes back as an internet
        // URL under "upload/", so submit uploaded the local file.
        waitFor(() -> "后海骑行".equals(text(edit, R.id.event_publish_title)));
        assertEquals("摄影", text(edit, R.id.event_publish_category));
        assertEquals("30", text(edit, R.id.event_publish_price));
        PhotoGroupView editPhotos = (PhotoGroupView) edit.findViewById(R.id.event_publish_images);
        assertEquals(1, editPhotos.getInternetUrls().size());
        assertTrue(editPhotos.getInternetUrls().get(0).contains("upload/"));
    }

    @Test
    public void aSubmitChecksTheFormInOrderButADraftSavesWithout() {
        loginAs(MOBILE, PASSWORD);
        EventPublishActivity publish = Robolectric.buildActivity(EventPublishActivity.class).setup().get();

        // Each refusal is shown at once, before anything is sent.
        click(publish, R.id.event_publish_submit);
        // Each empty field is refused in turn: title, start time, address, price, people count,
        // then introduction.
        assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());
        setText(publish, R.id.event_publish_title, "读诗会");
        click(publish, R.id.event_publish_submit);
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        setText(publish, R.id.event_publish_start_time, "2030-05-01");
        click(publish, R.id.event_publish_submit);
        assertEquals("请填写地址", ShadowToast.getTextOfLatestToast());
        setText(publish, R.id.event_publish_address, "北京市东城区");
        click(publish, R.id.event_publish_submit);
        assertEquals("请填写价格", ShadowToast.getTextOfLatestToast());
        // A free event needs no price.
        ((ToggleButton) publish.findViewById(R.id.event_publish_free)).setChecked(true);
        // Turning on free disables the price field and skips the price check.
        assertFalse(publish.findViewById(R.id.event_publish_price).isEnabled());
        click(publish, R.id.event_publish_submit);
        assertEquals("请填写人数", ShadowToast.getTextOfLatestToast());
        setText(publish, R.id.event_publish_people_number, "10");
        click(publish, R.id.event_publish_submit);
        assertEquals("请填写活动介绍", ShadowToast.getTextOfLatestToast());
        // None of the refusals started a screen.
        assertNull(shadowOf(publish).getNextStartedActivity());

        // A fresh form with only a title: saving a draft skips every check above.
        EventPublishActivity draft = Robolectric.buildActivity(EventPublishActivity.class).setup().get();
        setText(draft, R.id.event_publish_title, "还没想好的活动");
        click(draft, R.id.event_publish_save_draft);
        Intent next = waitForStarted(draft);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        MyEventActivity myEvents = Robolectric.buildActivity(MyEventActivity.class, next).setup().get();
        RecyclerView published = listOf(myEvents, MyEvent.Type.PUBLISH);
        waitFor(() -> findText(published, "还没想好的活动") != null);
        // A draft is listed among the published events with the unpublished label.
        assertNotNull(findText(published, "未发布"));
    }

    @Test
    public void myEventsTabsListTheServersEventsPerType() {
        loginAs(MOBILE, PASSWORD);
        // Mine opens it without a type: the first tab.
        Navigator.startMyEventActivity(getContext(), null);
        MyEventActivity myEvents = Robolectric.buildActivity(MyEventActivity.class,
                shadowOf(getApplication()).getNextStartedActivity()).setup().get();
        // A null type opens the pager on position 0.
        assertEquals(0, myEvents.mViewPager.getCurrentItem());
        View tabs = myEvents.findViewById(R.id.sliding_tab);
        assertNotNull(findText(tabs, "关注的活动"));
        assertNotNull(findText(tabs, "参加的活动"));
        assertNotNull(findText(tabs, "发布的活动"));

        RecyclerView followed = listOf(myEvents, MyEvent.Type.FOLLOWING);
        waitFor(() -> findText(followed, "胡同摄影漫步") != null);
        // Each tab lists exactly the server's events of that type for this user.
        assertEquals(1, followed.getAdapter().getItemCount());

        RecyclerView joined = listOf(myEvents, MyEvent.Type.PARTICIPATE);
        waitFor(() -> findText(joined, "《城南旧事》读书分享会") != null);
        assertEquals(1, joined.getAdapter().getItemCount());
        // A joined event opens its event screen.
        clickRow(findText(joined, "《城南旧事》读书分享会"));
        Intent toDetail = shadowOf(myEvents).getNextStartedActivity();
        assertEquals("com.loopeer.android.apps.idting4android.ui.activity.EventDetailActivity",
                toDetail.getComponent().getClassName());
        // The joined row opens the detail screen, passing the event id in extra_product_id.
        assertEquals("7004", toDetail.getStringExtra("extra_product_id"));

        // Called only to turn the pager so the published page gets created; the list itself is not
        // used.
        listOf(myEvents, MyEvent.Type.PUBLISH);
        MyEventFragment publishedPage = pageOf(myEvents, MyEvent.Type.PUBLISH);
        TextView empty = (TextView) publishedPage.getView().findViewById(R.id.empty);
        // This user has published nothing, so once the empty reply arrives the page shows its
        // empty text.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("没有发布的活动", empty.getText().toString());
    }

    @Test
    public void aPublishedEventShowsItsSignUpsBehindTheExpander() {
        // User 2 organizes 7001 (two sign-ups) and 7003 (none).
        loginAs("13800000002", PASSWORD);
        Navigator.startMyEventActivity(getContext(), MyEvent.Type.PUBLISH);
        MyEventActivity myEvents = Robolectric.buildActivity(MyEventActivity.class,
                shadowOf(getApplication()).getNextStartedActivity()).setup().get();
        RecyclerView published = listOf(myEvents, MyEvent.Type.PUBLISH);
        // Waits for both rows, since they arrive in the same reply.
        waitFor(() -> findText(published, "周末奥森夜跑团") != null && findText(published, "亲子自然观察营") != null);
        assertNotNull(findText(published, "已发布"));

        View row = rowOf(findText(published, "周末奥森夜跑团"));
        View expander = row.findViewById(R.id.my_event_participates_expander);
        View participants = row.findViewById(R.id.my_event_participates_container);
        // The expander shows only for an event with sign-ups, and the participant list stays
        // hidden until it is clicked.
        assertEquals(View.VISIBLE, expander.getVisibility());
        assertEquals(View.GONE, participants.getVisibility());
        expander.performClick();
        assertEquals(View.VISIBLE, participants.getVisibility());
        assertNotNull(findText(participants, "余晓"));
        assertNotNull(findText(participants, "13800000005"));
        // 7003 has no sign-ups, so its row hides the expander entirely.
        assertEquals(View.GONE, rowOf(findText(published, "亲子自然观察营"))
                .findViewById(R.id.my_event_participates_expander).getVisibility());

        // A published event opens its event screen, not the form.
        clickRow(findText(published, "周末奥森夜跑团"));
        // Published rows open the detail screen with the event id, while unpublished ones open the
        // form.
        assertEquals("7001", shadowOf(myEvents).getNextStartedActivity().getStringExtra("extra_product_id"));
    }

    // ---------------------------------------------------------------- helpers

    private android.app.Application getApplication() {
        // shadowOf on an Application gives the shadow that records the activities the application
        // context started.
        return (android.app.Application) getContext();
    }

    private EventProduct fetchEvent(String id) {
        // A one-element array lets the anonymous callback store the reply, since a captured local
        // cannot be reassigned.
        final Response<EventProduct>[] result = new Response[1];
        ServiceUtils.getApiService().productService().productDetailEvent(id, "7", "1",
                new Callback<Response<EventProduct>>() {
                    @Override
                    public void success(Response<EventProduct> response, retrofit.client.Response raw) {
                        result[0] = response;
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // A failed request becomes an AssertionError instead of leaving the result
                        // unset.
                        throw new AssertionError(error);
                    }
                });
        waitFor(() -> result[0] != null);
        // mData is the event inside the server's response wrapper.
        return result[0].mData;
    }

    /** Opens the sign-up form as the event screen's button does. */
    private EventRegisterActivity startRegister(EventProduct event) {
        // The activity is built from the exact intent Navigator started, so it receives the same
        // extras.
        Navigator.startEventRegisterActivity(getContext(), event);
        return Robolectric.buildActivity(EventRegisterActivity.class,
                shadowOf(getApplication()).getNextStartedActivity()).setup().get();
    }

    /** The screen's next started activity, waiting for the server's reply that starts it. */
    private Intent waitForStarted(Activity activity) {
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the lambda stores it while
        // testing it.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** A click, then the main looper runs so that the next click is not debounced. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling also runs posted work such as toasts and dialogs before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only works for EditText views; any other view type throws on the cast.
     */
    private static void setText(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private MyEventFragment pageOf(MyEventActivity activity, MyEvent.Type type) {
        // FragmentPagerAdapter tags each page "android:switcher:" plus the pager id and the
        // position. The fragment can only be found once that page has been created.
        return (MyEventFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + type.ordinal());
    }

    /** Turns the pager to the type's tab and gives that tab's list. */
    private RecyclerView listOf(MyEventActivity activity, MyEvent.Type type) {
        // Selecting the tab creates its page. The wait covers both the fragment and its view,
        // because getRecyclerView needs the view.
        activity.mViewPager.setCurrentItem(type.ordinal());
        waitFor(() -> pageOf(activity, type) != null && pageOf(activity, type).getView() != null);
        return pageOf(activity, type).getRecyclerView();
    }

    /** The view that shows the text, laying the whole tree out first; null if none. */
    private static View findText(View root, String text) {
        // A fixed 720 by 20000 exact size makes the RecyclerView bind and lay out every row before
        // searching, as on a very tall screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 20000);
        return find(root, text);
    }

    private static View find(View view, String text) {
        // Only a whole-text match counts. The search is depth-first, so the first match in child
        // order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row holding the view. */
    private static View rowOf(View view) {
        // Walks up until the parent is the RecyclerView. The view must sit inside one, or the walk
        // fails at the root.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static void clickRow(View view) {
        // The click goes to the row's my_event_container view. The looper then idles so posted
        // work from the click runs before the test reads the started intent.
        rowOf(view).findViewById(R.id.my_event_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
