/*
 * Shows a phone-and-password login form. A login click trims both inputs and toasts an error if
 * either is empty; otherwise it shows a progress indicator and calls the account service
 * asynchronously. On a successful response with data, it stores the account as current, saves it
 * and finishes the host activity. The forgot-password text opens a separate screen. The host
 * activity must be a LoginActivity, because every login path casts to it.
 */
package com.loopeer.android.apps.idting4android.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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
import com.loopeer.android.apps.idting4android.ui.activity.LoginActivity;
import com.loopeer.android.apps.idting4android.utils.AccountUtils;

import retrofit.Callback;
import retrofit.RetrofitError;

public class AccountLoginFragment extends BaseFragment {
    @InjectView(R.id.et_phone)
    EditText mEtPhone;
    @InjectView(R.id.et_password)
    EditText mEtPassword;
    @InjectView(R.id.bn_login)
    Button mBnLogin;
    @InjectView(R.id.tv_forget_password)
    TextView mTvForgetPassword;

    private AccountService mAccountService;

    public static Fragment newInstance() {
        return new AccountLoginFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The service is fetched in onCreate, so it is ready before the view exists and before any
        // click.
        mAccountService = ServiceUtils.getApiService().accountService();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_login, container, false);
        // Injection runs after inflation, because the views are looked up inside the inflated
        // layout.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @OnClick({R.id.bn_login, R.id.tv_forget_password})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.bn_login:
                doLogin();
                break;
            case R.id.tv_forget_password:
                Navigator.startFindPasswordActivity(getActivity());
                break;
            default:
                break;
        }
    }

    private void doLogin() {
        String phone = mEtPhone.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        // The cast throws ClassCastException if this fragment is hosted by any activity other than
        // LoginActivity.
        final LoginActivity thisActivity = (LoginActivity) getActivity();
        // Both values are checked after trimming, so input of only spaces, such as "  ", becomes
        // "" and takes the error branch.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)) {
            thisActivity.showProgressLoading("");
            mAccountService.login(phone, password, new Callback<Response<Account>>() {
                @Override
                public void success(Response<Account> accountResponse, retrofit.client.Response response) {
                    thisActivity.dismissProgressLoading();
                    // The server message is toasted whether or not the login succeeded.
                    thisActivity.showToast(accountResponse.mMsg);
                    // The account is stored only when the response is flagged successful and
                    // carries data; otherwise the screen stays open after the toast.
                    if (accountResponse.isSuccessed() && accountResponse.mData != null) {
                        AccountUtils.setCurrentAccount(accountResponse.mData);
                        AccountUtils.save();
                        thisActivity.finish();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // Any network or conversion failure also removes the progress indicator, so
                    // the user can try again.
                    thisActivity.dismissProgressLoading();
                    thisActivity.showToast(error.getMessage());
                }
            });
        } else {
            thisActivity.showToast(IdtingApp.getAppResources().getString(R.string.login_input_error));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the fragment holds no views once its view hierarchy is
        // destroyed.
        ButterKnife.reset(this);
    }

}
