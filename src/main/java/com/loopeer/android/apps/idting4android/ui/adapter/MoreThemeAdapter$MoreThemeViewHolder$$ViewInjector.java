/*
 * Binds a more-theme row holder to its views: inject looks up the preview image and date views by
 * id in the source and stores them on the holder, and reset clears both fields again.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.ui.widget.ForegroundTextView;

public class MoreThemeAdapter$MoreThemeViewHolder$$ViewInjector<T extends MoreThemeAdapter.MoreThemeViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the row layout, and the quoted text names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.more_theme_preview_img, "field 'moreThemePreviewImg'");
    target.moreThemePreviewImg = finder.castView(view, R.id.more_theme_preview_img, "field 'moreThemePreviewImg'");
    view = finder.findRequiredView(source, R.id.more_theme_date, "field 'moreThemeDate'");
    target.moreThemeDate = finder.castView(view, R.id.more_theme_date, "field 'moreThemeDate'");
  }

  @Override public void reset(T target) {
    target.moreThemePreviewImg = null;
    target.moreThemeDate = null;
  }
}
