/*
 * Binds the action bar view's layout children to its fields and sends clicks on three buttons to
 * its onClick method. inject looks up each view by a platform id, stores four of them in fields
 * and wraps click forwarding in ButterKnife's debouncing listener, which drops rapid repeat
 * clicks; reset clears the stored fields.
 */
package com.loopeer.android.apps.idting4android.ui.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.laputapp.widget.ForegroundImageView;

public class CalendarPriceActionBarView$$ViewInjector<T extends CalendarPriceActionBarView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming this description when the id is absent from the
    // inflated layout, so all five ids must exist there.
    view = finder.findRequiredView(source, android.R.id.button1, "field 'mBtnDelete' and method 'onClick'");
    target.mBtnDelete = finder.castView(view, android.R.id.button1, "field 'mBtnDelete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, android.R.id.button2, "field 'mBtnAdd' and method 'onClick'");
    target.mBtnAdd = finder.castView(view, android.R.id.button2, "field 'mBtnAdd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, android.R.id.text1, "field 'mText1'");
    target.mText1 = finder.castView(view, android.R.id.text1, "field 'mText1'");
    view = finder.findRequiredView(source, android.R.id.text2, "field 'mText2'");
    target.mText2 = finder.castView(view, android.R.id.text2, "field 'mText2'");
    // The third button has no field; it is looked up only to attach the shared click handler.
    view = finder.findRequiredView(source, android.R.id.button3, "method 'onClick'");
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
   * Only the four fields are nulled; the listeners set in inject stay on their views.
   */
  @Override public void reset(T target) {
    target.mBtnDelete = null;
    target.mBtnAdd = null;
    target.mText1 = null;
    target.mText2 = null;
  }
}
