/*
 * Binds the calendar wrapper's month, weekday and year labels and its month grid from the inflated
 * layout. It also routes taps on the left and right arrow icons to the target's onClick through
 * debouncing listeners. reset clears the four view fields and leaves the listeners on the views.
 */
package com.loopeer.android.apps.idting4android.ui.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.idting4android.R;

public class CustomCalendarWrapperView$$ViewInjector<T extends CustomCalendarWrapperView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted text names the
    // member in that error.
    view = finder.findRequiredView(source, R.id.text_calendar_month, "field 'textMonth'");
    target.textMonth = finder.castView(view, R.id.text_calendar_month, "field 'textMonth'");
    view = finder.findRequiredView(source, R.id.text_calendar_week, "field 'textWeek'");
    target.textWeek = finder.castView(view, R.id.text_calendar_week, "field 'textWeek'");
    view = finder.findRequiredView(source, R.id.text_calendar_year, "field 'textYear'");
    target.textYear = finder.castView(view, R.id.text_calendar_year, "field 'textYear'");
    view = finder.findRequiredView(source, R.id.calendar_view, "field 'calendarView'");
    target.calendarView = finder.castView(view, R.id.calendar_view, "field 'calendarView'");
    // Both arrows call the same target.onClick, which tells them apart by the view id.
    view = finder.findRequiredView(source, R.id.icon_calendar_left, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.icon_calendar_right, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners set in inject stay attached to the icon
   * views.
   */
  @Override public void reset(T target) {
    target.textMonth = null;
    target.textWeek = null;
    target.textYear = null;
    target.calendarView = null;
  }
}
