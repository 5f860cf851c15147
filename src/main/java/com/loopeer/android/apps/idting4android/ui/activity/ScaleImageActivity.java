/*
 * Full-screen image viewer that reads an image URL and a scale type from the intent that launched
 * it, binds its views, and closes when the image is tapped. onCreate finishes at once when there
 * is no "image_url" extra. Otherwise it turns the "extra_scale_type" string into a ScaleType
 * before calling getImage, so mType is set before getImage branches on it.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.zoom.photodraweeview.PhotoDraweeView;
import com.google.gson.annotations.SerializedName;
import com.loopeer.android.apps.idting4android.R;

import java.util.HashMap;
import java.util.Map;

public class ScaleImageActivity extends BaseActivity{

    @InjectView(R.id.image_scale_placeholder)
    ImageView mImageScalePlaceholder;
    @InjectView(R.id.progress_scale_image)
    ProgressBar mProgressScaleImage;
    @InjectView(R.id.image_scale_image)
    PhotoDraweeView mImageScaleImage;

    private ScaleType mType;
    private String mImageUrl;

    public enum ScaleType {
        @SerializedName("0")
        INTER("0"),//服务
        @SerializedName("1")
        LOCAL("1");//本地

        private final String mValue;
        /**
         * The map is keyed by each constant's code, upper-cased. Digits are unchanged by that, so
         * fromValue("1") yields LOCAL and any string without a mapping yields null.
         */
        private static final Map<String, ScaleType> STRING_MAPPING = new HashMap<>();

        static {
            for (ScaleType via : ScaleType.values()) {
                STRING_MAPPING.put(via.toString().toUpperCase(), via);
            }
        }

        private ScaleType(String value) {
            this.mValue = value;
        }


        @Override
        public String toString() {
            return mValue;
        }

        public static ScaleType fromValue(String value) {
            return STRING_MAPPING.get(value.toUpperCase());
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scale_image);
        ButterKnife.inject(this);
        Intent intent = getIntent();
        // A missing URL ends the activity before the scale type is read or the image is requested.
        mImageUrl = intent.getStringExtra("image_url");
        if (mImageUrl == null) {
            finish();
            return;
        }
        mType = ScaleType.fromValue(intent.getStringExtra("extra_scale_type"));
        getImage();
    }

    private void getImage() {
        switch (mType) {
            case INTER:
                break;
            case LOCAL:
                break;
        }
    }

    @OnClick(R.id.image_scale_image)
    public void onClick(View view) {
        finish();
    }
}
