/*
 * Binds the theme grid holder's image and title fields to the views with ids image_theme and
 * text_theme_title under a source, and reset sets both back to null. Each lookup requires the view
 * to exist and the cast fixes its type, so the layout must contain both ids with matching view
 * classes.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.idting4android.R;

public class ThemeAdapter$ThemeViewHolder$$ViewInjector<T extends com.loopeer.android.apps.idting4android.ui.adapter.ThemeAdapter.ThemeViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_theme, "field 'mImageTheme'");
    target.mImageTheme = finder.castView(view, R.id.image_theme, "field 'mImageTheme'");
    view = finder.findRequiredView(source, R.id.text_theme_title, "field 'mTextThemeTitle'");
    target.mTextThemeTitle = finder.castView(view, R.id.text_theme_title, "field 'mTextThemeTitle'");
  }

  @Override public void reset(T target) {
    target.mImageTheme = null;
    target.mTextThemeTitle = null;
  }
}
