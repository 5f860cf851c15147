/*
 * Binds EventPublishActivity's views to its fields and click handlers. inject looks up each
 * required view by id in source, casts it into the matching field on the target and attaches click
 * listeners that call the activity's handler methods. reset clears the same fields. The base
 * class's bindings run first in both methods, so whatever BaseActivity binds is handled before
 * these fields.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.idting4android.R;

public class EventPublishActivity$$ViewInjector<T extends com.loopeer.android.apps.idting4android.ui.activity.EventPublishActivity> extends BaseActivity$$ViewInjector<T> {
  /**
   * findRequiredView throws, naming the quoted field or method, when an id is absent from source,
   * so every id below must exist in the layout. The single view variable is reused, and each
   * listener is attached to the view just looked up before the variable is overwritten.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    super.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.event_publish_title, "field 'mEventPublishTitle'");
    target.mEventPublishTitle = finder.castView(view, R.id.event_publish_title, "field 'mEventPublishTitle'");
    view = finder.findRequiredView(source, R.id.event_publish_start_time, "field 'mEventPublishStartTime' and method 'pickStartDate'");
    target.mEventPublishStartTime = finder.castView(view, R.id.event_publish_start_time, "field 'mEventPublishStartTime'");
    // A click on the start time field calls pickStartDate with the clicked view, which the
    // activity casts to TextView so the chosen date can be written back into it.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view) {
          target.pickStartDate(view);
        }
      });
    view = finder.findRequiredView(source, R.id.event_publish_end_time, "field 'mEventPublishEndTime' and method 'pickEndDate'");
    target.mEventPublishEndTime = finder.castView(view, R.id.event_publish_end_time, "field 'mEventPublishEndTime'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view) {
          target.pickEndDate(view);
        }
      });
    view = finder.findRequiredView(source, R.id.event_publish_address, "field 'mEventPublishAddress'");
    target.mEventPublishAddress = finder.castView(view, R.id.event_publish_address, "field 'mEventPublishAddress'");
    view = finder.findRequiredView(source, R.id.event_publish_price, "field 'mEventPublishPrice'");
    target.mEventPublishPrice = finder.castView(view, R.id.event_publish_price, "field 'mEventPublishPrice'");
    view = finder.findRequiredView(source, R.id.event_publish_free, "field 'mEventPublishFree'");
    target.mEventPublishFree = finder.castView(view, R.id.event_publish_free, "field 'mEventPublishFree'");
    view = finder.findRequiredView(source, R.id.event_publish_people_number, "field 'mEventPublishPeopleNumber'");
    target.mEventPublishPeopleNumber = finder.castView(view, R.id.event_publish_people_number, "field 'mEventPublishPeopleNumber'");
    view = finder.findRequiredView(source, R.id.event_publish_intro, "field 'mEventPublishIntro'");
    target.mEventPublishIntro = finder.castView(view, R.id.event_publish_intro, "field 'mEventPublishIntro'");
    view = finder.findRequiredView(source, R.id.event_publish_supplement, "field 'mEventPublishSupplement'");
    target.mEventPublishSupplement = finder.castView(view, R.id.event_publish_supplement, "field 'mEventPublishSupplement'");
    // The category field is both bound and clickable. Its click opens category selection, and the
    // text is set later from that screen's result.
    view = finder.findRequiredView(source, R.id.event_publish_category, "field 'mEventPublishCategory' and method 'selectEventCategory'");
    target.mEventPublishCategory = finder.castView(view, R.id.event_publish_category, "field 'mEventPublishCategory'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view) {
          target.selectEventCategory(view);
        }
      });
    view = finder.findRequiredView(source, R.id.event_publish_images, "field 'mEventPublishImages'");
    target.mEventPublishImages = finder.castView(view, R.id.event_publish_images, "field 'mEventPublishImages'");
    // Save draft and submit have no field, only a click binding. Both call the same submit method,
    // which tells them apart by the clicked view's id.
    view = finder.findRequiredView(source, R.id.event_publish_save_draft, "method 'submit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view) {
          target.submit(view);
        }
      });
    view = finder.findRequiredView(source, R.id.event_publish_submit, "method 'submit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view) {
          target.submit(view);
        }
      });
  }

  /**
   * Nulls only the fields set in inject, after super.reset clears the base class's bindings. The
   * two button views were never stored, so nothing else needs clearing.
   */
  @Override public void reset(T target) {
    super.reset(target);
    target.mEventPublishTitle = null;
    target.mEventPublishStartTime = null;
    target.mEventPublishEndTime = null;
    target.mEventPublishAddress = null;
    target.mEventPublishPrice = null;
    target.mEventPublishFree = null;
    target.mEventPublishPeopleNumber = null;
    target.mEventPublishIntro = null;
    target.mEventPublishSupplement = null;
    target.mEventPublishCategory = null;
    target.mEventPublishImages = null;
  }
}
