/*
 * Binds SettingActivity's four setting rows and its logout button to fields and routes a click on
 * any of them to the single onClick method, which tells them apart by view id. Each view is looked
 * up as required in source, cast to its field's declared type and given its own debouncing
 * listener. reset nulls all five fields after the base reset.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.idting4android.R;

// Generated code from Butter Knife. Do not modify!
public class SettingActivity$$ViewInjector<T extends com.loopeer.android.apps.idting4android.ui.activity.SettingActivity> extends com.loopeer.android.apps.idting4android.ui.activity.BaseActivity$$ViewInjector<T>  {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        // The description mentions both the field and 'onClick' because this one view backs both
        // bindings, so a missing id reports both.
        view = finder.findRequiredView(source, R.id.delete_cache, "field 'mDeleteCache' and method 'onClick'");
        target.mDeleteCache = finder.castView(view, R.id.delete_cache, "field 'mDeleteCache'");
        // The clicked view is passed on, so onClick can switch on its id. Debouncing ignores
        // clicks until the main thread runs its next queued task, so a rapid double tap on
        // delete_cache starts one cleanup task, not two.
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.give_mark, "field 'mGiveMark' and method 'onClick'");
        target.mGiveMark = finder.castView(view, R.id.give_mark, "field 'mGiveMark'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.exit_login, "field 'mExitLogin' and method 'onClick'");
        target.mExitLogin = finder.castView(view, R.id.exit_login, "field 'mExitLogin'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.account_feedback, "field 'mAccountFeedback' and method 'onClick'");
        target.mAccountFeedback = finder.castView(view, R.id.account_feedback, "field 'mAccountFeedback'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.account_about, "field 'mAccountAbout' and method 'onClick'");
        target.mAccountAbout = finder.castView(view, R.id.account_about, "field 'mAccountAbout'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.onClick(p0);
            }
          });
    }

    /**
     * The base reset runs first, then the five view fields are nulled so the detached views are no
     * longer referenced.
     */
    @Override public void reset(T target) {
        super.reset(target);

        target.mDeleteCache = null;
        target.mGiveMark = null;
        target.mExitLogin = null;
        target.mAccountFeedback = null;
        target.mAccountAbout = null;
    }
}
