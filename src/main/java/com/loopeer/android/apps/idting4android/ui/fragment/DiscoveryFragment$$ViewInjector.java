/*
 * Binds the discovery screen's views to the fragment's fields and wires its two buttons. inject
 * looks up each id under the source view, checks its type, and assigns it, then attaches click
 * listeners; reset later clears the same four fields. inject must run before the fragment touches
 * any of these fields.
 */
package com.loopeer.android.apps.idting4android.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.loopeer.android.apps.idting4android.R;

public class DiscoveryFragment$$ViewInjector<T extends DiscoveryFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with the quoted field or method description if the id is missing from
        // the layout, so a renamed layout id is reported by name.
        view = finder.findRequiredView(source, R.id.animator, "field 'mAnimator'");
        target.mAnimator = finder.castView(view, R.id.animator, "field 'mAnimator'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.discovery_empty, "field 'mDiscoveryEmpty'");
        target.mDiscoveryEmpty = finder.castView(view, R.id.discovery_empty, "field 'mDiscoveryEmpty'");
        view = finder.findRequiredView(source, R.id.map_view, "field 'mMapView'");
        target.mMapView = finder.castView(view, R.id.map_view, "field 'mMapView'");
        view = finder.findRequiredView(source, R.id.switch_button, "method 'switchView'");
        // The debouncing listener drops a repeat click arriving in quick succession, so a double
        // tap does not toggle list and map twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                final android.view.View p0
            ) {
                target.switchView();
            }
        });
        view = finder.findRequiredView(source, R.id.discovery_filter, "method 'startFilter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                final android.view.View p0
            ) {
                target.startFilter();
            }
        });
    }

    /**
     * Only the view fields are cleared; the click listeners stay on the old views, which are
     * dropped with the view tree.
     */
    @Override public void reset(T target) {
        target.mAnimator = null;
        target.mRecyclerView = null;
        target.mDiscoveryEmpty = null;
        target.mMapView = null;
    }
}
