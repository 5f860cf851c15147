/*
 * Binds the three views of the message detail screen onto the activity's fields, and clears them
 * again. inject first lets the parent injector bind its own views, then looks up each id in the
 * given source and casts it to the field's type. reset undoes both levels in the same parent-first
 * order.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.loopeer.android.apps.idting4android.R;

public class MessageDetailActivity$$ViewInjector<T extends MessageDetailActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so the
    // layout must contain date, title and content views.
    view = finder.findRequiredView(source, R.id.date, "field 'mDate'");
    target.mDate = finder.castView(view, R.id.date, "field 'mDate'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.mDate = null;
    target.mTitle = null;
    target.mContent = null;
  }
}
