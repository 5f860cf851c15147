/*
 * Binds the avatar, the two picture-source views, the nickname and sign fields and the commit
 * button of a BasicInfoActivity into its fields. Clicks on photo, take_pic and commit go to its
 * onClick, which tells them apart by id. Each lookup is required, so a missing id or a view of the
 * wrong type makes inject fail. reset runs the parent reset and then nulls every field inject set.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.idting4android.R;

public class BasicInfoActivity$$ViewInjector<T extends BasicInfoActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'");
    target.mAvatar = (SimpleDraweeView) finder.castView(view, R.id.avatar, "field 'mAvatar'");
    view = (View) finder.findRequiredView(source, R.id.photo, "field 'mPhoto' and method 'onClick'");
    target.mPhoto = (TextView) finder.castView(view, R.id.photo, "field 'mPhoto'");
    // Each of the three listeners is a separate object, but each calls the same onClick with the
    // view that was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.take_pic, "field 'mTakePic' and method 'onClick'");
    target.mTakePic = (TextView) finder.castView(view, R.id.take_pic, "field 'mTakePic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.nick_name, "field 'mNickName'");
    target.mNickName = (EditText) finder.castView(view, R.id.nick_name, "field 'mNickName'");
    view = (View) finder.findRequiredView(source, R.id.sign, "field 'mSign'");
    target.mSign = (EditText) finder.castView(view, R.id.sign, "field 'mSign'");
    view = (View) finder.findRequiredView(source, R.id.commit, "field 'mCommit' and method 'onClick'");
    target.mCommit = (Button) finder.castView(view, R.id.commit, "field 'mCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.mAvatar = null;
    target.mPhoto = null;
    target.mTakePic = null;
    target.mNickName = null;
    target.mSign = null;
    target.mCommit = null;
  }
}
