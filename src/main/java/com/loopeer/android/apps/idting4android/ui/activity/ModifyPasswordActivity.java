/*
 * Lets a signed-in user change their password. onCreate binds the views and runs init, which sends
 * a user who is not logged in to the login screen and finishes this one, then fetches the account
 * service. Tapping ok reads the three fields and checks them locally. Only if every check passes
 * does it send the old and new passwords with the current account's id and token, and a successful
 * reply closes the screen.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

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
import com.loopeer.android.apps.idting4android.utils.AccountUtils;
import com.loopeer.android.apps.idting4android.utils.FormUtil;

import retrofit.RetrofitError;

public class ModifyPasswordActivity extends BaseActivity {
    @InjectView(R.id.old_password)
    EditText mOldPassword;
    @InjectView(R.id.new_password)
    EditText mNewPassword;
    @InjectView(R.id.repeat_new_password)
    EditText mRepeatNewPassword;
    @InjectView(R.id.ok)
    Button mOk;

    private AccountService mAccountService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        ButterKnife.inject(this);
        init();
    }

    private void init() {
        // A user who is not logged in sees a toast, is sent to login, and this activity finishes.
        if (!AccountUtils.isLoggedIn()){
            showToast(IdtingApp.getAppResources().getString(R.string.please_login));
            Navigator.startLoginActivity(this);
            finish();
        }

        mAccountService = ServiceUtils.getApiService().accountService();
    }

    @OnClick(R.id.ok)
    public void ok(View view) {
        // The account is read at click time and supplies the id and token for the request.
        Account account = AccountUtils.getCurrentAccount();

        // Trimming means that leading and trailing spaces never count as part of a password or
        // toward its length.
        String oldPass = mOldPassword.getText().toString().trim();
        String newPass = mNewPassword.getText().toString().trim();
        String repeatPass = mRepeatNewPassword.getText().toString().trim();


        // The checks run in order and stop at the first failure: any empty field, then a new
        // password that differs from its repeat, then the 6-to-20 length rule. For example, new
        // "abcd" with repeat "abce" stops at the mismatch toast and never reaches the length
        // check. Only the new password is length-checked; the old one just has to be non-empty.
        if ((TextUtils.isEmpty(oldPass)) || TextUtils.isEmpty(newPass) || TextUtils.isEmpty(repeatPass)) {
            showToast(getString(R.string.empty_all));
        } else if (!newPass.equals(repeatPass)) {
            showToast(getString(R.string.newpass_not_match));
        } else if (!FormUtil.isMatchLength(6, 20, newPass)) {
            showToast(getString(R.string.password_length_error));
        } else {

            mAccountService.updatePass(account.id, account.token, oldPass,
                    newPass, new retrofit.Callback<Response>() {
                        @Override
                        public void success(Response returnResponse, retrofit.client.Response response) {
                            // The server's message is shown for every reply, whether it succeeded
                            // or not.
                            showToast(returnResponse.mMsg);
                            // checkIsLogin is consulted before the success flag. The screen closes
                            // only when both hold; otherwise it stays open for another try.
                            if(AccountUtils.checkIsLogin(ModifyPasswordActivity.this, returnResponse)) {
                                if (returnResponse.isSuccessed()) {
                                    finish();
                                }
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // Transport errors show the exception text and keep the form as
                            // entered.
                            showToast(error.getMessage());
                        }
                    });
        }
    }
}
