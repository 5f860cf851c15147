/*
 * Binds an order row holder to its six views. It looks each one up by id in the source and casts
 * it to the type of the holder's field, and reset clears the same six fields.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.loopeer.android.apps.idting4android.R;

public class OrderRecyclerAdapter$MyViewHolder$$ViewInjector<T extends OrderRecyclerAdapter.MyViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    // castView turns the found View into the field's declared type, such as TextView or Button. It
    // fails with the quoted field name if the types do not match.
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.type, "field 'mType'");
    target.mType = finder.castView(view, R.id.type, "field 'mType'");
    view = finder.findRequiredView(source, R.id.desc, "field 'mDesc'");
    target.mDesc = finder.castView(view, R.id.desc, "field 'mDesc'");
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.order_verify, "field 'mOrderVerify'");
    target.mOrderVerify = finder.castView(view, R.id.order_verify, "field 'mOrderVerify'");
    view = finder.findRequiredView(source, R.id.span, "field 'mSpan'");
    target.mSpan = finder.castView(view, R.id.span, "field 'mSpan'");
  }

  /**
   * After reset the holder's view fields stay null until inject runs again.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mType = null;
    target.mDesc = null;
    target.mPrice = null;
    target.mOrderVerify = null;
    target.mSpan = null;
  }
}
