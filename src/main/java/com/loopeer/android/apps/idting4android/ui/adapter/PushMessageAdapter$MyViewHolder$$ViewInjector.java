/*
 * Binds the date, title, message layout and red-dot views of PushMessageAdapter.MyViewHolder
 * through ButterKnife, and routes taps on the message layout to its message method; reset clears
 * the four fields.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.idting4android.R;

public class PushMessageAdapter$MyViewHolder$$ViewInjector<T extends PushMessageAdapter.MyViewHolder>
  implements ButterKnife.Injector<T> {

  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.date, "field 'mDate'");
    target.mDate = finder.castView(view, R.id.date, "field 'mDate'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.message_layout, "field 'mMessageLayout' and method 'message'");
    target.mMessageLayout = finder.castView(view, R.id.message_layout, "field 'mMessageLayout'");
    // DebouncingOnClickListener drops clicks that arrive right after an accepted one, so a quick
    // double tap calls message only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.message(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.red_point, "field 'mRedImage'");
    target.mRedImage = finder.castView(view, R.id.red_point, "field 'mRedImage'");
  }

  /**
   * The click listener stays set on the view; only the fields are cleared.
   */
  public void reset(T target) {
    target.mDate = null;
    target.mTitle = null;
    target.mMessageLayout = null;
    target.mRedImage = null;
  }
}
