/*
 * Binds the MutipleTouchViewPager with id view_pager into ImageSwitcherActivity.pager after the
 * base views, and sets that field back to null on reset.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.ui.widget.MutipleTouchViewPager;

public class ImageSwitcherActivity$$ViewInjector<T extends com.loopeer.android.apps.idting4android.ui.activity.ImageSwitcherActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView throws if view_pager is absent from the layout, and names field 'pager' in
    // the message.
    view = finder.findRequiredView(source, R.id.view_pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.view_pager, "field 'pager'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.pager = null;
  }
}
