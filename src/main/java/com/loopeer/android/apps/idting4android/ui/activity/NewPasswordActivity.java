/*
 * Sets a new password for a user identified by an id passed in the intent. onCreate binds the
 * views, creates the account service and reads the id. Tapping complete validates the two fields
 * locally, then sends the password with that id and closes the screen once the server answers.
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
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.api.ServiceUtils;
import com.loopeer.android.apps.idting4android.api.service.AccountService;
import com.loopeer.android.apps.idting4android.utils.FormUtil;

import retrofit.RetrofitError;

public class NewPasswordActivity extends BaseActivity {
    @InjectView(R.id.input_new_password)
    EditText mInputNewPassword;
    @InjectView(R.id.repeat_password)
    EditText mRepeatPassword;
    @InjectView(R.id.complete)
    Button mComplete;

    /**
     * Read from "extra_user_id" and sent as is; it is null when the extra is absent.
     */
    private String mId;

    private AccountService mAccountService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_password);

        ButterKnife.inject(this);
        init();
        parseIntent();
    }

    private void init() {
        mAccountService = ServiceUtils.getApiService().accountService();
    }

    private void parseIntent() {
        mId = getIntent().getStringExtra("extra_user_id");
    }

    @OnClick(R.id.complete)
    public void complete(View view) {
        String password = mInputNewPassword.getText().toString().trim();
        String repeatPassword = mRepeatPassword.getText().toString().trim();

        // Only the first field is checked for emptiness, so an empty repeat fails the equality
        // check instead. For example, "secret1" with an empty repeat shows the not-match toast.
        // The 6-to-20 length rule is checked last.
        if (TextUtils.isEmpty(password)) {
            showToast(getString(R.string.empty_pass));
        } else if (!password.equals(repeatPassword)) {
            showToast(getString(R.string.password_not_match));
        } else if (!FormUtil.isMatchLength(6, 20, password)) {
            showToast(getString(R.string.password_length_error));
        } else {
            mAccountService.setPass(mId, password, new retrofit.Callback<Response>() {
                @Override
                public void success(Response returnResponse, retrofit.client.Response response) {
                    // The screen closes on any reply from the server, whatever its success flag;
                    // only a transport failure keeps it open.
                    showToast(returnResponse.mMsg);
                    finish();
                }

                @Override
                public void failure(RetrofitError error) {
                    showToast(error.getMessage());
                }
            });
        }

    }

}
