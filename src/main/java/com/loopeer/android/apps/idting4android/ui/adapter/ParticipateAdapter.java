/*
 * Shows an event's participants as rows of contact name and mobile number. GeneralAdapter takes
 * the row layout from getViewRes and the holder from onCreateViewHolder.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.MyEvent;

public class ParticipateAdapter extends GeneralAdapter<MyEvent.Participate, ParticipateAdapter.ParticipateViewHolder> {
    public ParticipateAdapter(@NonNull ViewGroup container) {
        super(container);
    }

    @Override
    public ParticipateViewHolder onCreateViewHolder(View itemView) {
        return new ParticipateViewHolder(itemView);
    }

    @Override
    public int getViewRes() {
        return R.layout.list_item_my_event_participate;
    }

    /**
     * Holder for one participant row; bind ignores the position and reads only the participant's
     * contact and mobile.
     */
    public static class ParticipateViewHolder extends ViewHolder<MyEvent.Participate> {
        @InjectView(R.id.participate_name)
        TextView mParticipateName;
        @InjectView(R.id.participate_phone)
        TextView mParticipatePhone;

        public ParticipateViewHolder(View itemView) {
            super(itemView);
            // Both text fields stay null until this injection runs, and bind dereferences them, so
            // it must finish before any bind call.
            ButterKnife.inject(this, itemView);
        }

        @Override
        public void bind(int position, MyEvent.Participate part) {
            mParticipateName.setText(part.contact);
            mParticipatePhone.setText(part.mobile);
        }
    }

}
