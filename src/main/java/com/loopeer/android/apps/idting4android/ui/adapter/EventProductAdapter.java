/*
 * Feeds a RecyclerView that shows one event: a top row with the event's details, one row per
 * loaded comment, and a bottom row with the sign-up and more-comments buttons. setEventProduct and
 * setComments each rebuild mData as a blank Comment, then the comments, then another blank
 * Comment, and hand it to the base adapter. getItemViewType maps positions onto the three row
 * kinds, and bindView fills each one. The top and bottom holders are inner classes that read the
 * adapter's event, comment total, RecyclerView and full/finished checks directly, so the event
 * must be set before the top row is created.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.laputapp.recycler.RecyclerViewAdapter;
import com.loopeer.android.apps.idting4android.IdtingApp;
import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.Comment;
import com.loopeer.android.apps.idting4android.model.EventProduct;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.ui.activity.BaseActivity;
import com.loopeer.android.apps.idting4android.ui.activity.CommentActivity;
import com.loopeer.android.apps.idting4android.ui.viewholder.BaseDetailTopHolder;
import com.loopeer.android.apps.idting4android.ui.viewholder.CommentViewHolder;
import com.loopeer.android.apps.idting4android.utils.CustomDistanceUtils;
import com.loopeer.android.apps.idting4android.utils.ImageDisplayHelper;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

public class EventProductAdapter extends RecyclerViewAdapter<Comment> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder. Their
     * values only need to be distinct.
     */
    private final int TYPE_TOP = 1001;
    private final int TYPE_COMMENT = 1002;
    private final int TYPE_BOTTOM = 1003;

    /**
     * Total passed to setComments and shown in the top row's heading. It may differ from the
     * number of comments held in mComments.
     */
    private long mCommentTotalSize;
    private EventProduct mEventProduct;
    private Context mContext;
    /**
     * List handed to the base adapter. After any call to updateDatas its size is mComments.size()
     * + 2; before the first call it is empty, so no rows show.
     */
    private List<Comment> mData;
    private List<Comment> mComments;
    /**
     * Used only by the top row's expand listeners to scroll back after a section collapses. Its
     * layout manager must be a LinearLayoutManager.
     */
    private RecyclerView mRecyclerView;

    public EventProductAdapter(Context context, RecyclerView recyclerView) {
        super(context);
        mContext = context;
        mRecyclerView = recyclerView;
        mComments = new ArrayList<>();
        mData = new ArrayList<>();
    }

    /**
     * Picks the row kind by holder class, not by position. item is only read for comment rows,
     * because the top and bottom items are blank placeholders.
     */
    @Override
    public void bindView(Comment item, int position, RecyclerView.ViewHolder holder) {
        if (holder instanceof TopViewHolder) {
            TopViewHolder topViewHolder = (TopViewHolder) holder;
            topViewHolder.bind(mEventProduct);
            // A new grid adapter is set on every bind of the top row. It reads
            // mEventProduct.avatar on each call, so the grid shows the list as it is when the grid
            // asks.
            topViewHolder.mAvatarGridView.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return mEventProduct.avatar.size();
                }

                @Override
                public Object getItem(int position) {
                    return mEventProduct.avatar.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.view_avatar, parent, false);

                    SimpleDraweeView avatar = convertView.findViewById(R.id.avatar);
                    ImageDisplayHelper.displayImage(avatar, mEventProduct.avatar.get(position));
                    return convertView;
                }
            });
        } else if (holder instanceof CommentViewHolder) {
            CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
            commentViewHolder.bind(item);
        } else if (holder instanceof BottomViewHolder) {
            BottomViewHolder bottomViewHolder = (BottomViewHolder) holder;
            bottomViewHolder.bind(mEventProduct);
            // Finished is checked before full, so an ended event shows 已结束 even when full.
            // Otherwise the label is 已满 when full and 报名 when open.
            if (isFinish()) {
                bottomViewHolder.mCommit.setText("已结束");
            } else {
                bottomViewHolder.mCommit.setText(isFull() ? "已满" : "报名");
            }
        }
    }

    /**
     * Compares the two string counts as ints: "30" and "30" give true, "29" and "30" give false.
     * Integer.parseInt throws NumberFormatException if either value is null or not a decimal int.
     */
    private boolean isFull() {
        return Integer.parseInt(mEventProduct.alreadyNum) >= Integer.parseInt(mEventProduct.allNum);
    }

    /**
     * The event counts as finished only when its status equals "4"; a null status gives false.
     */
    private boolean isFinish() {
        return "4".equals(mEventProduct.status);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = getLayoutInflater();
        View view;

        switch (viewType) {
            case TYPE_TOP:
                view = inflater.inflate(R.layout.list_item_event_product_top, parent, false);
                // The top holder's constructor reads fields of mEventProduct, so setEventProduct
                // must run first or this throws NullPointerException. mContext must also be a
                // BaseActivity for the cast.
                holder = new TopViewHolder((BaseActivity) mContext, view, mEventProduct);
                break;
            case TYPE_COMMENT:
                view = inflater.inflate(R.layout.list_item_comment, parent, false);
                holder = new CommentViewHolder(view);
                break;
            case TYPE_BOTTOM:
                view = inflater.inflate(R.layout.list_item_event_product_bottom, parent, false);
                holder = new BottomViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;
        if (position == 0) {
            type = TYPE_TOP;
        } else if (position > 0 && position <= mComments.size()) {
            type = TYPE_COMMENT;
        } else if (position == (getItemCount() - 1)) {
            type = TYPE_BOTTOM;
        }
        return type;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Replaces the loaded comments with those in list, records totalSize for the heading, and
     * rebuilds the framed list. A null list makes the loop throw NullPointerException.
     */
    public void setComments(long totalSize, List<Comment> list) {
        mCommentTotalSize = totalSize;
        mComments.clear();
        for (Comment c : list) {
            mComments.add(c);
        }
        updateDatas();
    }

    // Placeholder items stand for the top and bottom rows around the comments.
    private void updateDatas() {
        // Starting from empty keeps repeated calls from stacking extra placeholders or duplicating
        // comments.
        mData.clear();
        mData.add(new Comment());
        mData.addAll(mComments);
        mData.add(new Comment());
        // The cast holds because the constructor creates mData as an ArrayList.
        updateData((ArrayList) mData);
    }

    /**
     * Stores the event that the top and bottom rows read, then rebuilds the framed list with the
     * current comments.
     */
    public void setEventProduct(EventProduct product) {
        mEventProduct = product;
        updateDatas();
    }

    class BottomViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.commit)
        TextView mCommit;
        @InjectView(R.id.event_more_comment)
        TextView mMoreComment;
        private String mEventId;

        BottomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        /**
         * Both buttons land here and are told apart by id. The sign-up button does nothing when
         * the event is full or finished; otherwise it opens registration only if
         * Navigator.checkLoginToLogin returns true. The more-comments button opens the comment
         * screen for this event.
         */
        @OnClick({R.id.commit, R.id.event_more_comment})
        void commit(View view) {
            switch (view.getId()) {
                case R.id.commit:
                    if (!isFull() && !isFinish()) {
                        if (Navigator.checkLoginToLogin(itemView.getContext())) {
                            Navigator.startEventRegisterActivity(itemView.getContext(), mEventProduct);
                        }
                    }
                    break;
                case R.id.event_more_comment:
                    // The id comes from this holder's bind, while the title comes from the
                    // adapter's current event.
                    Product product = CommentActivity.putProductInfo(mEventId, Product.ProductType.EVENT, mEventProduct.title);
                    Navigator.startCommentActivity(itemView.getContext(), product, true);
                    break;
            }
        }

        public void bind(EventProduct eventProduct) {
            mEventId = eventProduct.id;
        }
    }

    class TopViewHolder extends BaseDetailTopHolder {
        @InjectView(R.id.title)
        TextView mTitle;
        @InjectView(R.id.distance)
        TextView mDistance;
        @InjectView(R.id.location)
        TextView mLocation;
        @InjectView(R.id.active_time)
        TextView mActiveTime;
        @InjectView(R.id.price)
        TextView mPrice;
        @InjectView(R.id.avatar)
        SimpleDraweeView mAvatar;
        @InjectView(R.id.name)
        TextView mName;
        @InjectView(R.id.rank_v)
        ImageView mRankV;
        @InjectView(R.id.rank_star)
        ImageView mRankStar;
        @InjectView(R.id.rating_bar_talent)
        RatingBar mRatingBarTalent;
        @InjectView(R.id.detail)
        ExpandableTextView mDetail;
        @InjectView(R.id.expandable_text)
        TextView mExpandableText;
        @InjectView(R.id.expand_collapse)
        ImageButton mExpandCollapse;
        @InjectView(R.id.attention)
        ExpandableTextView mAttention;
        @InjectView(R.id.write_comment)
        LinearLayout mWriteComment;
        @InjectView(R.id.rating_bar)
        RatingBar mRatingBar;
        @InjectView(R.id.comment_count)
        TextView mCommentCount;
        @InjectView(R.id.title_detail)
        TextView mDetailTitle;
        @InjectView(R.id.title_attention)
        TextView mAttentionTitle;
        @InjectView(R.id.container)
        RelativeLayout mContainer;
        @InjectView(R.id.navi)
        RelativeLayout mNavi;
        @InjectView(R.id.avatar_list)
        GridView mAvatarGridView;
        @InjectView(R.id.all_num)
        TextView mAllNum;
        @InjectView(R.id.already_num)
        TextView mAlreadyNum;
        @InjectView(R.id.tag)
        TextView mTag;

        /**
         * Shadows the adapter's field of the same name. onClick reads this one, so it stays null
         * until bind runs.
         */
        private EventProduct mEventProduct;

        /**
         * Passes the event's id, url, map coordinates and collection status to the base holder, so
         * eventProduct must not be null.
         */
        protected TopViewHolder(BaseActivity act, View itemView, EventProduct eventProduct) {
            super(act, itemView, eventProduct.id, Product.ProductType.EVENT,
                    eventProduct.url, eventProduct.mapCoord, eventProduct.collectionStatus);
        }

        public void bind(EventProduct eventProduct) {
            mEventProduct = eventProduct;

            mTitle.setText(eventProduct.title);
            mLocation.setText(eventProduct.address);
            mDistance.setText(CustomDistanceUtils.getDistance(eventProduct.mapCoord));
            mActiveTime.setText(eventProduct.activeTime);
            // The price is formatted through the min_price string resource and then parsed as
            // HTML, so the resource can carry markup. allNum and alreadyNum below are shown the
            // same way.
            mPrice.setText(Html.fromHtml(IdtingApp.getAppResources().getString(R.string.min_price, eventProduct.minPrice)));

            ImageDisplayHelper.displayImage(mAvatar, eventProduct.user.avatar);
            mName.setText(eventProduct.user.nickname);
            // Each badge shows only when the user's field is exactly "1"; otherwise it is GONE and
            // takes no space.
            mRankV.setVisibility("1".equals(eventProduct.user.master) ? View.VISIBLE : View.GONE);
            mRankStar.setVisibility("1".equals(eventProduct.user.grade) ? View.VISIBLE : View.GONE);
            // Float.parseFloat throws NumberFormatException for a non-numeric value and
            // NullPointerException for null. score below is parsed the same way.
            mRatingBarTalent.setRating(Float.parseFloat(eventProduct.user.starNum));
            mDetail.setText(Html.fromHtml(eventProduct.content));
            mAttention.setText(Html.fromHtml(eventProduct.attention));
            mRatingBar.setRating(Float.parseFloat(eventProduct.score));
            mAllNum.setText(Html.fromHtml(IdtingApp.getAppResources().getString(R.string.all_num, eventProduct.allNum)));
            mAlreadyNum.setText(Html.fromHtml(IdtingApp.getAppResources().getString(R.string.already_num, eventProduct.alreadyNum)));
            // Shows the total from setComments, not the number of comment rows: a total of 12 with
            // 5 loaded shows 评价(12).
            mCommentCount.setText("评价(" + mCommentTotalSize + ")");
            mTag.setText(eventProduct.subject);

            // On collapse, scroll back to where the section title was when it expanded.
            mDetail.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
                // Each listener keeps its own y, captured when its section expands. If the title's
                // top was 600 then, collapsing calls scrollToPositionWithOffset(0, -600), which
                // puts row 0's top 600 pixels above the list's top edge.
                private int y = 0;

                @Override
                public void onExpandStateChanged(TextView textView, boolean isExpanded) {
                    if (isExpanded) {
                        y = mDetailTitle.getTop();
                    }
                    if (!isExpanded) {
                        LinearLayoutManager llm = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                        llm.scrollToPositionWithOffset(0, -y);
                    }
                }
            });
            mAttention.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
                private int y = 0;

                @Override
                public void onExpandStateChanged(TextView textView, boolean isExpanded) {
                    if (isExpanded) {
                        y = mAttentionTitle.getTop();
                    }
                    if (!isExpanded) {
                        LinearLayoutManager llm = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                        llm.scrollToPositionWithOffset(0, -y);
                    }
                }
            });
        }


        /**
         * Opens the expert detail page for the user of the event given to bind.
         */
        @OnClick(R.id.container)
        void onClick(View view) {
            switch (view.getId()) {
                case R.id.container:
                    Navigator.startExpertDetailActivity(view.getContext(), mEventProduct.user.id);
                    break;
            }
        }
    }
}
