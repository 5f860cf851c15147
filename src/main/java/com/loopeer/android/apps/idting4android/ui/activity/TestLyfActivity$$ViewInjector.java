/*
 * Binds the TestLyfActivity button fields to their views and routes each button's clicks to the
 * activity's single onClick method, then clears those fields again on reset. The inject and reset
 * methods each call the BaseActivity binder first, so the base class's bindings are made and
 * cleared alongside these thirteen.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.view.View;

import com.loopeer.android.apps.idting4android.R;

// Generated code from Butter Knife. Do not modify!
public class TestLyfActivity$$ViewInjector<T extends com.loopeer.android.apps.idting4android.ui.activity.TestLyfActivity> extends com.loopeer.android.apps.idting4android.ui.activity.BaseActivity$$ViewInjector<T> {
  /**
   * Runs the same three steps for each of the thirteen ids in turn: find the view in source, cast
   * it into the matching field on target, and attach a click listener. The target and finder
   * parameters are final because the anonymous listeners capture target.
   */
  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // The BaseActivity bindings are made before this class's own, so a missing base view fails
    // before any of the buttons below are looked up.
    super.inject(finder, target, source);

    // A single local is reused for every lookup, since each view is only needed until its field is
    // set and its listener attached.
    View view;
    // findRequiredView fails with an exception if no view with this id exists in source, and the
    // quoted description names the field and method in that error; nothing here allows a missing
    // button.
    view = finder.findRequiredView(source, R.id.test_my_following, "field 'testMyFollowing' and method 'onClick'");
    // castView converts the found view to the field's declared type (Button) and reports the field
    // name if the cast fails.
    target.testMyFollowing = finder.castView(view, R.id.test_my_following, "field 'testMyFollowing'");
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a double
    // tap does not open two screens.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // Every listener forwards the clicked view itself, which lets the one onClick method
          // pick the action by the view's id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.test_ranking, "field 'testRanking' and method 'onClick'");
    target.testRanking = finder.castView(view, R.id.test_ranking, "field 'testRanking'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.test_my_commont_list, "field 'testMyCommontList' and method 'onClick'");
    target.testMyCommontList = finder.castView(view, R.id.test_my_commont_list, "field 'testMyCommontList'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.test_commont_list, "field 'testCommontList' and method 'onClick'");
    target.testCommontList = finder.castView(view, R.id.test_commont_list, "field 'testCommontList'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.test_more_theme, "field 'testMoreTheme' and method 'onClick'");
    target.testMoreTheme = finder.castView(view, R.id.test_more_theme, "field 'testMoreTheme'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.test_Coupons, "field 'testCoupons' and method 'onClick'");
    target.testCoupons = finder.castView(view, R.id.test_Coupons, "field 'testCoupons'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.test_filter, "field 'testFilter' and method 'onClick'");
    target.testFilter = finder.castView(view, R.id.test_filter, "field 'testFilter'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.test_fbpj, "field 'mTestFbpj' and method 'onClick'");
    target.mTestFbpj = finder.castView(view, R.id.test_fbpj, "field 'mTestFbpj'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.test_spxq, "field 'mTestSpxq' and method 'onClick'");
    target.mTestSpxq = finder.castView(view, R.id.test_spxq, "field 'mTestSpxq'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.test_drxq, "field 'mTestDrxq' and method 'onClick'");
    target.mTestDrxq = finder.castView(view, R.id.test_drxq, "field 'mTestDrxq'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.test_yulecanpin, "field 'mTestYulecanpin' and method 'onClick'");
    target.mTestYulecanpin = finder.castView(view, R.id.test_yulecanpin, "field 'mTestYulecanpin'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.test_huodongxq, "field 'mTestHuodongxq' and method 'onClick'");
    target.mTestHuodongxq = finder.castView(view, R.id.test_huodongxq, "field 'mTestHuodongxq'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.test_theme_list, "field 'test_theme_list' and method 'onClick'");
    target.test_theme_list = finder.castView(view, R.id.test_theme_list, "field 'test_theme_list'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears every field that inject set, so the activity holds no view references once reset runs,
   * and calls the base reset first to clear the inherited fields.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.testMyFollowing = null;
    target.testRanking = null;
    target.testMyCommontList = null;
    target.testCommontList = null;
    target.testMoreTheme = null;
    target.testCoupons = null;
    target.testFilter = null;
    target.mTestFbpj = null;
    target.mTestSpxq = null;
    target.mTestDrxq = null;
    target.mTestYulecanpin = null;
    target.mTestHuodongxq = null;
    target.test_theme_list = null;
  }
}
