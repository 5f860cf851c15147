/*
 * Recovers a password in one step. The user enters a phone number, asks for a verification code,
 * and submits both to AccountService.findPass. While the screen is started, an SMS receiver fills
 * the code field from incoming messages. A successful submission closes this screen and opens the
 * new-password screen with the returned Account, and every server message or network error is
 * shown as a toast.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.laputapp.http.Response;
import com.loopeer.android.apps.idting4android.IdtingApp;
import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.api.ServiceUtils;
import com.loopeer.android.apps.idting4android.api.service.AccountService;
import com.loopeer.android.apps.idting4android.model.Account;
import com.loopeer.android.apps.idting4android.receiver.SmsReceiver;
import com.loopeer.android.apps.idting4android.utils.CountDown;
import com.loopeer.android.apps.idting4android.utils.FormUtil;

import retrofit.RetrofitError;

public class FindPasswordActivity extends BaseActivity {

    @InjectView(R.id.phone_editText_content)
    EditText mPhoneEditTextContent;
    @InjectView(R.id.verification_editText_contact)
    EditText mVerificationEditTextContact;
    @InjectView(R.id.ok_button)
    Button mOkButton;
    @InjectView(R.id.send_verify_code)
    Button mSendVerifyCode;

    private SmsReceiver mSmsReceiver;
    /**
     * This is null until the first valid code request, so onDestroy cancels it only when it
     * exists.
     */
    private CountDown mCountDown;
    private AccountService mAccountService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        ButterKnife.inject(this);
        init();
    }

    private void init() {
        mAccountService = ServiceUtils.getApiService().accountService();
    }

    @OnClick({R.id.send_verify_code, R.id.ok_button})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_verify_code:
                sendVerifyCode();
                break;
            case R.id.ok_button:
                // Phone and code are sent trimmed, with no local emptiness check; the server's
                // message decides what the user sees.
                mAccountService.findPass(getPhone(), getCaptcha(), new retrofit.Callback<Response<Account>>() {
                    @Override
                    public void success(Response<Account> accountResponse, retrofit.client.Response response) {
                        showToast(accountResponse.mMsg);
                        if (accountResponse.isSuccessed()) {
                            // finish() only marks the activity to close, so this activity is still
                            // a valid context for starting the next screen right after.
                            finish();
                            Navigator.startNewPasswordActivity(FindPasswordActivity.this, accountResponse.mData);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        showToast(error.getMessage());
                    }
                });
                break;
        }
    }

    /**
     * Checks run in order. A blank number shows empty_phone, a number FormUtil.isTelephone rejects
     * shows error_phone, and only a number passing both starts the countdown and the request.
     */
    private void sendVerifyCode() {
        if (isEmptyPhone()){
            showToast(IdtingApp.getAppResources().getString(R.string.empty_phone));
        }else if (!FormUtil.isTelephone(getPhone())){
            showToast(IdtingApp.getAppResources().getString(R.string.error_phone));
        }else {
            // The countdown starts before the request and keeps running whatever the outcome,
            // since neither callback touches it.
            mCountDown = new CountDown(60 * 1000, 1000, mSendVerifyCode);
            mCountDown.start();
            mAccountService.sendCaptcha(getPhone(), "3", new retrofit.Callback<Response>() {
                @Override
                public void success(Response returnResponse, retrofit.client.Response response) {
                    showToast(returnResponse.mMsg);
                }

                @Override
                public void failure(RetrofitError error) {
                    showToast(error.getMessage());
                }
            });
        }
    }

    /**
     * Because of the trim, a field holding only spaces counts as empty.
     */
    private boolean isEmptyPhone() {
        return TextUtils.isEmpty(mPhoneEditTextContent.getText().toString().trim());
    }

    private String getPhone() {
        return mPhoneEditTextContent.getText().toString().trim();
    }

    private String getCaptcha() {
        return mVerificationEditTextContact.getText().toString().trim();
    }

    private boolean isEmptyCaptcha() {
        return TextUtils.isEmpty(mVerificationEditTextContact.getText().toString().trim());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mSmsReceiver);
        if (mCountDown != null) mCountDown.cancel();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart can run again after onStop, so the receiver from the previous start is
        // unregistered before a new one is registered. This leaves at most one registered.
        if (mSmsReceiver != null) {
            unregisterReceiver(mSmsReceiver);
        }
        mSmsReceiver = new SmsReceiver();
        IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        // Integer.MAX_VALUE is the highest priority the filter can ask for, so this receiver is
        // placed as early as possible for the SMS broadcast.
        intentFilter.setPriority(Integer.MAX_VALUE);
        registerReceiver(mSmsReceiver, intentFilter);
        // Each received message replaces the code field with whatever FormUtil.getCode extracts
        // from it.
        mSmsReceiver.setOnReceivedMessageListener(new SmsReceiver.MessageListener() {
            @Override
            public void onReceived(String message) {
                mVerificationEditTextContact.setText(FormUtil.getCode(message));
            }
        });
    }
}
