/*
 * Drives the sign-in screens through Robolectric against the stub server. Each test builds an
 * activity, fills fields by view id and clicks, then waits for the asynchronous server answer
 * before it checks toasts, the finishing state and the stored account. The helpers at the end hold
 * the shared steps: openLogin builds the login screen with both of its forms, logIn fills the
 * password form and clicks, click idles the main looper after each tap, and receiveSms broadcasts
 * a hand-built SMS. Captchas are read back from the stub server by mobile and a type code, so a
 * test that needs a code must click send and wait for the code first.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.loopeer.android.apps.idting4android.AppTestBase;
import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.utils.AccountUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J31-J35: log in, quick login by SMS code, register, find and change the password, against the
 * server replacement; then the form rules these screens rest on.
 */
public class LoginJobsTest extends AppTestBase {

    /**
     * The existing account every test logs in with, unless the test registers its own number.
     */
    private static final String MOBILE = "13800000000";
    private static final String PASSWORD = "123456";
    private static final String MAIN_ACTIVITY = "com.loopeer.android.apps.idting4android.ui.activity.MainActivity";

    @Test
    public void loginWithTheRightPasswordSavesTheAccountAndCloses() {
        LoginActivity activity = logIn(MOBILE, PASSWORD);
        // The login reply arrives asynchronously, so the screen finishing is the sign that the
        // server has answered; the toast and account checks only hold after it.
        waitFor(activity::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MOBILE, AccountUtils.getCurrentAccount().username);
        // The account is also persisted: the JSON stored under user_json in the USER_PREFERENCE
        // file must contain the mobile.
        assertTrue(getContext().getSharedPreferences("USER_PREFERENCE", Context.MODE_PRIVATE)
                .getString("user_json", "").contains(MOBILE));
    }

    @Test
    public void aLoginAnsweredAfterTheScreenIsLeftStillSavesTheAccount() {
        // The controller is kept so the screen can be torn down while the login request is still
        // pending.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        type(controller.get(), R.id.et_phone, MOBILE);
        type(controller.get(), R.id.et_password, PASSWORD);
        assertTrue(controller.get().findViewById(R.id.bn_login).performClick());
        // Pause, stop and destroy run before the answer is handled; the account must still be
        // saved, so the wait is on the login state rather than on the screen.
        controller.pause().stop().destroy();
        waitFor(AccountUtils::isLoggedIn);
        assertEquals(MOBILE, AccountUtils.getCurrentAccount().username);
    }

    @Test
    public void loginWithAWrongPasswordShowsTheServerMessage() {
        LoginActivity activity = logIn(MOBILE, "654321");
        // A wrong password leaves the screen open and nobody logged in; because the answer is
        // asynchronous, the test waits for the server's error text to appear as a toast.
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertFalse(AccountUtils.isLoggedIn());
    }

    @Test
    public void quickLoginWithTheCodeSentBySms() {
        LoginActivity activity = openLogin();
        // The quick-login form has its own phone field, separate from the password form's
        // et_phone.
        type(activity, R.id.phone_editText_content, MOBILE);
        click(activity, R.id.send_verify_code);
        // Type "1" is the captcha kind that the quick-login send asks for; aWrongCaptchaIsRefused
        // uses the same kind.
        waitFor(() -> StubServer.captchaFor(MOBILE, "1") != null);
        String code = StubServer.captchaFor(MOBILE, "1");

        // The code arrives only inside an SMS body; the next assertion shows the screen copies the
        // digits into the captcha field with no typing.
        receiveSms("【验证码】您的验证码是" + code + "，10分钟内有效。");
        assertEquals(code, text(activity, R.id.verification_editText_contact));
        click(activity, R.id.ok_button);
        waitFor(activity::isFinishing);
        assertEquals(MOBILE, AccountUtils.getCurrentAccount().username);
    }

    @Test
    public void registerANewMobileThenLogInWithIt() {
        // A number other than MOBILE, so registration works on an account separate from the shared
        // one.
        String mobile = "13912345678";
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(activity, R.id.telephone_number, mobile);
        click(activity, R.id.send_verify_code);
        // Registration asks for captcha type "2".
        waitFor(() -> StubServer.captchaFor(mobile, "2") != null);
        type(activity, R.id.verification_code, StubServer.captchaFor(mobile, "2"));
        type(activity, R.id.password, "abc123");
        click(activity, R.id.register);

        // A successful registration is signalled by the main screen being started, not by this
        // screen finishing.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MAIN_ACTIVITY, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(mobile, AccountUtils.getCurrentAccount().username);
        // The app's coin toast names the coins the server gave the new account.
        String coinMessage = ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
        // The coin amount is the text after the three-character marker; for a toast ending in the
        // marker followed by "20", the substring yields "20", which must equal the new account's
        // score.
        assertEquals(coinMessage.substring(coinMessage.indexOf("金币+") + 3), AccountUtils.getCurrentAccount().score);

        // Logging out first means the login that follows proves the registered password works on
        // its own.
        AccountUtils.logout();
        LoginActivity login = logIn(mobile, "abc123");
        waitFor(login::isFinishing);
        assertEquals(mobile, AccountUtils.getCurrentAccount().username);
    }

    @Test
    public void findThePasswordThenLogInWithTheNewOne() {
        // Password recovery asks for captcha type "3"; on success the screen finishes after
        // starting the next step.
        FindPasswordActivity activity = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        type(activity, R.id.phone_editText_content, MOBILE);
        click(activity, R.id.send_verify_code);
        waitFor(() -> StubServer.captchaFor(MOBILE, "3") != null);
        type(activity, R.id.verification_editText_contact, StubServer.captchaFor(MOBILE, "3"));
        click(activity, R.id.ok_button);
        waitFor(activity::isFinishing);

        // The intent the recovery screen started is passed to buildActivity unchanged, so the
        // new-password screen gets whatever that screen put in it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        NewPasswordActivity newPassword = Robolectric.buildActivity(NewPasswordActivity.class, next).setup().get();
        type(newPassword, R.id.input_new_password, "newpass1");
        type(newPassword, R.id.repeat_password, "newpass1");
        click(newPassword, R.id.complete);
        waitFor(newPassword::isFinishing);

        // The login with the new password must succeed with no logout first, since recovery never
        // logged anyone in.
        LoginActivity login = logIn(MOBILE, "newpass1");
        waitFor(login::isFinishing);
        assertTrue(AccountUtils.isLoggedIn());
    }

    @Test
    public void changeThePasswordThenLogInWithTheNewOne() {
        // The change screen needs a logged-in account; loggedOutTheLoginGatesLeadToTheLoginScreen
        // shows it closes otherwise.
        loginAs(MOBILE, PASSWORD);
        ModifyPasswordActivity activity = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        type(activity, R.id.old_password, PASSWORD);
        type(activity, R.id.new_password, "changed1");
        type(activity, R.id.repeat_new_password, "changed1");
        click(activity, R.id.ok);
        waitFor(activity::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        AccountUtils.logout();
        LoginActivity login = logIn(MOBILE, "changed1");
        waitFor(login::isFinishing);
        assertTrue(AccountUtils.isLoggedIn());
    }

    @Test
    public void loggedOutTheLoginGatesLeadToTheLoginScreen() throws Exception {
        // Without loginAs, setup alone shows the please-login toast, starts LoginActivity and
        // finishes the change screen.
        ModifyPasswordActivity activity = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        assertEquals(activity.getString(R.string.please_login), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // While logged out, checkLoginToLogin returns false and starts the login screen again as a
        // side effect.
        assertFalse(Navigator.checkLoginToLogin(activity));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // My collections and my following open the login screen once and ask the server nothing.
        for (Class<? extends Activity> gate : Arrays.asList(CollectionActivity.class, MyFollowingActivity.class)) {
            // Reset so that a toast from the previous iteration cannot spoil the null check below.
            ShadowToast.reset();
            Activity list = Robolectric.buildActivity(gate).setup().get();
            assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
            assertTrue(list.isFinishing());
            // Half a second of real time plus an idle gives any delayed request or second redirect
            // a chance to surface; neither may appear.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(list).getNextStartedActivity());
            assertNull(ShadowToast.getLatestToast());
        }
    }

    @Test
    public void eachEmptyFieldIsRefused() {
        // Each form below is filled in every field but one, so each toast reports a single missing
        // input.
        LoginActivity login = openLogin();
        type(login, R.id.et_phone, MOBILE);
        click(login, R.id.bn_login);
        // Only the phone is typed, so the password form refuses.
        assertToast(login, R.string.login_input_error);
        // Send code reads the quick-login phone field, which is still empty here even though
        // et_phone is filled.
        click(login, R.id.send_verify_code);
        assertToast(login, R.string.empty_phone);
        type(login, R.id.phone_editText_content, MOBILE);
        // The phone is given, but there is no captcha.
        click(login, R.id.ok_button);
        assertToast(login, R.string.empty_phone_or_captcha);

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.telephone_number, "13912345678");
        type(register, R.id.password, "abc123");
        click(register, R.id.register);
        assertToast(register, R.string.empty_phone_pass_captcha);

        NewPasswordActivity newPassword = Robolectric.buildActivity(NewPasswordActivity.class).setup().get();
        type(newPassword, R.id.repeat_password, "abc123");
        click(newPassword, R.id.complete);
        // Only the repeat field is filled; the new password itself is empty.
        assertToast(newPassword, R.string.empty_pass);

        loginAs(MOBILE, PASSWORD);
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        type(modify, R.id.new_password, "abc123");
        type(modify, R.id.repeat_new_password, "abc123");
        click(modify, R.id.ok);
        // The old password is left empty while both new fields are filled.
        assertToast(modify, R.string.empty_all);
    }

    @Test
    public void aMalformedPhoneGetsNoCode() {
        LoginActivity login = openLogin();
        // Ten digits. The register case below has eleven digits but starts with 2, and the
        // recovery case has twelve, so the length and the leading digit are both checked.
        type(login, R.id.phone_editText_content, "1380000000");
        click(login, R.id.send_verify_code);
        assertToast(login, R.string.error_phone);
        // A refused number starts no countdown, so the send button stays enabled.
        assertTrue(login.findViewById(R.id.send_verify_code).isEnabled());

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.telephone_number, "23912345678");
        click(register, R.id.send_verify_code);
        assertToast(register, R.string.error_phone);

        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        type(find, R.id.phone_editText_content, "138000000001");
        click(find, R.id.send_verify_code);
        assertToast(find, R.string.error_phone);
        // No captcha was issued for the refused twelve-digit number.
        assertNull(StubServer.captchaFor("138000000001", "3"));
    }

    @Test
    public void passwordsOfFiveCharactersOrThatDoNotMatchAreRefused() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.telephone_number, "13912345678");
        type(register, R.id.verification_code, "123456");
        // Five characters are refused; six-character passwords such as abc123 pass elsewhere in
        // this class.
        type(register, R.id.password, "abc12");
        click(register, R.id.register);
        assertToast(register, R.string.password_length_error);

        NewPasswordActivity newPassword = Robolectric.buildActivity(NewPasswordActivity.class).setup().get();
        type(newPassword, R.id.input_new_password, "abc123");
        type(newPassword, R.id.repeat_password, "abc124");
        click(newPassword, R.id.complete);
        // The two entries differ only in their last character.
        assertToast(newPassword, R.string.password_not_match);
        type(newPassword, R.id.input_new_password, "abc12");
        type(newPassword, R.id.repeat_password, "abc12");
        click(newPassword, R.id.complete);
        assertToast(newPassword, R.string.password_length_error);

        loginAs(MOBILE, PASSWORD);
        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        type(modify, R.id.old_password, PASSWORD);
        type(modify, R.id.new_password, "abc123");
        type(modify, R.id.repeat_new_password, "abc1234");
        click(modify, R.id.ok);
        assertToast(modify, R.string.newpass_not_match);
        type(modify, R.id.new_password, "abc12");
        type(modify, R.id.repeat_new_password, "abc12");
        click(modify, R.id.ok);
        assertToast(modify, R.string.password_length_error);
        // After both refusals the change screen stays open.
        assertFalse(modify.isFinishing());
    }

    @Test
    public void theCountdownsEndEnablesTheSendButtonAgain() {
        FindPasswordActivity activity = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        Button send = (Button) activity.findViewById(R.id.send_verify_code);
        // The label before the countdown, to compare with once the countdown has ended.
        String label = send.getText().toString();
        type(activity, R.id.phone_editText_content, MOBILE);
        click(activity, R.id.send_verify_code);
        assertFalse(send.isEnabled());
        // The click disables the button and shows the countdown text formatted with 60 seconds.
        assertEquals(activity.getString(R.string.count_down_resend, 60), send.getText().toString());

        // Worked timing: after 59 seconds of looper time the countdown is still running; 2 more
        // seconds (61 in all) pass its end, which re-enables the button and restores the original
        // label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertFalse(send.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(send.isEnabled());
        assertEquals(label, send.getText().toString());
    }

    @Test
    public void aWrongCaptchaIsRefused() {
        LoginActivity login = openLogin();
        type(login, R.id.phone_editText_content, MOBILE);
        click(login, R.id.send_verify_code);
        waitFor(() -> StubServer.captchaFor(MOBILE, "1") != null);
        // wrong() gives a six-digit code that differs from the issued one.
        type(login, R.id.verification_editText_contact, wrong(StubServer.captchaFor(MOBILE, "1")));
        click(login, R.id.ok_button);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(AccountUtils.isLoggedIn());

        String mobile = "13912345678";
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.telephone_number, mobile);
        click(register, R.id.send_verify_code);
        waitFor(() -> StubServer.captchaFor(mobile, "2") != null);
        type(register, R.id.verification_code, wrong(StubServer.captchaFor(mobile, "2")));
        type(register, R.id.password, "abc123");
        // Cleared so the wait below cannot be met by the same text left over from the login
        // attempt above.
        ShadowToast.reset();
        click(register, R.id.register);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused registration starts no screen.
        assertNull(shadowOf(register).getNextStartedActivity());
        assertFalse(AccountUtils.isLoggedIn());
    }

    @Test
    public void aRestartedScreenLeavesNoSmsReceiverBehind() {
        // The receiver count before any screen exists, used as the baseline.
        int receivers = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size();
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Going through restart runs start and resume twice; after the final destroy the receiver
        // count must still be back at the baseline.
        login.pause().stop().restart().start().resume().pause().stop().destroy();
        Robolectric.buildActivity(RegisterActivity.class).setup()
                .pause().stop().restart().start().resume().pause().stop().destroy();
        assertEquals(receivers, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size());
        // An SMS now reaches no listener of a closed screen.
        receiveSms("您的验证码是123456");
    }

    @Test
    public void aCodeSentAfterTheScreenClosedIsDroppedQuietly() {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        type(login.get(), R.id.phone_editText_content, MOBILE);
        assertTrue(login.get().findViewById(R.id.send_verify_code).performClick());
        // The screen is destroyed right after the send click, while the captcha request is still
        // in flight.
        login.pause().stop().destroy();
        // Once the server has issued the code, its reply is on the way back to the destroyed
        // screen.
        waitFor(() -> StubServer.captchaFor(MOBILE, "1") != null);
        // Give the reply time to be posted, then run it on the main looper; there is no assertion,
        // so the test passes as long as handling the late reply throws nothing.
        android.os.SystemClock.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---------------------------------------------------------------- helpers

    private LoginActivity openLogin() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Idling lets work the screen posts during setup run before any field is typed.
        shadowOf(Looper.getMainLooper()).idle();
        // Both the password form's phone field and the quick-login one must be present in the view
        // tree.
        assertNotNull(activity.findViewById(R.id.et_phone));
        assertNotNull(activity.findViewById(R.id.phone_editText_content));
        return activity;
    }

    /**
     * Fills the password form and clicks, without waiting; each caller waits for the outcome it
     * expects.
     */
    private LoginActivity logIn(String mobile, String password) {
        LoginActivity activity = openLogin();
        type(activity, R.id.et_phone, mobile);
        type(activity, R.id.et_password, password);
        click(activity, R.id.bn_login);
        return activity;
    }

    /**
     * setText fires the field's text watchers just as typing would.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks, then lets the main looper run (the click debouncing re-arms from there). */
    private static void click(Activity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only the latest toast is compared, so an earlier toast with the same text would also pass.
     */
    private static void assertToast(Activity activity, int resId) {
        assertEquals(activity.getString(resId), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns a six-digit code that always differs from code: "111111" maps to "222222", and
     * anything else, for example "482913", maps to "111111".
     */
    private static String wrong(String code) {
        return "111111".equals(code) ? "222222" : "111111";
    }

    /** Delivers an SMS as the phone would: an SMS_RECEIVED broadcast with one GSM deliver PDU. */
    private void receiveSms(String body) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00);                                    // no SMSC address
        pdu.write(0x04);                                    // SMS-DELIVER, no more messages
        pdu.write(8);                                       // sender: 8 digits, 10690000
        pdu.write(0x81);
        pdu.write(new byte[]{0x01, (byte) 0x96, 0x00, 0x00}, 0, 4);
        pdu.write(0x00);                                    // protocol id
        pdu.write(0x08);                                    // UCS-2 text
        pdu.write(new byte[]{0x52, 0x10, 0x10, 0x21, 0x43, 0x65, 0x00}, 0, 7);
        // UTF-16BE matches the UCS-2 coding declared earlier; the length byte that follows counts
        // octets, so a 10-character body writes 20.
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        // write keeps only the low 8 bits, so the body must stay within 127 characters for the
        // length to be right.
        pdu.write(text.length);
        pdu.write(text, 0, text.length);
        Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
        // The PDUs travel as an Object array of byte arrays under the pdus key, with format 3gpp;
        // these are the extras the framework's SMS parsing reads.
        intent.putExtra("pdus", new Object[]{pdu.toByteArray()});
        intent.putExtra("format", "3gpp");
        // The broadcast is ordered, as the system sends SMS_RECEIVED; the idle afterwards runs the
        // receivers before the caller asserts.
        getContext().sendOrderedBroadcast(intent, null);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
