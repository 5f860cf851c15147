/*
 * Wraps an image slider in a FrameLayout and fills it from a list of image URLs. Every constructor
 * chains to the three-argument one, which inflates the layout into this view and binds mSlider.
 * That binding must finish before setData runs, because updateViews uses mSlider. setData stores
 * the list and rebuilds the slides, one per non-empty URL, then restarts auto-cycling.
 */
package com.loopeer.android.apps.idting4android.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.loopeer.android.apps.idting4android.R;

import java.util.ArrayList;

public class ProductImagePager extends FrameLayout {

    @InjectView(R.id.slider)
    SliderLayout mSlider;

    private ArrayList<String> mImages;

    public ProductImagePager(Context context) {
        this(context, null);
    }

    public ProductImagePager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductImagePager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs, defStyleAttr);
    }

    private void initialize(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_product_pager, this);
        ButterKnife.inject(this);
    }

    public void setData(ArrayList<String> images) {
        mImages = images;
        updateViews();
    }

    private void updateViews() {
        // A null or empty list returns early and leaves the current slides and cycling untouched.
        if (mImages == null || mImages.isEmpty()) {
            return;
        }
        // Cycling stops and the old slides are removed first, so repeated setData calls replace
        // the slides rather than append to them.
        mSlider.stopAutoCycle();
        mSlider.removeAllSliders();
        for (String url : mImages) {
            // Null or empty entries are skipped. If every entry is skipped, the slider ends up
            // with no slides but still starts cycling.
            if (url == null || url.isEmpty()) {
                continue;
            }
            DefaultSliderView sliderView = new DefaultSliderView(mSlider.getContext());
            sliderView.image(url)
                    .empty(R.color.text_color_hint)
                    .setScaleType(BaseSliderView.ScaleType.CenterCrop);
            mSlider.addSlider(sliderView);
        }
        mSlider.setCustomAnimation(new DescriptionAnimation());
        mSlider.setDuration(8000);
        mSlider.startAutoCycle();
    }
}
