/*
 * Binds the three views of the ticket detail header into a
 * ProductTicketDetailAdapter.TicketDetailViewHolder through ButterKnife. inject finds each
 * required view by id in the source and casts it to the field's type, and reset clears the same
 * fields.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.idting4android.R;

public class ProductTicketDetailAdapter$TicketDetailViewHolder$$ViewInjector<T extends ProductTicketDetailAdapter.TicketDetailViewHolder>
  implements ButterKnife.Injector<T> {

  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is absent from the source, so
    // the layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.images_ticket, "field 'mImagePager'");
    target.mImagePager = finder.castView(view, R.id.images_ticket, "field 'mImagePager'");
    view = finder.findRequiredView(source, R.id.text_ticket_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.text_ticket_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.text_ticket_location, "field 'mLocation'");
    target.mLocation = finder.castView(view, R.id.text_ticket_location, "field 'mLocation'");
  }

  public void reset(T target) {
    target.mImagePager = null;
    target.mTitle = null;
    target.mLocation = null;
  }
}
