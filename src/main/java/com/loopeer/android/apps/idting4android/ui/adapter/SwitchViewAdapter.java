/*
 * Base adapter for lists that end in a scroll-tip row: a subclass picks the direction through
 * getSwitchType. setData inserts a null placeholder at the front for BOTTOM_TOP or at the end for
 * TOP_BOTTOM. getItemViewType then reports SCROLL_TIP at that position, and onCreateViewHolder and
 * bindView build and fill that row. The subclass supplies the holders and binding for every other
 * row type.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.laputapp.recycler.RecyclerViewAdapter;
import com.loopeer.android.apps.idting4android.R;

import java.util.ArrayList;

public abstract class SwitchViewAdapter<T> extends RecyclerViewAdapter<T> {

    /**
     * View type for the tip row. It has to differ from any type a subclass returns for its own
     * rows.
     */
    public static final int SCROLL_TIP = 20000;

    public enum SwitchType {
        BOTTOM_TOP,
        TOP_BOTTOM
    }

    private SwitchType mType;

    public SwitchViewAdapter(Context context) {
        super(context);
    }

    /**
     * Read on every setData, getItemViewType and bindView, so it should return the same value each
     * time.
     */
    public abstract SwitchType getSwitchType();

    @Override
    public void setData(ArrayList<T> data) {
        // A null entry is the placeholder row for the scroll tip
        switch (getSwitchType()) {
            case BOTTOM_TOP:
                // The caller's list is changed in place. [a, b] becomes [null, a, b], and calling
                // setData twice with the same list adds two placeholders.
                data.add(0, null);
                break;
            case TOP_BOTTOM:
                // TOP_BOTTOM appends instead, so [a, b] becomes [a, b, null].
                data.add(null);
                break;
        }

        super.setData(data);
    }

    @Override
    public void bindView(T item, int position, RecyclerView.ViewHolder holder) {
        // Only tip rows are filled here; a subclass overrides this to bind its own rows.
        if (holder instanceof ScrollSwitchViewHolder) {
            ScrollSwitchViewHolder tipViewHolder = (ScrollSwitchViewHolder) holder;
            tipViewHolder.bind(getSwitchType());
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (getSwitchType()) {
            case BOTTOM_TOP:
                if (position == 0) {
                    return SCROLL_TIP;
                }
                break;
            case TOP_BOTTOM:
                // The last position is the tip. With 3 items plus the placeholder, getItemCount()
                // is 4, so position 3 returns SCROLL_TIP.
                if (getItemCount() - 1 == position) {
                    return SCROLL_TIP;
                }
                break;

        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only SCROLL_TIP is built here; a subclass creates holders for its other view types in
        // its own override.
        RecyclerView.ViewHolder holder = null;

        if (viewType == SCROLL_TIP) {
            View v = getLayoutInflater().inflate(R.layout.list_view_scroll_tip, parent, false);
            holder = new ScrollSwitchViewHolder(v);
        }
        return holder;
    }

    static class ScrollSwitchViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.image1)
        public ImageView mImage1;

        @InjectView(R.id.image2)
        public ImageView mImage2;

        @InjectView(R.id.text)
        public TextView mText;

        public ScrollSwitchViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        /**
         * The text and which of the two images shows depend on the direction; exactly one image is
         * visible after either case.
         */
        public void bind(SwitchType type) {
            switch (type) {
                case BOTTOM_TOP:
                    mText.setText(R.string.scroll_switch_tip_bottom_to_top);
                    mImage1.setVisibility(View.VISIBLE);
                    mImage2.setVisibility(View.GONE);
                    break;
                case TOP_BOTTOM:
                    mText.setText(R.string.scroll_switch_tip_top_to_bottom);
                    mImage1.setVisibility(View.GONE);
                    mImage2.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
}
