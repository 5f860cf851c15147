/*
 * Fills the participant holder's name and phone text fields by looking up their view ids in the
 * source view, and clears both fields on reset.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.loopeer.android.apps.idting4android.R;

public class ParticipateAdapter$ParticipateViewHolder$$ViewInjector<T extends ParticipateAdapter.ParticipateViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with a message naming the field when the layout lacks this id,
        // and castView does the same when the view found is of the wrong type.
        view = finder.findRequiredView(source, R.id.participate_name, "field 'mParticipateName'");
        target.mParticipateName = finder.castView(view, R.id.participate_name, "field 'mParticipateName'");
        view = finder.findRequiredView(source, R.id.participate_phone, "field 'mParticipatePhone'");
        target.mParticipatePhone = finder.castView(view, R.id.participate_phone, "field 'mParticipatePhone'");
    }

    @Override
    public void reset(T target) {
        target.mParticipateName = null;
        target.mParticipatePhone = null;
    }
}
