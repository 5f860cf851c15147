/*
 * Feeds a RecyclerView with one of two row layouts, chosen by mType: in history mode, a hot-search
 * head row, a history header, the past searches or an empty-state row, and a clear-history row; in
 * search mode, one result row per Area. setData pads history lists with blank Area rows so the
 * fixed rows get positions, getItemViewType maps each position to a row type that
 * onCreateViewHolder inflates, and bindView fills the holder and wires its click. Taps on history
 * and clear rows call back into the hosting SearchActivity; taps on results open a screen chosen
 * by the Area's own type.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.laputapp.recycler.RecyclerViewAdapter;
import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.Area;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.model.Theme;
import com.loopeer.android.apps.idting4android.ui.activity.SearchActivity;
import com.loopeer.android.apps.idting4android.ui.views.LocationHotItemView;
import com.loopeer.android.apps.idting4android.utils.CustomDistanceUtils;
import com.loopeer.android.apps.idting4android.utils.CustomTextUtils;
import com.loopeer.android.apps.idting4android.utils.ThemeClickableSpan;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerViewAdapter<Area> {

    /**
     * Row types run consecutively from 20001: HEAD 20001, HISTORY_NORMAL 20002, EMPTY 20003,
     * HISTORY_CLEAR 20004, HISTORY_HEADER 20005, SEARCH_RESULT 20006.
     */
    public static final int HEAD = 20001;
    public static final int HISTORY_NORMAL = HEAD + 1;
    public static final int EMPTY = HISTORY_NORMAL + 1;
    public static final int HISTORY_CLEAR = EMPTY + 1;
    public static final int HISTORY_HEADER = HISTORY_CLEAR + 1;
    public static final int SEARCH_RESULT = HISTORY_HEADER + 1;


    public enum SearchType {
        NORMAL,
        SEARCH
    }

    /**
     * Read by every bind of the head row; setHotSearch copies entries into this list, so later
     * changes to the caller's list don't reach it.
     */
    private List<Area> mHotSearch = new ArrayList<>();
    private SearchType mType = SearchType.NORMAL;
    private String keyword;

    public SearchAdapter(Context context) {
        super(context);
    }

    /**
     * In NORMAL mode the caller's own list gains blank Area rows: two at the front for the head
     * and history-header rows, plus one for the clear row at the end or, with no history, for the
     * empty-state row. So [] becomes three blanks shown as HEAD, HISTORY_HEADER, EMPTY, and [h1,
     * h2] becomes [blank, blank, h1, h2, blank] shown as HEAD, HISTORY_HEADER, two HISTORY_NORMAL,
     * HISTORY_CLEAR. SEARCH lists pass through unchanged.
     */
    @Override
    public void setData(ArrayList<Area> data) {
        if(mType == SearchType.NORMAL){
            if (data.isEmpty()){
                data.add(0,new Area());
            } else data.add(new Area());
            data.add(0,new Area());
            data.add(0,new Area());
        }
        super.setData(data);
    }

    /**
     * A full refresh is needed so the head row rebinds with the new hot searches.
     */
    public void setHotSearch(List<Area> hotSearch) {
        mHotSearch.clear();
        mHotSearch.addAll(hotSearch);
        notifyDataSetChanged();
    }

    /**
     * The mode is set first because setData and getItemViewType both decide the rows from it.
     */
    public void setHistorySearch(ArrayList<Area> history) {
        mType = SearchType.NORMAL;
        updateData(history);
    }

    /**
     * The keyword is stored before the update so every result bound afterwards marks it.
     */
    public void setSearchResult(ArrayList<Area> products, SearchType type, String keyword) {
        mType = type;
        this.keyword = keyword;
        updateData(products);
    }

    /**
     * EmptyHolder and HeaderHistoryViewHolder get nothing bound. The click handlers cast the
     * context to SearchActivity, so the adapter must be built with that activity as its context.
     */
    @Override
    public void bindView(final Area area, int position, RecyclerView.ViewHolder holder) {

        if (holder instanceof SearchViewHolder) {
            SearchViewHolder searchViewHolder = (SearchViewHolder) holder;
            searchViewHolder.bind(area);
            // The listener is set on every bind because a recycled holder may now show a different
            // history entry.
            searchViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((SearchActivity)getContext()).doSearch(area.name);
                }
            });
        }

        if (holder instanceof HeadItemViewHolder) {
            HeadItemViewHolder headItemViewHolder = (HeadItemViewHolder) holder;
            headItemViewHolder.bind(mHotSearch);
        }

        if(holder instanceof ClearHistoryViewHolder){
            ClearHistoryViewHolder clearViewHolder = (ClearHistoryViewHolder) holder;
            clearViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((SearchActivity)getContext()).clearHistory();
                }
            });
        }

        if(holder instanceof SearchResultViewHolder){
            SearchResultViewHolder searchResultViewHolder = (SearchResultViewHolder)holder;
            searchResultViewHolder.bind(area,keyword);
            searchResultViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startResultDetail(area);
                }
            });
        }

    }

    /**
     * Entertainment and event items open by id, ALTER_THEME opens a theme list built from title,
     * subject type and parent id, and every other type opens a product detail from id, type, title
     * and map coordinates.
     */
    private void startResultDetail(Area product) {
        switch (product.mType){
            case ENTERTAINMENT:
                Navigator.startAmuseProductDetailActivity(getContext(), product.id);
                break;
            case EVENT:
                Navigator.startEventDetailActivity(getContext(), product.id);
                break;
            case ALTER_THEME:
                Navigator.startThemeListActivity(getContext(),new Theme(product.title,product.mSubjeType,product.fatherId));
                break;
            default:
                Navigator.startProductDetailActivity(getContext(),new Product(product.id,product.mType,product.title,product.mapCoord));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type outside the six constants, none of which getItemViewType
        // returns.
        RecyclerView.ViewHolder holder = null;
        if (viewType == HISTORY_NORMAL) {
            View view = getLayoutInflater().inflate(R.layout.list_item_search_history, parent, false);
            holder = new SearchViewHolder(view);
        } else if (viewType == EMPTY) {
            View view = getLayoutInflater().inflate(R.layout.list_item_search_emtpy, parent, false);
            holder = new EmptyHolder(view);
        } else if (viewType == HEAD) {
            View view = getLayoutInflater().inflate(R.layout.list_item_search_head, parent, false);
            holder = new HeadItemViewHolder(view);
        } else if (viewType == HISTORY_CLEAR){
            View view = getLayoutInflater().inflate(R.layout.list_item_search_clear, parent, false);
            holder = new ClearHistoryViewHolder(view);
        } else if (viewType == HISTORY_HEADER){
            View view = getLayoutInflater().inflate(R.layout.list_item_search_header_history, parent, false);
            holder = new HeaderHistoryViewHolder(view);
        } else if (viewType == SEARCH_RESULT){
            View view = getLayoutInflater().inflate(R.layout.list_item_search_result,parent,false);
            holder = new SearchResultViewHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row keeps SEARCH_RESULT in SEARCH mode, since each later change needs NORMAL mode.
        int type = SEARCH_RESULT;
        // The last row is the clear row only in NORMAL mode with more than three rows, that is at
        // least one history entry after padding; with exactly three rows the last one falls
        // through to case 2 and becomes EMPTY.
        if(position == getItemCount()-1 && mType == SearchType.NORMAL && position != 1 && getItemCount() > 3){
            type = HISTORY_CLEAR;
        } else {
            switch (position){
                case 0:
                    type = (mType == SearchType.SEARCH ? SEARCH_RESULT : HEAD);
                    break;
                case 1:
                    // A blank row at position 1 is the header padded in by setData; a named one
                    // shows as a history entry.
                    if(getItem(position)==null||TextUtils.isEmpty(getItem(position).name)){
                        if(mType != SearchType.SEARCH) type = HISTORY_HEADER;
                        break;
                    } else if(mType != SearchType.SEARCH) type = HISTORY_NORMAL;
                    break;
                case 2:
                    // Position 2 is blank only in the no-history padding, which shows the
                    // empty-state row.
                    if(getItem(position)==null||TextUtils.isEmpty(getItem(position).name)){
                        if(mType != SearchType.SEARCH) type = EMPTY;
                        break;
                    } else if(mType != SearchType.SEARCH) type = HISTORY_NORMAL;
                    break;
                default:
                    if(mType != SearchType.SEARCH) type = HISTORY_NORMAL;
                    break;
            }
        }
        return type;
    }


    static class EmptyHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.text)
        TextView textView;

        public EmptyHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    static class SearchViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.text)
        TextView textView;

        public SearchViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        public void bind(Area area) {
            textView.setText(area.name);
        }
    }

    static class HeadItemViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.view_search_hot)
        LocationHotItemView hotItemView;

        public HeadItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            // Set once at creation, so the view is in its SEARCH type before any data reaches it.
            hotItemView.setViewType(LocationHotItemView.ViewType.SEARCH);
        }

        public void bind(List<Area> hotSearchItem) {
            hotItemView.setData(hotSearchItem);
        }
    }

    static class HeaderHistoryViewHolder extends RecyclerView.ViewHolder {

        public HeaderHistoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    static class ClearHistoryViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.text)
        TextView textView;

        public ClearHistoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }


    static class SearchResultViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.text_search_result_title)
        TextView title;
        @InjectView(R.id.text_search_result_distance)
        TextView distance;

        public SearchResultViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }

        public void bind(Area area, String keyword) {
            // Clearing the text when there is no coordinate keeps a recycled holder from showing
            // the previous result's distance.
            if (area.mapCoord != null)
                distance.setText(CustomDistanceUtils.getDistance(area.mapCoord));
            else
                distance.setText("");
            setUptext(area.title,keyword);
        }

        private void setUptext(String titleString,String keyword) {
            // The two offsets found for the keyword in the title bound the span below.
            int[] keywordRange = CustomTextUtils.calculateTextStartEnd(titleString, keyword);

            SpannableString titleSpan = new SpannableString(titleString);

            // The empty onClick means the span only marks the keyword range and does nothing when
            // tapped.
            ThemeClickableSpan keywordSpan = new ThemeClickableSpan() {

                @Override
                public void onClick(View widget) {
                }
            };

            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range out of the
            // span.
            titleSpan.setSpan(keywordSpan, keywordRange[0], keywordRange[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            title.setText(titleSpan);
        }

    }
}
