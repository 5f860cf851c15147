/*
 * Shows one event product taken from the intent and collects a registration for it: number of
 * places, contact name, gender and mobile number. onCreate lays out the screen, and init fills the
 * header from the EventProduct extra and prefills the phone field from the current account. The
 * minus and plus buttons step the count field. Submit builds a parameter map in register, checking
 * login and remaining places, and doRegister posts it through EventService. On success the screen
 * moves to order confirmation when the product's minimum price is above zero, or to the
 * participated-events list otherwise, then finishes.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonElement;
import com.laputapp.http.BaseHttpCallback;
import com.laputapp.http.Response;
import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.api.ServiceUtils;
import com.loopeer.android.apps.idting4android.api.service.EventService;
import com.loopeer.android.apps.idting4android.model.EventProduct;
import com.loopeer.android.apps.idting4android.model.EventProductOrder;
import com.loopeer.android.apps.idting4android.model.MyEvent;
import com.loopeer.android.apps.idting4android.utils.AccountUtils;
import com.loopeer.android.apps.idting4android.utils.ViewUtil;

import java.util.HashMap;
import java.util.Map;

public class EventRegisterActivity extends BaseActivity {

    /**
     * Fields are package-private so the view injector can assign them directly.
     */
    @InjectView(R.id.event_register_logo)
    SimpleDraweeView mEventRegisterLogo;
    @InjectView(R.id.text_list_product_title)
    TextView mTextListProductTitle;
    @InjectView(R.id.text_list_product_location)
    TextView mTextListProductLocation;
    @InjectView(R.id.text_list_product_distance)
    TextView mTextListProductDistance;
    @InjectView(R.id.text_list_product_time)
    TextView mTextListProductTime;
    @InjectView(R.id.event_register_count)
    EditText mEventRegisterCount;
    @InjectView(R.id.event_register_name)
    EditText mEventRegisterName;
    @InjectView(R.id.event_register_gender_group)
    RadioGroup mEventRegisterGenderGroup;
    @InjectView(R.id.event_register_phone)
    EditText mEventRegisterPhone;

    private EventService mEventService;
    /**
     * Set once in init and read by register and the success callback, so the "extra_event_product"
     * extra must be present when the screen opens.
     */
    private EventProduct mEventProduct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_register);
        init();
    }

    private void init() {
        mEventService = ServiceUtils.getApiService().eventService();
        mEventProduct = (EventProduct) getIntent().getSerializableExtra("extra_event_product");

        // Only the first image URL is shown, so the product's url list needs at least one entry.
        mEventRegisterLogo.setImageURI(UriUtil.parseUriOrNull(mEventProduct.url.get(0)));
        mTextListProductTitle.setText(mEventProduct.title);
        mTextListProductLocation.setText(mEventProduct.address);
        mTextListProductDistance.setText(null);
        mTextListProductTime.setText(mEventProduct.activeTime);

        // The phone field starts with the current account's username, which requires an account to
        // exist when the screen opens.
        mEventRegisterPhone.setText(AccountUtils.getCurrentAccount().username);
    }

    @OnClick({R.id.event_register_minus, R.id.event_register_plus})
    void changeCount(View v) {
        // An empty field counts as 0, so the field is expected to be empty or hold only digits.
        String countString = mEventRegisterCount.getText().toString();
        int count = 0;
        if (!TextUtils.isEmpty(countString)) {
            count = Integer.parseInt(countString);
        }

        // Worked cases: "3" with plus gives "4"; "1" with minus gives 0, which clears the field;
        // an empty field with minus gives -1, which also clears it. The field therefore never
        // shows zero or a negative number.
        count += (v.getId() == R.id.event_register_plus) ? 1 : -1;
        mEventRegisterCount.setText(count > 0 ? String.valueOf(count) : null);
        // Selecting the text means the next typed digits replace the value instead of appending to
        // it.
        mEventRegisterCount.selectAll();
    }

    @OnClick(R.id.event_register_submit)
    void register() {
        // Each check that fails below throws, and the catch ends the method without a message of
        // its own, so nothing is sent.
        try {
            Map<String, String> params = new HashMap<>();
            params.put("activity_id", mEventProduct.id);
            // When checkLoginToLogin returns false, registration stops before any account id or
            // token is read.
            if (!Navigator.checkLoginToLogin(this)) {
                throw new Exception("not logged in");
            }

            params.put("uid", AccountUtils.getCurrentAccountId());
            params.put("token", AccountUtils.getAccountToken());

            String countString = ViewUtil.getText(mEventRegisterCount, false, "请填写份数");
            // Places left is allNum minus alreadyNum, both parsed as integers. For example, 50 and
            // 47 leave 3, so asking for 5 resets the field to 3, shows the toast and stops; the
            // user must submit again.
            int remainingNum = Integer.parseInt(mEventProduct.allNum) - Integer.parseInt(mEventProduct.alreadyNum);
            if (Integer.parseInt(countString) > remainingNum) {
                mEventRegisterCount.setText(remainingNum + "");
                showToast("仅有" + remainingNum + "个名额");
                throw new Exception("count exceeded");
            }
            params.put("number", countString);
            params.put("contact", ViewUtil.getText(mEventRegisterName, false, "请输入姓名"));
            // "1" is sent only when the male button is checked; any other state, including no
            // selection, sends "2".
            params.put("sex", mEventRegisterGenderGroup.getCheckedRadioButtonId() == R.id.event_register_gender_male ? "1" : "2");
            params.put("mobile", ViewUtil.getText(mEventRegisterPhone, false, "请输入手机号"));

            doRegister(params);
        } catch (Exception e) {
        }
    }

    /**
     * params is final so the callback can read the entered values back to build the order.
     */
    private void doRegister(final Map<String, String> params) {
        mEventService.register(params, new BaseHttpCallback<JsonElement>() {
            @Override
            public void onRequestComplete(Response<JsonElement> response) {
                super.onRequestComplete(response);
                // minPrice is parsed as a float. "0" or "0.00" leads to the participation list,
                // while "25.5" leads to order confirmation; both branches then finish this screen.
                if (Float.parseFloat(mEventProduct.minPrice) > 0) {
                    Navigator.startOrderConfirmFromEventActivity(EventRegisterActivity.this,
                            new EventProductOrder(mEventProduct,
                                    params.get("number"),
                                    params.get("contact"),
                                    params.get("sex"),
                                    params.get("mobile")));
                } else {
                    Navigator.startMyEventActivity(EventRegisterActivity.this, MyEvent.Type.PARTICIPATE);
                }
                EventRegisterActivity.this.finish();
            }

            @Override
            public void onRequestFailure(Response<JsonElement> response) {
                super.onRequestFailure(response);
                // Only code 1 shows the server's message in a dialog; other failure codes get
                // nothing here beyond the parent callback.
                if (response.mCode == 1) {
                    new AlertDialog.Builder(EventRegisterActivity.this)
                            .setTitle(response.mMsg)
                            .setPositiveButton("确定", null).show();
                }
            }
        });
    }
}
