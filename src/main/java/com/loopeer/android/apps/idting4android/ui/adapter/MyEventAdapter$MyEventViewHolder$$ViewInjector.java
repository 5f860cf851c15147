/*
 * Binds a my-event row holder to its seven views by id and wires the participants expander to the
 * holder's toggle method. inject must run before the holder reads any of those fields. reset sets
 * every field back to null.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.idting4android.R;

public class MyEventAdapter$MyEventViewHolder$$ViewInjector<T extends MyEventAdapter.MyEventViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_event_container, "field 'mMyEventContainer'");
    target.mMyEventContainer = finder.castView(view, R.id.my_event_container, "field 'mMyEventContainer'");
    view = finder.findRequiredView(source, R.id.my_event_logo, "field 'mMyEventLogo'");
    target.mMyEventLogo = finder.castView(view, R.id.my_event_logo, "field 'mMyEventLogo'");
    view = finder.findRequiredView(source, R.id.my_event_status, "field 'mMyEventStatus'");
    target.mMyEventStatus = finder.castView(view, R.id.my_event_status, "field 'mMyEventStatus'");
    view = finder.findRequiredView(source, R.id.my_event_name, "field 'mMyEventName'");
    target.mMyEventName = finder.castView(view, R.id.my_event_name, "field 'mMyEventName'");
    view = finder.findRequiredView(source, R.id.my_event_time, "field 'mMyEventTime'");
    target.mMyEventTime = finder.castView(view, R.id.my_event_time, "field 'mMyEventTime'");
    // The expander lookup names both the field and the click method in its error text, because a
    // missing view would leave both without a target.
    view = finder.findRequiredView(source, R.id.my_event_participates_expander, "field 'mMyEventParticipatesExpander' and method 'toggleParticipates'");
    target.mMyEventParticipatesExpander = finder.castView(view, R.id.my_event_participates_expander, "field 'mMyEventParticipatesExpander'");
    // A click is forwarded to toggleParticipates, which flips the event's expanded flag and shows
    // or hides the participants list. The debouncing listener drops a second tap that arrives too
    // quickly, so one quick double tap does not toggle twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.toggleParticipates();
      }
    });
    view = finder.findRequiredView(source, R.id.my_event_participates_container, "field 'mMyEventParticipatesContainer'");
    target.mMyEventParticipatesContainer = finder.castView(view, R.id.my_event_participates_container, "field 'mMyEventParticipatesContainer'");
  }

  /**
   * Only the view references are cleared; the expander's click listener stays attached to its
   * view.
   */
  @Override public void reset(T target) {
    target.mMyEventContainer = null;
    target.mMyEventLogo = null;
    target.mMyEventStatus = null;
    target.mMyEventName = null;
    target.mMyEventTime = null;
    target.mMyEventParticipatesExpander = null;
    target.mMyEventParticipatesContainer = null;
  }
}
