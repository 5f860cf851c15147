/*
 * Shows the coin rules screen: it inflates the layout, binds its views, and renders two of the
 * texts from HTML string resources. coinInfoRuleTv is bound but keeps whatever text the layout
 * gives it.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.loopeer.android.apps.idting4android.R;

public class CoinGetInfoActivity extends BaseActivity {

    @InjectView(R.id.coin_info_rule_tv)
    TextView coinInfoRuleTv;
    @InjectView(R.id.coin_info_rule_03)
    TextView coinInfoRule03;
    @InjectView(R.id.coin_info_other_03)
    TextView coinInfoOther03;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coin_get_info);

        ButterKnife.inject(this);

        initView();
    }

    private void initView() {
        // Html.fromHtml turns the markup stored in these string resources into styled text before
        // it is set.
        coinInfoRule03.setText(Html.fromHtml(getResources().getString(R.string.coin_info_rule_03)));
        coinInfoOther03.setText(Html.fromHtml(getResources().getString(R.string.coin_info_other_03)));
    }
}
