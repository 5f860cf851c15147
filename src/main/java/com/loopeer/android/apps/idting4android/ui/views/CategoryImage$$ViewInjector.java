/*
 * Connects CategoryImage's image and title fields to the image and title ids in its inflated
 * layout, failing if either is absent; reset nulls both fields.
 */
package com.loopeer.android.apps.idting4android.ui.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.idting4android.R;

public class CategoryImage$$ViewInjector<T extends CategoryImage> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
  }

  /**
   * Clears only the field references; the views themselves stay in the layout.
   */
  @Override public void reset(T target) {
    target.mImage = null;
    target.mTitle = null;
  }
}
