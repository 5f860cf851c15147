/*
 * Collects a feedback text and a contact string and sends them through FeedbackService. onCreate
 * binds the views, gets the service, and sets the hints and toast resources. The menu's done item
 * triggers sendFeedback, which requires both fields to be non-empty before making the call. On
 * success a thank-you toast is shown and the screen closes; a failure shows a toast only when the
 * error is a network error.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.laputapp.http.Response;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.api.ServiceUtils;
import com.loopeer.android.apps.idting4android.api.service.FeedbackService;

import retrofit.RetrofitError;

public class FeedbackActivity extends BaseActivity {

    @InjectView(R.id.feedback_editText_content)
    EditText mContentEditText;
    @InjectView(R.id.feedback_editText_contact)
    EditText mContactEditText;

    private FeedbackService mFeedbackService;
    /**
     * String resource ids set in setupEditText and read by sendFeedback and its success callback.
     */
    private int mNoContentToastRes;
    private int mThanksToastRes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.inject(this);
        mFeedbackService = ServiceUtils.getApiService().feedbackService();
        setupEditText();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_feedback, menu);
        return true;
    }

    /**
     * The done item sends feedback and reports the event as handled; every other item, such as
     * home, goes to the parent.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case R.id.menu_done:
                sendFeedback();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    private void setupEditText() {
        mContentEditText.setHint(getString(R.string.feedback_suggest));
        mContactEditText.setHint(getString(R.string.feedback_contact_hint));

        mNoContentToastRes = R.string.toast_no_content_suggest;
        mThanksToastRes = R.string.toast_thanks_suggest;
    }

    private void sendFeedback() {
        String content = mContentEditText.getText().toString();
        String phone = mContactEditText.getText().toString();
        // Content is checked before contact, so with both empty only the no-content toast appears.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, mNoContentToastRes, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, getString(R.string.feedback_contact_hint), Toast.LENGTH_SHORT).show();
        } else {
            // Reads the same field as phone, so contact and phone hold the same text.
            String contact = mContactEditText.getText().toString();
            retrofit.Callback<Response> callback = new retrofit.Callback<Response>() {
                @Override
                public void success(Response response, retrofit.client.Response rawResponse) {
                    Toast.makeText(FeedbackActivity.this, mThanksToastRes, Toast.LENGTH_SHORT).show();
                    finish();

                }

                @Override
                public void failure(RetrofitError error) {
                    // Only network-kind errors are reported; any other failure leaves the screen
                    // open with no message.
                    if (error.getKind() == RetrofitError.Kind.NETWORK) {
                        Toast.makeText(FeedbackActivity.this, R.string.toast_network_error, Toast.LENGTH_SHORT).show();
                    }
                }
            };
            mFeedbackService.sendFeedback(content, contact, callback);
        }
    }
}
