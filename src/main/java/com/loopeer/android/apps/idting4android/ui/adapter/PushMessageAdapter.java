/*
 * Lists push messages with date, title and an unread marker, and opens a message's detail on tap.
 * bindView stores the message as the layout's tag, and the holder's click handler reads that tag
 * back. As a result, the click acts on the message most recently bound to that row.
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

import com.laputapp.recycler.RecyclerViewAdapter;
import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.Message;

public class PushMessageAdapter extends RecyclerViewAdapter<Message> {

    public PushMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(Message message, int position, RecyclerView.ViewHolder holder) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        myViewHolder.mDate.setText(message.createDate);
        myViewHolder.mTitle.setText(message.title);
        myViewHolder.mMessageLayout.setTag(message);
        // An isRead of 0 shows the red dot. Any other value hides it with INVISIBLE, which keeps
        // its space in the layout so the row does not shift.
        if (message.isRead == 0) {
            myViewHolder.mRedImage.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.mRedImage.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.list_item_message, parent, false);
        return new MyViewHolder(view, getContext());
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private Context mContext;
        @InjectView(R.id.date)
        TextView mDate;
        @InjectView(R.id.title)
        TextView mTitle;
        @InjectView(R.id.message_layout)
        LinearLayout mMessageLayout;
        @InjectView(R.id.red_point)
        ImageView mRedImage;

        /**
         * Keeps the adapter's context for starting the detail activity from the click handler.
         */
        MyViewHolder(View itemView, Context context) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            mContext = context;
        }

        @OnClick(R.id.message_layout)
        public void message(View view) {
            // Only the view is changed here; message.isRead is left as it is.
            mRedImage.setVisibility(View.INVISIBLE);
            Navigator.startMessageDetailActivity(mContext, (Message) view.getTag());
        }
    }
}
