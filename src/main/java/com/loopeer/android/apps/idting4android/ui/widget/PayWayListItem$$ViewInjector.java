/*
 * Binds PayWayListItem's icon, text and checkBox fields to the android.R.id icon, text1 and
 * checkbox views inside the given source, and clears them again on reset. ButterKnife.inject calls
 * inject, and reset undoes it.
 */
package com.loopeer.android.apps.idting4android.ui.widget;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PayWayListItem$$ViewInjector<T extends PayWayListItem> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required view must exist; if it is missing, Butter Knife throws an exception whose message
    // names the field given here.
    view = finder.findRequiredView(source, android.R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, android.R.id.icon, "field 'icon'");

    view = finder.findRequiredView(source, android.R.id.text1, "field 'text'");
    target.text = finder.castView(view, android.R.id.text1, "field 'text'");

    view = finder.findRequiredView(source, android.R.id.checkbox, "field 'checkBox'");
    target.checkBox = finder.castView(view, android.R.id.checkbox, "field 'checkBox'");
  }

  /**
   * Nulls every bound field, so the views are no longer referenced after unbinding.
   */
  @Override public void reset(T target) {
    target.icon = null;
    target.text = null;
    target.checkBox = null;
  }
}
