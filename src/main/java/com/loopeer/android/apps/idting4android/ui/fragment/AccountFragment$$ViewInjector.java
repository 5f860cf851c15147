/*
 * Binds the views of an AccountFragment layout to the fragment's fields and wires click handling,
 * in the form ButterKnife.inject expects. inject looks up each id in the source through the
 * Finder, stores the cast view in the matching field, and for clickable views installs a listener
 * that forwards to target.onClick. reset later nulls every field that inject filled. The fragment
 * calls inject after inflating its layout and reset when its view is destroyed, so the fields hold
 * views only between those two calls.
 */
package com.loopeer.android.apps.idting4android.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.loopeer.android.apps.idting4android.R;

/**
 * The type parameter lets the same injector serve AccountFragment or any subclass, because it
 * touches only fields and the onClick method declared on AccountFragment.
 */
public class AccountFragment$$ViewInjector<T extends AccountFragment> implements ButterKnife.Injector<T> {
  /**
   * Runs the lookups in a fixed order, and findRequiredView fails when an id is absent, so the
   * first missing view stops the method and leaves later fields unset. The string argument names
   * the field and method for the error message, and castView converts the view to the field's
   * type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; the listeners call target, never this variable, so
    // reassigning it does not change earlier listeners.
    View view;
    // The avatar is both stored and clickable; its click reaches onClick, which opens basic info
    // only for a logged-in user.
    view = finder.findRequiredView(source, R.id.account_image_avatar, "field 'mAvatarImage' and method 'onClick'");
    target.mAvatarImage = finder.castView(view, R.id.account_image_avatar, "field 'mAvatarImage'");
    // DebouncingOnClickListener hands clicks to doClick while dropping clicks that arrive in quick
    // succession, so a fast double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Every listener routes to the single onClick, which branches on the id of the clicked
          // view.
          target.onClick(p0);
        }
      });
    // The name text is bound but gets no listener; only the ids listed in the @OnClick annotation
    // of onClick receive one.
    view = finder.findRequiredView(source, R.id.account_text_name, "field 'mNameText'");
    target.mNameText = finder.castView(view, R.id.account_text_name, "field 'mNameText'");
    view = finder.findRequiredView(source, R.id.account_button_sign_in, "field 'mSignInButton' and method 'onClick'");
    target.mSignInButton = finder.castView(view, R.id.account_button_sign_in, "field 'mSignInButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.account_button_register, "field 'mRegisterButton' and method 'onClick'");
    target.mRegisterButton = finder.castView(view, R.id.account_button_register, "field 'mRegisterButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.account_button_settings, "field 'mAccountButtonSettings' and method 'onClick'");
    target.mAccountButtonSettings = finder.castView(view, R.id.account_button_settings, "field 'mAccountButtonSettings'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The red point is display-only; the fragment shows or hides it according to the count of new
    // messages.
    view = finder.findRequiredView(source, R.id.red_point, "field 'mRedPoint'");
    target.mRedPoint = finder.castView(view, R.id.red_point, "field 'mRedPoint'");
    view = finder.findRequiredView(source, R.id.account_change_password, "field 'mAccountChangePassword' and method 'onClick'");
    target.mAccountChangePassword = finder.castView(view, R.id.account_change_password, "field 'mAccountChangePassword'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.account_feedback, "field 'mAccountFeedback' and method 'onClick'");
    target.mAccountFeedback = finder.castView(view, R.id.account_feedback, "field 'mAccountFeedback'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.account_about, "field 'mAccountAbout' and method 'onClick'");
    target.mAccountAbout = finder.castView(view, R.id.account_about, "field 'mAccountAbout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The intro text is display-only and is filled from the account in updateViews.
    view = finder.findRequiredView(source, R.id.account_text_sign, "field 'mAccountTextSign'");
    target.mAccountTextSign = finder.castView(view, R.id.account_text_sign, "field 'mAccountTextSign'");
    // From here the list rows are both bound and made clickable, each forwarding to the same
    // onClick.
    view = finder.findRequiredView(source, R.id.account_item_test, "field 'mAccountItemTest' and method 'onClick'");
    target.mAccountItemTest = finder.castView(view, R.id.account_item_test, "field 'mAccountItemTest'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.account_item_my_orders, "field 'mAccountItemMyOrders' and method 'onClick'");
    target.mAccountItemMyOrders = finder.castView(view, R.id.account_item_my_orders, "field 'mAccountItemMyOrders'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.account_item_my_coupon, "field 'mAccountItemMyCoupon' and method 'onClick'");
    target.mAccountItemMyCoupon = finder.castView(view, R.id.account_item_my_coupon, "field 'mAccountItemMyCoupon'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.account_item_my_activity, "field 'mAccountItemMyActivity' and method 'onClick'");
    target.mAccountItemMyActivity = finder.castView(view, R.id.account_item_my_activity, "field 'mAccountItemMyActivity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.account_item_my_evaluate, "field 'mAccountItemMyEvaluate' and method 'onClick'");
    target.mAccountItemMyEvaluate = finder.castView(view, R.id.account_item_my_evaluate, "field 'mAccountItemMyEvaluate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.account_item_my_collection, "field 'mAccountItemMyCollection' and method 'onClick'");
    target.mAccountItemMyCollection = finder.castView(view, R.id.account_item_my_collection, "field 'mAccountItemMyCollection'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.account_item_my_attention, "field 'mAccountItemMyAttention' and method 'onClick'");
    target.mAccountItemMyAttention = finder.castView(view, R.id.account_item_my_attention, "field 'mAccountItemMyAttention'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.account_item_my_messages, "field 'mAccountItemMyMessages' and method 'onClick'");
    target.mAccountItemMyMessages = finder.castView(view, R.id.account_item_my_messages, "field 'mAccountItemMyMessages'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The rank icon opens the ranking screen through onClick.
    view = finder.findRequiredView(source, R.id.rank, "field 'mRank' and method 'onClick'");
    target.mRank = finder.castView(view, R.id.rank, "field 'mRank'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The sign field is a LinearLayout, so the whole sign area is clickable, not just its text.
    view = finder.findRequiredView(source, R.id.sign, "field 'mSign' and method 'onClick'");
    target.mSign = finder.castView(view, R.id.sign, "field 'mSign'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The remaining four views get no listener and are only updated by the fragment.
    view = finder.findRequiredView(source, R.id.score, "field 'mScore'");
    target.mScore = finder.castView(view, R.id.score, "field 'mScore'");
    view = finder.findRequiredView(source, R.id.go_sign, "field 'mGoSign'");
    target.mGoSign = finder.castView(view, R.id.go_sign, "field 'mGoSign'");
    // The top container is shown or hidden according to the login state.
    view = finder.findRequiredView(source, R.id.top_container, "field 'mTopContainer'");
    target.mTopContainer = finder.castView(view, R.id.top_container, "field 'mTopContainer'");
    view = finder.findRequiredView(source, R.id.sign_status_bg, "field 'mSignStatusBg'");
    target.mSignStatusBg = finder.castView(view, R.id.sign_status_bg, "field 'mSignStatusBg'");
  }

  /**
   * Clears each field that inject set, so the fragment no longer refers to views of a destroyed
   * layout; the listeners stay attached to those views.
   */
  @Override public void reset(T target) {
    target.mAvatarImage = null;
    target.mNameText = null;
    target.mSignInButton = null;
    target.mRegisterButton = null;
    target.mAccountButtonSettings = null;
    target.mRedPoint = null;
    target.mAccountChangePassword = null;
    target.mAccountFeedback = null;
    target.mAccountAbout = null;
    target.mAccountTextSign = null;
    target.mAccountItemTest = null;
    target.mAccountItemMyOrders = null;
    target.mAccountItemMyCoupon = null;
    target.mAccountItemMyActivity = null;
    target.mAccountItemMyEvaluate = null;
    target.mAccountItemMyCollection = null;
    target.mAccountItemMyAttention = null;
    target.mAccountItemMyMessages = null;
    target.mRank = null;
    target.mSign = null;
    target.mScore = null;
    target.mGoSign = null;
    target.mTopContainer = null;
    target.mSignStatusBg = null;
  }
}
