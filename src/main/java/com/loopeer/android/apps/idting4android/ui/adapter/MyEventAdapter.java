/*
 * Lists MyEvent items in a RecyclerView, with one MyEvent.Type fixed at construction and passed to
 * every holder. Each holder binds an event's logo, name and time and shows a status only for the
 * PUBLISH type. It also has an inline participants list whose open state is stored on the event. A
 * row click picks the publish screen or the detail screen from the type and the event's status.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.laputapp.recycler.RecyclerViewAdapter;
import com.laputapp.utilities.Collections;
import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.MyEvent;

public class MyEventAdapter extends RecyclerViewAdapter<MyEvent> {
    private MyEvent.Type mType;
    public MyEventAdapter(Context context, MyEvent.Type type) {
        super(context);
        this.mType = type;
    }

    @Override
    public void bindView(MyEvent data, int position, RecyclerView.ViewHolder holder) {
        ((MyEventViewHolder) holder).bind(data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = getLayoutInflater().inflate(R.layout.list_item_my_event, parent, false);
        return new MyEventViewHolder(v, mType);
    }

    public static class MyEventViewHolder
            extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        private MyEvent.Type mType;

        @InjectView(R.id.my_event_container)
        LinearLayout mMyEventContainer;
        @InjectView(R.id.my_event_logo)
        SimpleDraweeView mMyEventLogo;
        @InjectView(R.id.my_event_status)
        TextView mMyEventStatus;
        @InjectView(R.id.my_event_name)
        TextView mMyEventName;
        @InjectView(R.id.my_event_time)
        TextView mMyEventTime;
        @InjectView(R.id.my_event_participates_expander)
        ImageView mMyEventParticipatesExpander;
        @InjectView(R.id.my_event_participates_container)
        LinearLayout mMyEventParticipatesContainer;

        private MyEvent mMyEvent;

        private ParticipateAdapter mParticipateAdapter;

        public MyEventViewHolder(View itemView, MyEvent.Type type) {
            super(itemView);
            this.mType = type;
            ButterKnife.inject(this, itemView);
            // The holder is its own row click listener and registers once here. onClick reads
            // mMyEvent, so bind must have run before a click.
            mMyEventContainer.setOnClickListener(this);
        }

        public void bind(MyEvent myEvent) {
            mMyEvent = myEvent;

            // parseUriOrNull gives a null URI for a null url instead of throwing.
            mMyEventLogo.setImageURI(UriUtil.parseUriOrNull(myEvent.url));
            if (MyEvent.Type.PUBLISH.equals(mType)) {
                mMyEventStatus.setVisibility(View.VISIBLE);
                mMyEventStatus.setText(myEvent.status.getDisplayName());
            } else {
                // INVISIBLE rather than GONE keeps the status slot's space, so the rows keep the
                // same layout whichever type the list has.
                mMyEventStatus.setVisibility(View.INVISIBLE);
            }
            mMyEventName.setText(myEvent.title);
            mMyEventTime.setText(myEvent.activeTime);

            // An event with no participants gets no expander, so it cannot be toggled. Its
            // container visibility still follows the stored flag below.
            boolean hasParticipate = !Collections.isEmpty(myEvent.participates);
            mMyEventParticipatesExpander.setVisibility(hasParticipate ? View.VISIBLE : View.GONE);
            // Visibility and the expander's selected state follow participatesExpanded. The flag
            // is stored on the event, so a recycled holder restores each row's own expanded state.
            mMyEventParticipatesExpander.setSelected(myEvent.participatesExpanded);
            mMyEventParticipatesContainer.setVisibility(
                    myEvent.participatesExpanded ? View.VISIBLE : View.GONE);

            if (hasParticipate) {
                // The participant adapter is created once per holder around its container and then
                // reused. Later binds only swap its data.
                if (mParticipateAdapter == null) {
                    mParticipateAdapter = new ParticipateAdapter(mMyEventParticipatesContainer);
                }
                mParticipateAdapter.updateData(myEvent.participates);
            }
        }

        @OnClick(R.id.my_event_participates_expander)
        void toggleParticipates() {
            // The flag is flipped on the event and the new value is used in the same expression,
            // so the icon's selected state, the container and the stored flag stay in step.
            // Example: false becomes true, the expander turns selected and the list shows.
            mMyEventParticipatesExpander.setSelected(mMyEvent.participatesExpanded = !mMyEvent.participatesExpanded);
            mMyEventParticipatesContainer.setVisibility(
                    mMyEvent.participatesExpanded ? View.VISIBLE : View.GONE
            );
        }

        @Override
        public void onClick(View v) {
            // Only PUBLISH rows whose status is not yet published open the publish screen with the
            // event id. Every other case opens the detail screen.
            if (MyEvent.Type.PUBLISH.equals(mType) && !mMyEvent.status.isPublished()) {
                Navigator.startEventPublishActivity(v.getContext(), mMyEvent.id);
            } else {
                Navigator.startEventDetailActivity(v.getContext(), mMyEvent.id);
            }
        }
    }
}
