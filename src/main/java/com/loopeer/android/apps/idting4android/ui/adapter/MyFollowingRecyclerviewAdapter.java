/*
 * Lists MyFollowing entries as rows of avatar and nickname in a RecyclerView. onCreateViewHolder
 * inflates each row and binds its views once. bindView fills the row and sets a click that passes
 * the entry's id to Navigator.startExpertDetailActivity with the adapter's context.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.laputapp.recycler.RecyclerViewAdapter;
import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.MyFollowing;

public class MyFollowingRecyclerviewAdapter extends RecyclerViewAdapter<MyFollowing> {
    private static final String TAG = MyFollowingRecyclerviewAdapter.class.getName();

    private Context mContext;

    public MyFollowingRecyclerviewAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void bindView(final MyFollowing myFollowing, int position, RecyclerView.ViewHolder viewHolder) {
        MyFollowingViewHolder myViewHolder = (MyFollowingViewHolder) viewHolder;
        myViewHolder.bind(myFollowing);
        // The listener is replaced on every bind, so a recycled row opens the entry it now shows.
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.startExpertDetailActivity(mContext, myFollowing.id);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = getLayoutInflater().inflate(R.layout.list_item_my_following, viewGroup, false);
        return new MyFollowingViewHolder(v);
    }

    /**
     * This is an inner class, not a static one, so each holder keeps a reference to its adapter.
     */
    class MyFollowingViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.my_following_avatar)
        SimpleDraweeView myFollowingAvatar;
        @InjectView(R.id.my_following_username)
        TextView myFollowingName;

        public MyFollowingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        public void bind(MyFollowing myFollowing) {
            myFollowingName.setText(myFollowing.nickname);
            // Uri.parse does not accept null, so this bind expects a non-null avatar string,
            // unlike the event rows that use parseUriOrNull.
            myFollowingAvatar.setImageURI(Uri.parse(myFollowing.avatar));
        }
    }
}
