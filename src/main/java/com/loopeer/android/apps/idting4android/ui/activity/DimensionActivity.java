/*
 * Shows an order's QR code image with its order number and SMS code, and closes when the exit view
 * is tapped. onCreate binds the views, reads the order from the intent, builds the bitmap from the
 * order's code when there is one, and then fills the views. The activity owns the bitmap and
 * recycles it in onDestroy.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.Order;
import com.loopeer.android.apps.idting4android.utils.CodeUtil;

public class DimensionActivity extends BaseActivity {

    private Order mOrder;
    /**
     * This is null when there is no order or its code is empty. In that case the image view keeps
     * its layout content.
     */
    private Bitmap mBitmap;

   @InjectView(R.id.dimension_image)
    ImageView mDimensionImage;
    @InjectView(R.id.order_no)
    TextView mOrderNo;
    @InjectView(R.id.sms_code)
    TextView mSmsCode;
    @InjectView(R.id.exit)
    ImageView mExit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dimension);
        ButterKnife.inject(this);

        // The order must be parsed before the QR image is built, and both must happen before
        // updateView reads them.
        parseIntent();
        createDimension();
        updateView();
    }

    private void updateView() {
        if (mBitmap != null) {
            mDimensionImage.setImageBitmap(mBitmap);
        }
        // The order is read here without a check, so the "extra_order" extra is required.
        mOrderNo.setText(getString(R.string.order_no)+mOrder.orderNo);
        mSmsCode.setText(getString(R.string.sms_captche)+mOrder.smsCaptche);
    }

    private void createDimension() {
        if (mOrder!=null&&!TextUtils.isEmpty(mOrder.code)){
            mBitmap = CodeUtil.createQRImage(this,mOrder.code);
        }
    }

    private void parseIntent() {
        mOrder = (Order) getIntent().getSerializableExtra("extra_order");
    }

    @OnClick(R.id.exit)
    public void exit() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Recycling frees the bitmap's pixel memory. This happens as the activity is destroyed, so
        // the image view does not draw it again.
        if (mBitmap != null) {
            mBitmap.recycle();
        }
        super.onDestroy();
    }
}
