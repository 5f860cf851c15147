/*
 * Binds ScaleImageActivity's placeholder, progress bar and zoomable image to its fields once the
 * base activity's bindings are in place, and clears them again in reset. Each view is looked up as
 * required in source and cast to its field's type. The zoomable image also gets a debouncing
 * listener that forwards taps to the activity's onClick, which closes the screen.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.idting4android.R;

// Generated code from Butter Knife. Do not modify!
public class ScaleImageActivity$$ViewInjector<T extends com.loopeer.android.apps.idting4android.ui.activity.ScaleImageActivity> extends com.loopeer.android.apps.idting4android.ui.activity.BaseActivity$$ViewInjector<T>  {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        // The quoted description names the field, so a missing id reports which binding failed.
        view = finder.findRequiredView(source, R.id.image_scale_placeholder, "field 'mImageScalePlaceholder'");
        target.mImageScalePlaceholder = finder.castView(view, R.id.image_scale_placeholder, "field 'mImageScalePlaceholder'");
        view = finder.findRequiredView(source, R.id.progress_scale_image, "field 'mProgressScaleImage'");
        target.mProgressScaleImage = finder.castView(view, R.id.progress_scale_image, "field 'mProgressScaleImage'");
        view = finder.findRequiredView(source, R.id.image_scale_image, "field 'mImageScaleImage' and method 'onClick'");
        target.mImageScaleImage = finder.castView(view, R.id.image_scale_image, "field 'mImageScaleImage'");
        // Butter Knife's debouncing listener ignores further clicks until the main thread has run
        // its next queued task, so a quick double tap reaches onClick only once.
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
     * The base reset runs first, then the three view fields are nulled so the detached views are
     * no longer referenced.
     */
    @Override public void reset(T target) {
        super.reset(target);

        target.mImageScalePlaceholder = null;
        target.mProgressScaleImage = null;
        target.mImageScaleImage = null;
    }
}
