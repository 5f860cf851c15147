/*
 * A plain stand-in for Ping++'s payment screen (billing). The app starts it (under the alias
 * <package>.wxapi.WXPayEntryActivity) with a charge in the extra EXTRA_CHARGE. There is no payment channel here,
 * so nothing is paid: it finishes at once with RESULT_OK and "pay_result" = "fail".
 * Only code among the tests may make it answer otherwise, by setting payResultForTests (null by default).
 */
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {

    public static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

    /** Set only by tests; when not null, the "pay_result" answered instead of "fail". */
    public static String payResultForTests;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("pay_result", payResultForTests != null ? payResultForTests : "fail");
        setResult(RESULT_OK, result);
        finish();
    }
}
