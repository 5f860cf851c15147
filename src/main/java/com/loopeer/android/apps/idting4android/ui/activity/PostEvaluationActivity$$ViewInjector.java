/*
 * Binds the rating bar, content field, commit button and photo group from the source into
 * PostEvaluationActivity's fields. Commit clicks go through a debouncing listener to the target's
 * onClick, and reset clears the four fields after the parent's reset.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.ui.views.PhotoGroupView;

public class PostEvaluationActivity$$ViewInjector<T extends PostEvaluationActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // Each binding throws with its quoted description if the id is missing from source, so the
    // layout must contain all four views.
    view = finder.findRequiredView(source, R.id.score, "field 'mScore'");
    target.mScore = finder.castView(view, R.id.score, "field 'mScore'");
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
    // Only the commit button gets a listener. DebouncingOnClickListener drops rapid repeat taps,
    // so a double tap does not start two submissions.
    view = finder.findRequiredView(source, R.id.commit, "field 'mCommit' and method 'onClick'");
    target.mCommit = finder.castView(view, R.id.commit, "field 'mCommit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.comment_images, "field 'mCommentImages'");
    target.mCommentImages = finder.castView(view, R.id.comment_images, "field 'mCommentImages'");
  }

  /**
   * Nulls only the fields bound above; the commit listener stays attached to its view.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.mScore = null;
    target.mContent = null;
    target.mCommit = null;
    target.mCommentImages = null;
  }
}
