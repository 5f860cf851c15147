/*
 * Lists user rankings, one row per user. onCreateViewHolder always inflates the ranking row.
 * bindView numbers the user by position and hands it to the holder's bind, and a click on the row
 * opens that user's expert detail screen by uid.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.laputapp.recycler.RecyclerViewAdapter;
import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.UserRanking;
import com.loopeer.android.apps.idting4android.utils.ImageDisplayHelper;

public class UserRankingRecyclerviewAdapter extends RecyclerViewAdapter<UserRanking> {

    private static final String TAG = UserRankingRecyclerviewAdapter.class.getName();
    /**
     * Kept for the click handler; it is the same context passed to the superclass.
     */
    private Context mContext;

    public UserRankingRecyclerviewAdapter(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Not static, so bind can call the outer adapter's getContext.
     */
    class UserRankingViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.ranking_number)
        TextView rankingNumber;
        @InjectView(R.id.ranking_icon)
        SimpleDraweeView rankingIcon;
        @InjectView(R.id.ranking_username)
        TextView rankingUsername;
        @InjectView(R.id.coin)
        TextView coin;

        public UserRankingViewHolder(View rootView) {
            super(rootView);
            ButterKnife.inject(this, rootView);
        }

        public void bind(UserRanking userRanking) {
            // Appending an empty string turns the int rank into text, so setText does not take the
            // int overload, which treats its argument as a resource id.
            rankingNumber.setText(userRanking.rankingId + "");
            ImageDisplayHelper.displayImage(rankingIcon, userRanking.avatar);
            rankingUsername.setText(userRanking.username);
            // score_change is formatted into the coin string, which is then parsed as HTML so the
            // resource can carry markup.
            coin.setText(Html.fromHtml(getContext().getString(R.string.coin, userRanking.score_change)));
        }
    }

    @Override
    public void bindView(final UserRanking userRanking, int position, RecyclerView.ViewHolder viewHolder) {
        UserRankingViewHolder myViewHolder = (UserRankingViewHolder) viewHolder;
        // The rank is written into the item itself and comes from list order: the first row gets 1
        // and the tenth gets 10, so the displayed rank follows the order of the data.
        userRanking.rankingId = position + 1;
        myViewHolder.bind(userRanking);

        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.startExpertDetailActivity(mContext, userRanking.uid);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View rootView = getLayoutInflater().inflate(R.layout.list_item_my_ranking, viewGroup, false);
        return new UserRankingViewHolder(rootView);
    }

}
