/*
 * Registers a new account by phone number, password and SMS verification code. A send-code tap
 * checks the number, starts a 60-second countdown on the button and asks the account service for a
 * code. An SMS receiver registered in onStart writes a code taken from each incoming message into
 * the code field. A register tap checks all three inputs and, on a successful response, saves the
 * returned account and opens the main screen. onDestroy releases the receiver and the countdown.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.loopeer.android.apps.idting4android.utils.AccountUtils;
import com.loopeer.android.apps.idting4android.utils.CountDown;
import com.loopeer.android.apps.idting4android.utils.FormUtil;

import retrofit.Callback;
import retrofit.RetrofitError;

public class RegisterActivity extends BaseActivity {

    private static final String TAG = RegisterActivity.class.getSimpleName();
    @InjectView(R.id.telephone_number)
    EditText mTelephoneNumber;
    @InjectView(R.id.verification_code)
    EditText mVerificationCode;
    @InjectView(R.id.password)
    EditText mPassword;
    @InjectView(R.id.send_verify_code)
    Button mSendVerifyCode;
    @InjectView(R.id.register)
    Button mRegister;
    private AccountService mAccountService;
    /**
     * Null until the first valid send-code tap; mSmsReceiver below is set in each onStart.
     */
    private CountDown mCountDown;
    private SmsReceiver mSmsReceiver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Views must be bound before any click, since every handler reads the input fields.
        ButterKnife.inject(this);
        init();
    }

    private void init() {
        mAccountService = ServiceUtils.getApiService().accountService();
    }

    @OnClick({R.id.send_verify_code, R.id.register})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_verify_code:
                sendVerifyCode();
                break;
            case R.id.register:
                doRegister();
                break;
            default:
                break;
        }
    }

    private void doRegister() {
        // A blank field stops with one message. Otherwise the trimmed password goes to
        // FormUtil.isMatchLength with bounds 6 and 20. Because of the trim, "  abc  " is checked
        // as three characters.
        if (isEmptyPhone() || isEmptyPass() || isEmptyCaptcha()) {
            showToast(getString(R.string.empty_phone_pass_captcha));
        } else if (!FormUtil.isMatchLength(6, 20, getPass())) {
            showToast(getString(R.string.password_length_error));

        } else {
            mAccountService.register(getPhone(), getPass(), getCaptcha(), new Callback<Response<Account>>() {
                @Override
                public void success(Response<Account> accountResponse, retrofit.client.Response response) {
                    // The server message is shown for every response; only a success with account
                    // data logs the user in by making the account current, saving it and opening
                    // the main screen.
                    showToast(accountResponse.mMsg);
                    if (accountResponse.isSuccessed() && accountResponse.mData != null) {
                        AccountUtils.showScoreMessage(RegisterActivity.this, Account.SignType.REGISTER);
                        AccountUtils.setCurrentAccount(accountResponse.mData);
                        AccountUtils.save();
                        Navigator.startMainActivity(RegisterActivity.this);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    Log.d(TAG, error.getMessage());
                    showToast(error.getMessage());
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the receiver from the last onStart and cancels a running countdown so that it
        // stops updating the button after the screen is gone.
        unregisterReceiver(mSmsReceiver);
        if (mCountDown != null) {
            mCountDown.cancel();
        }
    }

    private String getPhone() {
        return mTelephoneNumber.getText().toString().trim();
    }

    /**
     * Whitespace-only input counts as empty because the text is trimmed first, matching the
     * trimmed value that getPhone sends.
     */
    private boolean isEmptyPhone() {
        return TextUtils.isEmpty(mTelephoneNumber.getText().toString().trim());
    }

    private String getPass() {
        return mPassword.getText().toString().trim();
    }

    private boolean isEmptyPass() {
        return TextUtils.isEmpty(mPassword.getText().toString().trim());
    }

    private String getCaptcha() {
        return mVerificationCode.getText().toString().trim();
    }

    private boolean isEmptyCaptcha() {
        return TextUtils.isEmpty(mVerificationCode.getText().toString().trim());
    }

    private void sendVerifyCode() {
        if (isEmptyPhone()) {
            showToast(IdtingApp.getAppResources().getString(R.string.empty_phone));
        } else if (!FormUtil.isTelephone(getPhone())) {
            showToast(IdtingApp.getAppResources().getString(R.string.error_phone));
        } else {
            // The countdown starts before the request returns, so the button runs its 60,000 ms
            // countdown with 1,000 ms ticks even if the request later fails.
            mCountDown = new CountDown(60000, 1000, mSendVerifyCode);
            mCountDown.start();
            mAccountService.sendCaptcha(getPhone(), "2", new Callback<Response>() {
                @Override
                public void success(Response response, retrofit.client.Response rawResponse) {
                    showToast(response.mMsg);
                }

                @Override
                public void failure(RetrofitError error) {
                    showToast(error.getMessage());
                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Unregistering the old receiver before replacing the field stops a receiver from the
        // previous start from staying registered with no reference left to remove it.
        if (mSmsReceiver != null) {
            unregisterReceiver(mSmsReceiver);
        }
        mSmsReceiver = new SmsReceiver();
        // Each start registers a new receiver for incoming SMS, in place of the previous one.
        IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        // The highest priority puts this receiver ahead of lower-priority receivers of the ordered
        // SMS_RECEIVED broadcast.
        filter.setPriority(Integer.MAX_VALUE);
        registerReceiver(mSmsReceiver, filter);
        mSmsReceiver.setOnReceivedMessageListener(new SmsReceiver.MessageListener() {
            @Override
            public void onReceived(String message) {
                // Whatever the user typed is replaced by FormUtil.getCode's result for the message
                // body.
                mVerificationCode.setText(FormUtil.getCode(message));

            }
        });
    }
}
