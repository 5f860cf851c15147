/*
 * Wires a BaseDetailTopHolder to its layout. It looks up the logo and pic_count views from the
 * source, casts them to the holder's field types and stores them. It gives the logo, navi and
 * write_comment views debouncing click listeners, and each listener forwards the tapped view to
 * onCommonClick, which picks the action by view id. The holder never wires itself: the
 * ButterKnife.inject call in its constructor starts this work. reset later drops the stored view
 * references.
 */
package com.loopeer.android.apps.idting4android.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.idting4android.R;

public class BaseDetailTopHolder$$ViewInjector<T extends BaseDetailTopHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The logo is looked up as required, so a layout without it fails here instead of leaving
    // mLogo null. The string names the field and the method that wanted it.
    view = finder.findRequiredView(source, R.id.logo, "field 'mLogo' and method 'onCommonClick'");
    //noinspection ConstantConditions
    target.mLogo = finder.castView(view, R.id.logo, "field 'mLogo'");
    // The same logo view that fills mLogo also gets a listener, so tapping the image reaches
    // onCommonClick.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onCommonClick(p0);
          }
        }
    );
    view = finder.findRequiredView(source, R.id.pic_count, "field 'mPicCount'");
    //noinspection ConstantConditions
    target.mPicCount = finder.castView(view, R.id.pic_count, "field 'mPicCount'");
    // navi and write_comment only get listeners and no fields, so reset has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.navi, "method 'onCommonClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onCommonClick(p0);
          }
        }
    );
    view = finder.findRequiredView(source, R.id.write_comment, "method 'onCommonClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onCommonClick(p0);
          }
        }
    );
  }

  /**
   * Only the two stored fields are cleared. The click listeners stay on their views.
   */
  @Override public void reset(T target) {
    target.mLogo = null;
    target.mPicCount = null;
  }
}
