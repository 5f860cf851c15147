/*
 * Binds the order confirmation screen's views onto the activity's fields and connects four click
 * targets to its one onClick handler. inject first lets the parent binder handle its own views. It
 * then looks up each view by id through the finder, casts it to the field's declared type and
 * assigns it. Each call carries a description string, so a missing or wrongly typed view can be
 * reported by field name. reset mirrors inject: the parent clears its fields, then every field
 * assigned here is set back to null.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.laputapp.widget.ForegroundRelativeLayout;
import com.loopeer.android.apps.idting4android.R;

/**
 * T is bounded by OrderConfirmActivity so the assignments below can write its package-visible
 * fields and call its onClick directly.
 */
public class OrderConfirmActivity$$ViewInjector<T extends com.loopeer.android.apps.idting4android.ui.activity.OrderConfirmActivity> extends BaseActivity$$ViewInjector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder runs first, so views declared on BaseActivity are bound before this
        // screen's own.
        super.inject(finder, target, source);

        // One local is reused for every lookup; it only carries the found view from the lookup to
        // the cast or the listener.
        View view;
        // A required lookup fails with the description text when the id is absent from the layout,
        // so every id below must exist in the inflated view tree.
        view = (View) finder.findRequiredView(source, R.id.text_order_confirm_title, "field 'mTitle'");
        target.mTitle = (TextView) finder.castView(view, R.id.text_order_confirm_title, "field 'mTitle'");
        view = (View) finder.findRequiredView(source, R.id.text_order_confirm_content, "field 'mContent'");
        target.mContent = (TextView) finder.castView(view, R.id.text_order_confirm_content, "field 'mContent'");
        view = (View) finder.findRequiredView(source, R.id.text_order_confirm_contact, "field 'mContact'");
        target.mContact = (EditText) finder.castView(view, R.id.text_order_confirm_contact, "field 'mContact'");
        view = (View) finder.findRequiredView(source, R.id.text_order_confirm_contact_phone, "field 'mPhone'");
        target.mPhone = (EditText) finder.castView(view, R.id.text_order_confirm_contact_phone, "field 'mPhone'");
        // This is a platform id rather than an app id, so the layout must give the coin checkbox
        // android:id/checkbox for the lookup to succeed.
        view = (View) finder.findRequiredView(source, android.R.id.checkbox, "field 'checkbox'");
        target.checkbox = (CheckBox) finder.castView(view, android.R.id.checkbox, "field 'checkbox'");
        view = (View) finder.findRequiredView(source, R.id.text_order_confirm_vantage_tip, "field 'textOrderConfirmVantageTip'");
        target.textOrderConfirmVantageTip = (TextView) finder.castView(view, R.id.text_order_confirm_vantage_tip, "field 'textOrderConfirmVantageTip'");
        // This view is both stored in a field and made clickable, which is why its description
        // names the field and the method.
        view = (View) finder.findRequiredView(source, R.id.container_order_confirm_vantage, "field 'containerOrderConfirmVantage' and method 'onClick'");
        target.containerOrderConfirmVantage = (LinearLayout) finder.castView(view, R.id.container_order_confirm_vantage, "field 'containerOrderConfirmVantage'");
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a fast double tap reaches onClick once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        // All four listeners forward to the same target.onClick, which tells the
                        // sources apart by view id.
                        target.onClick(p0);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.text_order_confirm_vantage, "field 'textOrderConfirmVantage'");
        target.textOrderConfirmVantage = (TextView) finder.castView(view, R.id.text_order_confirm_vantage, "field 'textOrderConfirmVantage'");
        view = (View) finder.findRequiredView(source, R.id.text_order_confirm_coupon, "field 'textOrderConfirmCoupon'");
        target.textOrderConfirmCoupon = (TextView) finder.castView(view, R.id.text_order_confirm_coupon, "field 'textOrderConfirmCoupon'");
        view = (View) finder.findRequiredView(source, R.id.view_order_confirm_coupon_wrapper, "field 'viewOrderConfirmCouponWrapper' and method 'onClick'");
        target.viewOrderConfirmCouponWrapper = (ForegroundRelativeLayout) finder.castView(view, R.id.view_order_confirm_coupon_wrapper, "field 'viewOrderConfirmCouponWrapper'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.text_order_confirm_coupon_tip, "field 'textOrderConfirmCouponTip'");
        target.textOrderConfirmCouponTip = (TextView) finder.castView(view, R.id.text_order_confirm_coupon_tip, "field 'textOrderConfirmCouponTip'");
        view = (View) finder.findRequiredView(source, R.id.container_order_confirm_coupon, "field 'containerOrderConfirmCoupon'");
        target.containerOrderConfirmCoupon = (LinearLayout) finder.castView(view, R.id.container_order_confirm_coupon, "field 'containerOrderConfirmCoupon'");
        view = (View) finder.findRequiredView(source, R.id.checkbox_coupon, "field 'checkBoxCoupon'");
        target.checkBoxCoupon = (CheckBox) finder.castView(view, R.id.checkbox_coupon, "field 'checkBoxCoupon'");
        // The submit button gets only a listener; the view is not kept in a field, so reset has
        // nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.btn_order_submit, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // Same as the submit button: a listener only, with no field assignment.
        view = (View) finder.findRequiredView(source, R.id.btn_coupon_select, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    @Override
    public void reset(T target) {
        // The parent reset runs first and clears BaseActivity's fields; this class then clears its
        // own.
        super.reset(target);

        // Nulling the fields drops the activity's references to the views; the click listeners set
        // in inject are left on the views.
        target.mTitle = null;
        target.mContent = null;
        target.mContact = null;
        target.mPhone = null;
        target.checkbox = null;
        target.textOrderConfirmVantageTip = null;
        target.containerOrderConfirmVantage = null;
        target.textOrderConfirmVantage = null;
        target.textOrderConfirmCoupon = null;
        target.viewOrderConfirmCouponWrapper = null;
        target.textOrderConfirmCouponTip = null;
        target.containerOrderConfirmCoupon = null;
        target.checkBoxCoupon = null;
    }
}
