/*
 * Binds the exit image and the map view into MapActivity after the base bindings, and makes a
 * click on the exit view call exit; reset nulls both fields but leaves the click listener on the
 * view.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.loopeer.android.apps.idting4android.R;

public class MapActivity$$ViewInjector<T extends MapActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.exit, "field 'mExit' and method 'exit'");
    target.mExit = finder.<ImageView>castView(view, R.id.exit, "field 'mExit'");
    // The debouncing listener drops rapid repeat taps, so a quick double tap calls exit only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.exit();
        }
      });
    view = finder.findRequiredView(source, R.id.mapView, "field 'mMapView'");
    target.mMapView = finder.<MapView>castView(view, R.id.mapView, "field 'mMapView'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.mExit = null;
    target.mMapView = null;
  }
}
