/*
 * Binds the views of a ThemeListFragment and wires its clicks. inject looks up each view by id,
 * casts it into the target's field, and gives the event, free, all and filter views a listener
 * that calls target.onClick. The container view is bound without a listener. reset clears all five
 * fields but leaves the listeners set on the views.
 */
package com.loopeer.android.apps.idting4android.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.idting4android.R;

public class ThemeListFragment$$ViewInjector<T extends com.loopeer.android.apps.idting4android.ui.fragment.ThemeListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.event, "field 'mEvent' and method 'onClick'");
    target.mEvent = finder.castView(view, R.id.event, "field 'mEvent'");
    // The debouncing listener drops clicks that come too close together, so a double tap does not
    // trigger two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.free, "field 'mFree' and method 'onClick'");
    target.mFree = finder.castView(view, R.id.free, "field 'mFree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The container is only referenced, never clickable through this binding.
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.all, "field 'mAll' and method 'onClick'");
    target.mAll = finder.castView(view, R.id.all, "field 'mAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_filter, "field 'mFilter' and method 'onClick'");
    target.mFilter = finder.castView(view, R.id.btn_filter, "field 'mFilter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * After reset the fragment's view fields are null, so code reading them must run only between
   * inject and reset.
   */
  @Override public void reset(T target) {
    target.mEvent = null;
    target.mFree = null;
    target.mContainer = null;
    target.mAll = null;
    target.mFilter = null;
  }
}
