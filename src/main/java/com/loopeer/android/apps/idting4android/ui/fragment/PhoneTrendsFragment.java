/*
 * Logs a user in inside LoginActivity using a phone number and an SMS code. The send button checks
 * the phone number, starts a 60-second countdown on itself and asks the service to send a code.
 * While the fragment is started, an SMS receiver pulls a code out of each incoming message into
 * the code field. The OK button checks both fields and calls the quick-login service; a successful
 * reply with data stores the account and closes the activity. Every service callback returns early
 * once the fragment has left its activity.
 */
package com.loopeer.android.apps.idting4android.ui.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.laputapp.http.Response;
import com.loopeer.android.apps.idting4android.IdtingApp;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.api.ServiceUtils;
import com.loopeer.android.apps.idting4android.api.service.AccountService;
import com.loopeer.android.apps.idting4android.model.Account;
import com.loopeer.android.apps.idting4android.receiver.SmsReceiver;
import com.loopeer.android.apps.idting4android.ui.activity.LoginActivity;
import com.loopeer.android.apps.idting4android.utils.AccountUtils;
import com.loopeer.android.apps.idting4android.utils.CountDown;
import com.loopeer.android.apps.idting4android.utils.FormUtil;

import retrofit.Callback;
import retrofit.RetrofitError;

public class PhoneTrendsFragment extends BaseFragment {
    @InjectView(R.id.phone_editText_content)
    EditText mPhoneEditTextContent;
    @InjectView(R.id.send_verify_code)
    Button mSendVerifyCode;
    @InjectView(R.id.verification_editText_contact)
    EditText mVerificationEditTextContact;
    @InjectView(R.id.ok_button)
    Button mOkButton;
    private AccountService mAccountService;
    /**
     * Created on each accepted send-code tap and null until the first one, which is why
     * onDestroyView checks it before cancelling.
     */
    private CountDown mTimeCount;
    /**
     * Registered in onStart, and unregistered in onDestroyView or when onStart runs again.
     */
    private SmsReceiver mSmsReceiver;

    @OnClick({R.id.send_verify_code,
            R.id.ok_button})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_verify_code:
                sendVerifyCode();
                break;
            case R.id.ok_button:
                doLogin();
                break;
        }
    }

    public static Fragment newInstance() {
        return new PhoneTrendsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAccountService = ServiceUtils.getApiService().accountService();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_telephone_trends_login, container, false);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    private void doLogin() {
        // Both fields are trimmed before the emptiness check, so input of only spaces counts as
        // empty and no request is sent.
        if (isEmptyPhone() || isEmptyCaptcha()) {
            ((LoginActivity) getActivity()).showToast(IdtingApp.getAppResources().getString(R.string.empty_phone_or_captcha));
            return;
        }

        ((LoginActivity) getActivity()).showProgressLoading("");
        // Sends the trimmed phone and code; the progress shown just above is dismissed in either
        // callback.
        mAccountService.quickLogin(getPhone(), getCaptcha(), new Callback<Response<Account>>() {
            @Override
            public void success(Response<Account> accountResponse, retrofit.client.Response response) {
                // The screen may be gone by the time the reply arrives.
                if (getActivity() == null) {
                    return;
                }
                ((LoginActivity) getActivity()).dismissProgressLoading();
                ((LoginActivity) getActivity()).showToast(accountResponse.mMsg);
                // The server message is shown whether or not login worked; the account is kept
                // only when the reply reports success and carries data.
                if (accountResponse.isSuccessed() && accountResponse.mData != null) {
                    AccountUtils.setCurrentAccount(accountResponse.mData);
                    AccountUtils.save();
                    getActivity().finish();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (getActivity() == null) {
                    return;
                }
                ((LoginActivity) getActivity()).dismissProgressLoading();
                ((LoginActivity) getActivity()).showToast(error.getMessage());
            }
        });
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

    private boolean isEmptyPhone() {
        return TextUtils.isEmpty(mPhoneEditTextContent.getText().toString().trim());
    }

    private void sendVerifyCode() {
        // Checks run in order: an empty phone first, then the FormUtil format check; either
        // failure shows its own toast and nothing is sent.
        if (isEmptyPhone()) {
            ((LoginActivity) getActivity()).showToast(IdtingApp.getAppResources().getString(R.string.empty_phone));
            return;
        }
        if (!FormUtil.isTelephone(getPhone())) {
            ((LoginActivity) getActivity()).showToast(IdtingApp.getAppResources().getString(R.string.error_phone));
            return;
        }
        // A 60000 ms countdown in 1000 ms steps, tied to the send button; it starts before the
        // request is made, so it runs even if sending fails.
        mTimeCount = new CountDown(60000L, 1000L, mSendVerifyCode);
        mTimeCount.start();
        // The second argument is the fixed value "1"; either reply only shows a toast and leaves
        // the countdown running.
        mAccountService.sendCaptcha(getPhone(), "1", new Callback<Response>() {
            @Override
            public void success(Response returnResponse, retrofit.client.Response response) {
                if (getActivity() == null) {
                    return;
                }
                ((LoginActivity) getActivity()).showToast(returnResponse.mMsg);
            }

            @Override
            public void failure(RetrofitError error) {
                if (getActivity() == null) {
                    return;
                }
                ((LoginActivity) getActivity()).showToast(error.getMessage());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in onStart; the countdown is cancelled only if a code was
        // ever requested.
        getActivity().unregisterReceiver(mSmsReceiver);
        ButterKnife.reset(this);
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A repeat onStart first drops the receiver it registered last time, so only one receiver
        // is registered at a time.
        if (mSmsReceiver != null) {
            getActivity().unregisterReceiver(mSmsReceiver);
        }
        mSmsReceiver = new SmsReceiver();
        IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        // Integer.MAX_VALUE is the highest priority for the ordered SMS_RECEIVED broadcast,
        // placing this receiver ahead of lower-priority ones.
        intentFilter.setPriority(Integer.MAX_VALUE);
        getActivity().registerReceiver(mSmsReceiver, intentFilter);
        // Each received message goes through FormUtil.getCode, and the result replaces the text in
        // the code field.
        mSmsReceiver.setOnReceivedMessageListener(new SmsReceiver.MessageListener() {
            @Override
            public void onReceived(String message) {
                mVerificationEditTextContact.setText(FormUtil.getCode(message));
            }
        });
    }
}
