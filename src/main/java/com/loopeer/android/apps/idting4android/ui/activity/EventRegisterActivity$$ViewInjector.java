/*
 * Binds the registration screen's views and click handlers onto an EventRegisterActivity, and
 * clears them again. inject runs the parent injector first. It then looks up each required view in
 * source through the finder, casts it into the matching field, and attaches debounced click
 * listeners that forward to the target's changeCount and register methods. reset calls the parent
 * reset and nulls the same nine view fields, leaving the listeners on the views.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.idting4android.R;

public class EventRegisterActivity$$ViewInjector<T extends com.loopeer.android.apps.idting4android.ui.activity.EventRegisterActivity> extends com.loopeer.android.apps.idting4android.ui.activity.BaseActivity$$ViewInjector<T> {
  /**
   * inject must run before the activity reads any of these fields. findRequiredView throws when an
   * id is not found in source, and the quoted string names the field or method in that error.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs the parent injector on the same target and source, so its bindings are in place before
    // the subclass fields are set.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.event_register_logo, "field 'mEventRegisterLogo'");
    // castView casts to the field's declared type, here SimpleDraweeView, so a different widget
    // class under this id fails at this point.
    target.mEventRegisterLogo = finder.castView(view, R.id.event_register_logo, "field 'mEventRegisterLogo'");
    view = finder.findRequiredView(source, R.id.text_list_product_title, "field 'mTextListProductTitle'");
    target.mTextListProductTitle = finder.castView(view, R.id.text_list_product_title, "field 'mTextListProductTitle'");
    view = finder.findRequiredView(source, R.id.text_list_product_location, "field 'mTextListProductLocation'");
    target.mTextListProductLocation = finder.castView(view, R.id.text_list_product_location, "field 'mTextListProductLocation'");
    view = finder.findRequiredView(source, R.id.text_list_product_distance, "field 'mTextListProductDistance'");
    target.mTextListProductDistance = finder.castView(view, R.id.text_list_product_distance, "field 'mTextListProductDistance'");
    view = finder.findRequiredView(source, R.id.text_list_product_time, "field 'mTextListProductTime'");
    target.mTextListProductTime = finder.castView(view, R.id.text_list_product_time, "field 'mTextListProductTime'");
    view = finder.findRequiredView(source, R.id.event_register_count, "field 'mEventRegisterCount'");
    target.mEventRegisterCount = finder.castView(view, R.id.event_register_count, "field 'mEventRegisterCount'");
    view = finder.findRequiredView(source, R.id.event_register_name, "field 'mEventRegisterName'");
    target.mEventRegisterName = finder.castView(view, R.id.event_register_name, "field 'mEventRegisterName'");
    view = finder.findRequiredView(source, R.id.event_register_gender_group, "field 'mEventRegisterGenderGroup'");
    target.mEventRegisterGenderGroup = finder.castView(view, R.id.event_register_gender_group, "field 'mEventRegisterGenderGroup'");
    view = finder.findRequiredView(source, R.id.event_register_phone, "field 'mEventRegisterPhone'");
    target.mEventRegisterPhone = finder.castView(view, R.id.event_register_phone, "field 'mEventRegisterPhone'");
    // Minus and plus both call changeCount and pass the clicked view, because the activity tells
    // the two apart by that view's id.
    view = finder.findRequiredView(source, R.id.event_register_minus, "method 'changeCount'");
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap does not step the
    // count twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.changeCount(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.event_register_plus, "method 'changeCount'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.changeCount(p0);
        }
      });
    // register takes no argument, so the clicked view is not passed on.
    view = finder.findRequiredView(source, R.id.event_register_submit, "method 'register'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.register();
        }
      });
  }

  /**
   * Clears only the view fields; the click listeners set in inject are not removed here.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.mEventRegisterLogo = null;
    target.mTextListProductTitle = null;
    target.mTextListProductLocation = null;
    target.mTextListProductDistance = null;
    target.mTextListProductTime = null;
    target.mEventRegisterCount = null;
    target.mEventRegisterName = null;
    target.mEventRegisterGenderGroup = null;
    target.mEventRegisterPhone = null;
  }
}
