/*
 * Turns a list of Logo entries into an auto-cycling image slider inside a list row. setData stores
 * the list and rebuilds the slider. The rebuild stops cycling, removes every old slide and adds
 * one slide for each logo that has a non-empty URL. Each slide's click opens a subject page for
 * that logo's id. After the slides are added, the animation, the cycle duration and the bound
 * indicator are set and cycling starts again. A null or empty list skips all of this and leaves
 * the slider as it was.
 */
package com.loopeer.android.apps.idting4android.ui.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.Logo;
import com.loopeer.android.apps.idting4android.model.Product;

import java.util.ArrayList;

public class LogoViewHolder extends RecyclerView.ViewHolder {

    @SuppressWarnings("NullableProblems")
    @InjectView(R.id.slider)
    SliderLayout mSlider;
    @SuppressWarnings("NullableProblems")
    @InjectView(R.id.custom_indicator)
    PagerIndicator mPagerIndicator;

    private ArrayList<Logo> mLogos;

    public LogoViewHolder(View view) {
        super(view);
        ButterKnife.inject(this, view);
    }

    /**
     * The list is kept so the click listeners and the rebuild work on the latest logos. Each call
     * rebuilds from scratch.
     */
    public void setData(ArrayList<Logo> logos) {
        mLogos = logos;
        updateViews();
    }

    private void updateViews() {
        // A null or empty list returns without touching the slider, so slides from an earlier
        // setData stay on screen.
        if (mLogos != null && !mLogos.isEmpty() && mLogos.size() >= 1) {
            // Cycling stops and the old slides go before new ones are added. Without this,
            // repeated setData calls would stack duplicate slides.
            mSlider.stopAutoCycle();
            mSlider.removeAllSliders();

            for (final Logo logo : mLogos) {
                // Logos with an empty URL get no slide. Two logos with one blank URL give a single
                // slide.
                if (!TextUtils.isEmpty(logo.url)) {
                    DefaultSliderView sliderView = new DefaultSliderView(mSlider.getContext());
                    sliderView.image(logo.url)
                            .empty(R.color.text_color_hint)
                            .setScaleType(BaseSliderView.ScaleType.CenterCrop);
                    // logo is final, so each listener holds its own entry. A click builds a bare
                    // Product that has only the id and the SUBJECT type set.
                    sliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                        @Override
                        public void onSliderClick(BaseSliderView baseSliderView) {
                            Product product = new Product();
                            product.id = logo.id;
                            product.mType = Product.ProductType.SUBJECT;
                            Navigator.startH5SubjectActivity(itemView.getContext(), product);
                        }
                    });
                    mSlider.addSlider(sliderView);
                }
            }

            // These settings come after the slides are added. Cycling restarts only here because
            // it was stopped above.
            mSlider.setCustomAnimation(new DescriptionAnimation());
            mSlider.setDuration(8000);
            mSlider.setCustomIndicator(mPagerIndicator);
            mSlider.startAutoCycle();
        }
    }

}
