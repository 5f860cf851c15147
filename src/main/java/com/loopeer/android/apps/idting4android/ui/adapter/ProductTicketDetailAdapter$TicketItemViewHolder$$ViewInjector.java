/*
 * Fills the six view fields of a ProductTicketDetailAdapter.TicketItemViewHolder from its row
 * layout using ButterKnife lookups, and reset sets the same six fields back to null.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.idting4android.R;

public class ProductTicketDetailAdapter$TicketItemViewHolder$$ViewInjector<T extends ProductTicketDetailAdapter.TicketItemViewHolder>
  implements ButterKnife.Injector<T> {

  /**
   * Each lookup pairs two calls. findRequiredView fails, naming the quoted field, if the id is
   * missing. castView fails if the found view is not of the field's declared type.
   */
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_list_ticket_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.text_list_ticket_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.text_list_ticket_title_date, "field 'mDate'");
    target.mDate = finder.castView(view, R.id.text_list_ticket_title_date, "field 'mDate'");
    view = finder.findRequiredView(source, R.id.text_list_ticket_type, "field 'mType'");
    target.mType = finder.castView(view, R.id.text_list_ticket_type, "field 'mType'");
    view = finder.findRequiredView(source, R.id.text_list_ticket_price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.text_list_ticket_price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.text_list_ticket_price_des, "field 'mPriceDes'");
    target.mPriceDes = finder.castView(view, R.id.text_list_ticket_price_des, "field 'mPriceDes'");
    // mButtonBuy is only bound here; its click listener is set per row in
    // ProductTicketDetailAdapter.bindView.
    view = finder.findRequiredView(source, R.id.btn_buy, "field 'mButtonBuy'");
    target.mButtonBuy = finder.castView(view, R.id.btn_buy, "field 'mButtonBuy'");
  }

  public void reset(T target) {
    target.mTitle = null;
    target.mDate = null;
    target.mType = null;
    target.mPrice = null;
    target.mPriceDes = null;
    target.mButtonBuy = null;
  }
}
