/*
 * Shows an order's title and amount, lets the user choose one of three pay ways, asks the order
 * service for a charge, and passes that charge as JSON to a payment activity started for a result.
 * onCreate reads the order, title and product type from the intent. updateData then selects
 * WEICHAT by default through performClick, which runs onClick and updatePayWay. Submit calls
 * doOrderRequest, whose success path calls doPostOrder. onActivityResult handles request 2006 and,
 * on success, navigates according to the product type. mPayWay is the shared selection, read by
 * the charge request and by the "invalid" result branch.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.laputapp.http.Response;
import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.api.ServiceUtils;
import com.loopeer.android.apps.idting4android.api.service.OrderService;
import com.loopeer.android.apps.idting4android.model.Order;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.model.orderpay.Charge;
import com.loopeer.android.apps.idting4android.ui.widget.PayWayListItem;
import com.loopeer.android.apps.idting4android.utils.AccountUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit.RetrofitError;

public class PayActivity extends BaseActivity {

	/**
	 * Each constant carries the channel value sent to the order service; toString returns that
	 * value and not the constant name.
	 */
	public enum PayWay {

		@SerializedName("wx")
		WEICHAT("wx"), @SerializedName("alipay")
		ALIPAY("alipay"), @SerializedName("upacp")
		UM("upacp");

		private final String mValue;

		private static final Map<String, PayWay> STRING_MAPPING = new HashMap<>();

		static {
			// Keys are upper-cased channel values, for example "alipay" becomes "ALIPAY" and
			// "upacp" becomes "UPACP", not the constant names.
			for (PayWay via : PayWay.values()) {
				STRING_MAPPING.put(via.toString().toUpperCase(), via);
			}
		}

		private PayWay(String value) {
			mValue = value;
		}

		@Override
		public String toString() {
			return mValue;
		}

		/**
		 * Matching ignores case: "Wx" becomes "WX" and maps to WEICHAT. An unknown value gives
		 * null, and a null argument throws NullPointerException.
		 */
		public static PayWay fromValue(String value) {
			return STRING_MAPPING.get(value.toUpperCase());
		}
	}

	/**
	 * Put between the product title and the amount line, so Html.fromHtml renders them as two
	 * lines.
	 */
	private static final String OFFSET_HTML = "<br/>";
	@InjectView(R.id.text_pay_title)
	TextView mTitle;
	@InjectView(R.id.item_pay_wei)
	PayWayListItem mWeiItem;
	@InjectView(R.id.item_pay_ali)
	PayWayListItem mAliItem;
	@InjectView(R.id.item_pay_um)
	PayWayListItem mUmItem;

	private Product.ProductType mType;

	private Order mOrder;

	/**
	 * Stays null until an item is clicked; updateData's performClick sets it before the user can
	 * reach submit.
	 */
	private PayWay mPayWay;

	private OrderService mOrderService;
	private String mTitleString;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay);
		parseIntentData();
		mOrderService = ServiceUtils.getApiService().orderService();
		updateData();
	}

	private void parseIntentData() {
		Intent intent = getIntent();
		// mOrder must be present, because updateData and doOrderRequest read its amount and order
		// number without a null check.
		mOrder = (Order) intent.getSerializableExtra("extra_order");
		mTitleString = intent.getStringExtra("extra_product_title");
		mType = Product.ProductType.fromValue(getIntent().getStringExtra("extra_product_type"));
	}

	private void updateData() {
		// performClick goes through the injected listener to onClick, so WEICHAT becomes mPayWay
		// and its item is checked. The views must already be bound at this point.
		mWeiItem.performClick();
		StringBuffer sb = new StringBuffer();
		sb.append(mTitleString);
		sb.append(OFFSET_HTML);
		sb.append(getResources().getString(R.string.order_confirm_amount,mOrder.amount));
		// The whole string is parsed as HTML, so markup in the title is rendered rather than shown
		// as text.
		mTitle.setText(Html.fromHtml(sb.toString()));
	}

	@OnClick({ R.id.item_pay_wei, R.id.item_pay_ali, R.id.item_pay_um, R.id.btn_submit })
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.item_pay_wei:
				mPayWay = PayWay.WEICHAT;
				updatePayWay();
				break;
			case R.id.item_pay_ali:
				mPayWay = PayWay.ALIPAY;
				updatePayWay();
				break;
			case R.id.item_pay_um:
				mPayWay = PayWay.UM;
				updatePayWay();
				break;
			case R.id.btn_submit:
				doOrderRequest();
				break;
		}
	}

	private void doOrderRequest() {
		if (Navigator.checkLoginToLogin(PayActivity.this)) {
			// Converts the amount to cents. For example 19.99 × 100 gives 1998.999…, which
			// rounding turns into 1999 rather than the 1998 a plain cast would give.
			double amountValue  = Double.valueOf(mOrder.amount);
			mOrderService.payorder(AccountUtils.getCurrentAccountId(), AccountUtils.getAccountToken(), mOrder.orderNo,
					mPayWay.toString(),(int) Math.round(amountValue * 100), new retrofit.Callback<Response<Charge>>() {
				@Override
				public void success(Response<Charge> chargeResponse, retrofit.client.Response response) {
						// The charge is forwarded only when the reply succeeded and carries data.
						// Gson serializes it back to JSON for the payment activity.
						if (chargeResponse.isSuccessed()&&chargeResponse.mData != null) {
							Gson gson = new Gson();
							String json = gson.toJson(chargeResponse.mData);
							doPostOrder(json);
						} else {
							showToast(chargeResponse.mMsg);
						}
				}

				@Override
				public void failure(RetrofitError error) {
						showToast(error.getMessage());
				}
			});
		}
	}

	private void doPostOrder(String json ) {
		if(PayActivity.this!=null) {
            Intent intent = new Intent();
            String packageName = getPackageName();
            // The target is the class "<this package>.wxapi.WXPayEntryActivity" inside this app.
            // The charge JSON goes under the extra key put on the next line.
            ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
            intent.setComponent(componentName);
            intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", json);
            // 2006 is the request code that onActivityResult matches.
            startActivityForResult(intent, 2006);
        }
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// On RESULT_OK the extras must hold "pay_result". It is compared after trimming against
		// "success", "fail", "cancel" and "invalid".
		if (requestCode == 2006) {
			if (resultCode == Activity.RESULT_OK) {
				String result = data.getExtras().getString("pay_result");
				if (result.trim().equals("success")) {
					// 支付成功
					showToast("支付成功");
					// finishAfterSuccess opens the next screen but does not call finish on this
					// one.
					finishAfterSuccess();
				} else if (result.trim().equals("fail")) {
					// 支付失败
					showToast("支付失败");
				} else if (result.trim().equals("cancel")) {
					// 取消支付
					showToast("取消支付");
				} else if (result.trim().equals("invalid")) {
					// 支付组件未安装
					if (mPayWay == PayWay.ALIPAY) {
						showToast("请先安装支付宝");
					}
					// With UM selected, neither check matches, so an "invalid" result shows no
					// message.
					if (mPayWay == PayWay.WEICHAT) {
						showToast("请先安装微信");
					}
				}
			} else if (resultCode == Activity.RESULT_CANCELED) {
				// A canceled result shows the same message as a "cancel" pay_result.
				showToast("取消支付");
			}
		}
	}

	private void finishAfterSuccess() {
		// mType must be non-null, because a switch on a null enum throws. EVENT opens the event
		// detail for the order's product; every other type opens the order screen.
		switch (mType) {
			case EVENT:
				Navigator.startEventDetailActivity(this, mOrder.productId);
				break;
			default:
				Navigator.startOrderActivity(this);
				break;
		}
	}

	private void updatePayWay() {
		// Each case checks exactly one of the three items, keeping the visible choice equal to
		// mPayWay.
		switch (mPayWay) {
			case UM:
				mUmItem.setChecked(true);
				mWeiItem.setChecked(false);
				mAliItem.setChecked(false);
				break;
			case ALIPAY:
				mUmItem.setChecked(false);
				mWeiItem.setChecked(false);
				mAliItem.setChecked(true);
				break;
			case WEICHAT:
				mUmItem.setChecked(false);
				mWeiItem.setChecked(true);
				mAliItem.setChecked(false);
				break;
		}
	}
}
