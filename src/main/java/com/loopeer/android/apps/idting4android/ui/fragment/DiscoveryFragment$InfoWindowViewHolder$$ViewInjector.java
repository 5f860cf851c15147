/*
 * Binds the map info window's views to an InfoWindowViewHolder and hooks its navigation button.
 * inject runs once per holder, from the holder's constructor against the inflated window view,
 * looking up eleven ids in order and checking each one's type. The navigation button is the only
 * view stored in a field and also given a click listener, which passes the clicked view on to
 * startNavigation. reset clears every field that inject set but leaves the listener in place.
 * Because every lookup is required, a layout lacking any of these ids fails at binding time and
 * not later in bind.
 */
package com.loopeer.android.apps.idting4android.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.idting4android.R;

public class DiscoveryFragment$InfoWindowViewHolder$$ViewInjector<T extends DiscoveryFragment.InfoWindowViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.info_window_title, "field 'mInfoWindowTitle'");
        target.mInfoWindowTitle = finder.castView(view, R.id.info_window_title, "field 'mInfoWindowTitle'");
        view = finder.findRequiredView(source, R.id.info_window_tag, "field 'mInfoWindowTag'");
        target.mInfoWindowTag = finder.castView(view, R.id.info_window_tag, "field 'mInfoWindowTag'");
        view = finder.findRequiredView(source, R.id.info_window_address, "field 'mInfoWindowAddress'");
        target.mInfoWindowAddress = finder.castView(view, R.id.info_window_address, "field 'mInfoWindowAddress'");
        // One lookup serves both bindings, so the description names the field and the method
        // together for the error message.
        view = finder.findRequiredView(source, R.id.info_window_navigation, "field 'mInfoWindowNavigation' and method 'startNavigation'");
        target.mInfoWindowNavigation = finder.castView(view, R.id.info_window_navigation, "field 'mInfoWindowNavigation'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                final android.view.View p0
            ) {
                // The clicked button is passed along so startNavigation can take its Context from
                // it.
                target.startNavigation(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.info_window_distance, "field 'mInfoWindowDistance'");
        target.mInfoWindowDistance = finder.castView(view, R.id.info_window_distance, "field 'mInfoWindowDistance'");
        view = finder.findRequiredView(source, R.id.info_window_product_name, "field 'mInfoWindowProductName'");
        target.mInfoWindowProductName = finder.castView(view, R.id.info_window_product_name, "field 'mInfoWindowProductName'");
        view = finder.findRequiredView(source, R.id.info_window_product_price, "field 'mInfoWindowProductPrice'");
        target.mInfoWindowProductPrice = finder.castView(view, R.id.info_window_product_price, "field 'mInfoWindowProductPrice'");
        view = finder.findRequiredView(source, R.id.info_window_product_pics_container, "field 'mInfoWindowProductPicsContainer'");
        target.mInfoWindowProductPicsContainer = finder.castView(view, R.id.info_window_product_pics_container, "field 'mInfoWindowProductPicsContainer'");
        // The three picture views are later gathered into an array in this order, so bind fills
        // the first URL into pic 1, the second into pic 2, and so on.
        view = finder.findRequiredView(source, R.id.info_window_product_pic_1, "field 'mInfoWindowProductPic1'");
        target.mInfoWindowProductPic1 = finder.castView(view, R.id.info_window_product_pic_1, "field 'mInfoWindowProductPic1'");
        view = finder.findRequiredView(source, R.id.info_window_product_pic_2, "field 'mInfoWindowProductPic2'");
        target.mInfoWindowProductPic2 = finder.castView(view, R.id.info_window_product_pic_2, "field 'mInfoWindowProductPic2'");
        view = finder.findRequiredView(source, R.id.info_window_product_pic_3, "field 'mInfoWindowProductPic3'");
        target.mInfoWindowProductPic3 = finder.castView(view, R.id.info_window_product_pic_3, "field 'mInfoWindowProductPic3'");
    }

    /**
     * All eleven fields set in inject are cleared here, mirroring the assignments one for one.
     */
    @Override public void reset(T target) {
        target.mInfoWindowTitle = null;
        target.mInfoWindowTag = null;
        target.mInfoWindowAddress = null;
        target.mInfoWindowNavigation = null;
        target.mInfoWindowDistance = null;
        target.mInfoWindowProductName = null;
        target.mInfoWindowProductPrice = null;
        target.mInfoWindowProductPicsContainer = null;
        target.mInfoWindowProductPic1 = null;
        target.mInfoWindowProductPic2 = null;
        target.mInfoWindowProductPic3 = null;
    }
}
