/*
 * Binds the scroll-tip row's text and two images to ScrollSwitchViewHolder's fields. The holder
 * calls inject from its constructor. reset nulls the same three fields. findRequiredView throws if
 * the tip layout lacks text, image1 or image2.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.idting4android.R;

public class SwitchViewAdapter$ScrollSwitchViewHolder$$ViewInjector<T extends com.loopeer.android.apps.idting4android.ui.adapter.SwitchViewAdapter.ScrollSwitchViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'mText'");
    target.mText = finder.castView(view, R.id.text, "field 'mText'");
    view = finder.findRequiredView(source, R.id.image1, "field 'mImage1'");
    target.mImage1 = finder.castView(view, R.id.image1, "field 'mImage1'");
    view = finder.findRequiredView(source, R.id.image2, "field 'mImage2'");
    target.mImage2 = finder.castView(view, R.id.image2, "field 'mImage2'");
  }

  @Override public void reset(T target) {
    target.mText = null;
    target.mImage1 = null;
    target.mImage2 = null;
  }
}
