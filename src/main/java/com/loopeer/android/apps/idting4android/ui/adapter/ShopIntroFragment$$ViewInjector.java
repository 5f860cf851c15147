/*
 * Binds nine views from the shop intro layout to ShopIntroFragment's fields, and routes taps on
 * the map and on the more-comments button to the fragment's onClick. Each view is found by id and
 * cast to its field's type. reset clears the same nine fields. The fragment calls inject from
 * onCreateView, right after inflating, and calls reset from onDestroyView, so the fields hold
 * views only while the fragment's view exists.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.idting4android.R;

public class ShopIntroFragment$$ViewInjector<T extends com.loopeer.android.apps.idting4android.ui.adapter.ShopIntroFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the source view, and its message names
    // this field and method, so a layout without this id fails here rather than later with a null
    // field.
    view = finder.findRequiredView(source, R.id.map, "field 'mMap' and method 'onClick'");
    target.mMap = finder.castView(view, R.id.map, "field 'mMap'");
    // The listener must go on this view now, because the local variable is pointed at the next
    // view below. The debouncing wrapper drops rapid repeat taps before they reach the fragment.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.intro, "field 'mIntro'");
    target.mIntro = finder.castView(view, R.id.intro, "field 'mIntro'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.expandable_text, "field 'mExpandableText'");
    target.mExpandableText = finder.castView(view, R.id.expandable_text, "field 'mExpandableText'");
    view = finder.findRequiredView(source, R.id.expand_collapse, "field 'mExpandCollapse'");
    target.mExpandCollapse = finder.castView(view, R.id.expand_collapse, "field 'mExpandCollapse'");
    view = finder.findRequiredView(source, R.id.rating_bar, "field 'mRatingBar'");
    target.mRatingBar = finder.castView(view, R.id.rating_bar, "field 'mRatingBar'");
    view = finder.findRequiredView(source, R.id.comment_count, "field 'mCommentCount'");
    target.mCommentCount = finder.castView(view, R.id.comment_count, "field 'mCommentCount'");
    view = finder.findRequiredView(source, R.id.comment_list_view, "field 'mCommentListView'");
    target.mCommentListView = finder.castView(view, R.id.comment_list_view, "field 'mCommentListView'");
    // This is the second and last view with a click handler; both handlers go to the same onClick,
    // which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.more_comment, "field 'mMoreComment' and method 'onClick'");
    target.mMoreComment = finder.castView(view, R.id.more_comment, "field 'mMoreComment'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are nulled here; the click listeners stay on the views and go away with the
   * view hierarchy.
   */
  @Override public void reset(T target) {
    target.mMap = null;
    target.mIntro = null;
    target.mScrollView = null;
    target.mExpandableText = null;
    target.mExpandCollapse = null;
    target.mRatingBar = null;
    target.mCommentCount = null;
    target.mCommentListView = null;
    target.mMoreComment = null;
  }
}
