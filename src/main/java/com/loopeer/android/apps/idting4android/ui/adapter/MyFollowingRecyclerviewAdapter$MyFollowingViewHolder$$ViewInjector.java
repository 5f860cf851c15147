/*
 * Binds a following row holder to its avatar and name views: inject finds each view by id in the
 * source and stores it on the holder, and reset clears both.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.idting4android.R;

public class MyFollowingRecyclerviewAdapter$MyFollowingViewHolder$$ViewInjector<T extends MyFollowingRecyclerviewAdapter.MyFollowingViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_following_avatar, "field 'myFollowingAvatar'");
    target.myFollowingAvatar = finder.castView(view, R.id.my_following_avatar, "field 'myFollowingAvatar'");
    // The name field takes the my_following_username id, and findRequiredView stops with an error
    // if the row lacks that id.
    view = finder.findRequiredView(source, R.id.my_following_username, "field 'myFollowingName'");
    target.myFollowingName = finder.castView(view, R.id.my_following_username, "field 'myFollowingName'");
  }

  @Override public void reset(T target) {
    target.myFollowingAvatar = null;
    target.myFollowingName = null;
  }
}
