/*
 * Binds CommentFragment's two view fields to views looked up by id in the source, and sends clicks
 * on the input layout, debounced, to the fragment's onClick. reset sets both fields back to null
 * so the views can be released.
 */
package com.loopeer.android.apps.idting4android.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.idting4android.R;

/** <p/>
 * Read more about Butter Knife here:
 * http://jakewharton.github.io/butterknife
 */
public class CommentFragment$$ViewInjector<T extends CommentFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, and castView checks
    // the found view against the FrameLayout field type.
    view = finder.findRequiredView(source, R.id.comment_recycler_view_top_load, "field 'commentRecyclerViewTopLoad'");
    target.commentRecyclerViewTopLoad = finder.castView(view, R.id.comment_recycler_view_top_load, "field 'commentRecyclerViewTopLoad'");
    view = finder.findRequiredView(source, R.id.comment_input_layout, "field 'commentInputLayout' and method 'onClick'");
    target.commentInputLayout = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view
        ) {
          target.onClick();
        }
      });
  }

  @Override public void reset(T target) {
    target.commentRecyclerViewTopLoad = null;
    target.commentInputLayout = null;
  }
}
