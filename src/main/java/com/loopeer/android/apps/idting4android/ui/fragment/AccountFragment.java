/*
 * Shows the account tab. A logged-in user sees a name, intro, avatar, score and sign status; a
 * logged-out user sees sign-in and register buttons, and the list rows open other screens through
 * Navigator. onCreateView inflates and binds the views, creates the database adapter and the API
 * service, and starts a background count of new messages that drives the red point. updateViews
 * reads the current account from AccountUtils and runs on view creation, on every resume and after
 * each account refresh, so every redraw depends on the state held there.
 */
package com.loopeer.android.apps.idting4android.ui.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.laputapp.http.BaseHttpCallback;
import com.laputapp.http.Response;
import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.api.ServiceUtils;
import com.loopeer.android.apps.idting4android.api.service.AccountService;
import com.loopeer.android.apps.idting4android.database.IdtingDbAdapter;
import com.loopeer.android.apps.idting4android.model.Account;
import com.loopeer.android.apps.idting4android.ui.widget.SeparateListItem;
import com.loopeer.android.apps.idting4android.utils.AccountUtils;
import com.loopeer.android.apps.idting4android.utils.ImageDisplayHelper;

import java.io.IOException;

import retrofit.Callback;
import retrofit.RetrofitError;

public class AccountFragment extends BaseFragment {
    @InjectView(R.id.account_text_sign)
    TextView mAccountTextSign;
    @InjectView(R.id.account_button_settings)
    ImageView mAccountButtonSettings;
    @InjectView(R.id.account_image_avatar)
    SimpleDraweeView mAvatarImage;
    @InjectView(R.id.account_text_name)
    TextView mNameText;
    @InjectView(R.id.account_button_register)
    TextView mRegisterButton;
    @InjectView(R.id.account_button_sign_in)
    TextView mSignInButton;
    @InjectView(R.id.red_point)
    ImageView mRedPoint;
    @InjectView(R.id.account_change_password)
    SeparateListItem mAccountChangePassword;
    @InjectView(R.id.account_feedback)
    SeparateListItem mAccountFeedback;
    @InjectView(R.id.account_about)
    SeparateListItem mAccountAbout;

    @InjectView(R.id.account_item_test)
    SeparateListItem mAccountItemTest;
    @InjectView(R.id.account_item_my_orders)
    SeparateListItem mAccountItemMyOrders;
    @InjectView(R.id.account_item_my_coupon)
    SeparateListItem mAccountItemMyCoupon;
    @InjectView(R.id.account_item_my_activity)
    SeparateListItem mAccountItemMyActivity;
    @InjectView(R.id.account_item_my_evaluate)
    SeparateListItem mAccountItemMyEvaluate;
    @InjectView(R.id.account_item_my_collection)
    SeparateListItem mAccountItemMyCollection;
    @InjectView(R.id.account_item_my_attention)
    SeparateListItem mAccountItemMyAttention;
    @InjectView(R.id.account_item_my_messages)
    SeparateListItem mAccountItemMyMessages;
    @InjectView(R.id.rank)
    ImageView mRank;
    @InjectView(R.id.sign)
    LinearLayout mSign;
    @InjectView(R.id.score)
    TextView mScore;
    @InjectView(R.id.go_sign)
    TextView mGoSign;
    @InjectView(R.id.top_container)
    RelativeLayout mTopContainer;
    @InjectView(R.id.sign_status_bg)
    ImageView mSignStatusBg;

    /**
     * Written on the background thread in isHasNewMessage and read on the main thread in
     * onPostExecute after the task finishes.
     */
    private int mNewMessCount;
    /**
     * Opened and closed inside each background run rather than held open between calls.
     */
    private IdtingDbAdapter mDbAdapter;
    private AccountService mAccountService;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        // Must run before any bound field is used, including mRedPoint, which the message task
        // below updates.
        ButterKnife.inject(this, view);
        mDbAdapter = new IdtingDbAdapter(getActivity());
        mAccountService = ServiceUtils.getApiService().accountService();

        // Runs once per view creation, not on resume, so the red point reflects the message count
        // taken then until the messages row is tapped.
        isHasNewMessage();
        return view;
    }

    private void isHasNewMessage() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    // If opening or querying throws IOException, the count keeps its previous
                    // value, 0 on the first run, and close still runs in finally.
                    mDbAdapter.open();
                    mNewMessCount = mDbAdapter.queryMessageNewNum();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    mDbAdapter.close();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (mNewMessCount > 0) {
                    // The view may have been destroyed and the field reset to null before the task
                    // finishes, so each branch checks first.
                    if (mRedPoint != null) {
                        mRedPoint.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mRedPoint != null) {
                        // INVISIBLE hides the dot but keeps its space in the layout.
                        mRedPoint.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }.execute();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fills the views as soon as they exist; onResume repeats this so that changes made in
        // other screens show on return.
        updateViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateViews();
        // Only a logged-in user triggers a network refresh; the call above has already drawn the
        // stored account.
        if (AccountUtils.isLoggedIn()) {
            updateAccount();
        }
    }

    /**
     * Replaces the current account with response.mData, saves it through AccountUtils, then
     * redraws the views.
     */
    private void updateAccount() {
        AccountUtils.updateAccount(new BaseHttpCallback<Account>() {
            @Override
            public void onRequestComplete(Response<Account> response) {
                super.onRequestComplete(response);
                AccountUtils.setCurrentAccount(response.mData);
                AccountUtils.save();
                updateViews();
            }
        });
    }

    private void updateViews() {
        // Callbacks can arrive after the view is gone, and the bound fields are null then, so
        // drawing stops here.
        if (getView() == null)
            return;

        if (AccountUtils.isLoggedIn()) {
            Account account = AccountUtils.getCurrentAccount();
            mNameText.setVisibility(View.VISIBLE);
            mAccountTextSign.setVisibility(View.VISIBLE);
            mSignInButton.setVisibility(View.GONE);
            mRegisterButton.setVisibility(View.GONE);
            mTopContainer.setVisibility(View.VISIBLE);
            updateImage();
            updateStatus();

            // Mask the middle digits of the phone number
            String phone = AccountUtils.getCurrentName();
            String telHead = null;
            if (!TextUtils.isEmpty(phone)) {
                // Keeps the first three characters, puts four asterisks in their place, then
                // appends everything from index 7; the name must have at least 7 characters. For
                // "12345678901", the first three are "123" and the text from index 7 is "8901",
                // giving "123****8901".
                telHead = phone.substring(0, phone.length() - phone.substring(3).length());
                telHead = telHead + "****" + phone.substring(7);
            }
            // A nickname is shown when present; otherwise the masked phone appears, which is null
            // when the name is empty.
            mNameText.setText(TextUtils.isEmpty(account.nickname) ? telHead : account.nickname);
            mAccountTextSign.setText(account.intro);
            mScore.setText(account.score);
        } else {
            mTopContainer.setVisibility(View.GONE);
            mNameText.setVisibility(View.GONE);
            mAccountTextSign.setVisibility(View.GONE);
            mSignInButton.setVisibility(View.VISIBLE);
            mRegisterButton.setVisibility(View.VISIBLE);
        }
    }

    private void updateStatus() {
        // The sign area gets a different background and label depending on whether the account is
        // already signed.
        if (isSign()) {
            mSignStatusBg.setBackgroundResource(R.drawable.ic_sign_after);
            mGoSign.setText(R.string.has_sign);
        } else {
            mSignStatusBg.setBackgroundResource(R.drawable.ic_sign_ago);
            mGoSign.setText(R.string.sign_get_coin);
        }
    }

    private boolean isSign() {
        // Only the string "1" counts as signed; null or any other value counts as not signed, and
        // calling equals on the literal avoids a null pointer.
        return "1".equals(AccountUtils.getCurrentAccount().status);
    }

    @OnClick({R.id.account_image_avatar, R.id.account_feedback, R.id.sign, R.id.account_about,
            R.id.account_button_sign_in, R.id.account_button_register, R.id.account_item_test,
            R.id.account_item_my_orders, R.id.account_item_my_coupon, R.id.account_item_my_activity,
            R.id.account_item_my_evaluate, R.id.account_item_my_collection, R.id.account_item_my_attention,
            R.id.account_change_password, R.id.account_item_my_messages, R.id.rank, R.id.account_button_settings
    })
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.sign:
                // A sign request is sent only while the status is not "1"; tapping when signed
                // does nothing.
                if (!isSign()) {
                    mAccountService.sign(AccountUtils.getCurrentAccountId(), AccountUtils.getAccountToken(), new Callback<com.laputapp.http.Response>() {
                        @Override
                        public void success(com.laputapp.http.Response response, retrofit.client.Response rawResponse) {
                            // Only a successful response shows the score message and reloads the
                            // account, which redraws the sign status; a failure leaves the screen
                            // unchanged.
                            if (response.isSuccessed()) {
                                AccountUtils.showScoreMessage(getActivity(), Account.SignType.SIGN);
                                updateAccount();
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {

                        }
                    });
                }
                break;
            case R.id.account_feedback:
                Navigator.startFeedbackActivity(getActivity());
                break;
            case R.id.account_about:
                Navigator.startAboutActivity(getActivity());
                break;
            case R.id.account_button_settings:
                Navigator.startSettingActivity(getActivity());
                break;
            case R.id.account_image_avatar:
                // A logged-out user tapping the avatar gets no response.
                if (AccountUtils.isLoggedIn()) {
                    Navigator.startBasicInfoActivity(getActivity());
                }
                break;
            case R.id.account_button_sign_in:
                Navigator.startLoginActivity(getActivity());
                break;
            case R.id.account_button_register:
                Navigator.startRegisterActivity(getActivity());
                break;
            case R.id.rank:
                Navigator.startUserRankingActivity(getActivity());
                break;
            case R.id.account_item_test:
                Navigator.startTestLyfActivity(getActivity());
                break;
            case R.id.account_item_my_orders:
                Navigator.startOrderActivity(getActivity());
                break;
            case R.id.account_item_my_coupon:
                Navigator.startCouponFromAccountActivity(getActivity());
                break;
            case R.id.account_item_my_activity:
                Navigator.startMyEventActivity(getActivity(), null);
                break;
            case R.id.account_item_my_evaluate:
                Navigator.startCommentActivity(getActivity(), false);
                break;
            case R.id.account_item_my_collection:
                Navigator.startCollectionActivity(getActivity());
                break;
            case R.id.account_item_my_attention:
                Navigator.startMyFollowingActivity(getActivity());
                break;
            case R.id.account_item_my_messages:
                Navigator.startMessageActivity(getActivity());
                // Hides the red point at once when entering messages; it is counted again only
                // when the view is next created.
                mRedPoint.setVisibility(View.INVISIBLE);
                break;
            case R.id.account_change_password:
                Navigator.startModifyPasswordActivity(getActivity());
                break;
            default:
                break;
        }
    }

    private void updateImage() {
        String url = AccountUtils.getCurrentAccount().avatar;
        // The avatar is requested at 120 by 120.
        ImageDisplayHelper.displayImage(mAvatarImage, url, 120, 120);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields through the generated reset; updateViews and the message task
        // check for the missing view before touching them.
        ButterKnife.reset(this);
    }
}
