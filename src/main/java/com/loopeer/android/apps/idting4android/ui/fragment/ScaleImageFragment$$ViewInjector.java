/*
 * Binds the two image views of a ScaleImageFragment. inject looks up each view by id in the given
 * source and casts it into the matching field of the target. The string names the field in the
 * error raised when a view is missing. reset sets both fields back to null.
 */
package com.loopeer.android.apps.idting4android.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.idting4android.R;

public class ScaleImageFragment$$ViewInjector<T extends com.loopeer.android.apps.idting4android.ui.fragment.ScaleImageFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_scale_placeholder, "field 'mPlaceholderView'");
    target.mPlaceholderView = finder.castView(view, R.id.image_scale_placeholder, "field 'mPlaceholderView'");
    view = finder.findRequiredView(source, R.id.image_scale_image, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.image_scale_image, "field 'mImageView'");
  }

  /**
   * Clears only the field references. The views themselves are not touched.
   */
  @Override public void reset(T target) {
    target.mPlaceholderView = null;
    target.mImageView = null;
  }
}
