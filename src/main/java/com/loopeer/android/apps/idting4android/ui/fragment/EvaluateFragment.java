/*
 * Shows a paged list of comments for one expert, fetched page by page from the account service
 * through the base class's data loader. newInstance stores the expert id in the arguments and
 * hands over the scroll listener. onCreate restores both and builds the service. onCreateView
 * inflates the layout and binds mRecyclerView. onViewCreated then connects the scroll listener and
 * a divider. adjustHolder lets the sliding-tab host shift the list's scroll position.
 */
package com.loopeer.android.apps.idting4android.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.laputapp.recycler.PagedRecyclerViewFragment;
import com.laputapp.recycler.RecyclerViewAdapter;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.api.ServiceUtils;
import com.loopeer.android.apps.idting4android.api.service.AccountService;
import com.loopeer.android.apps.idting4android.model.Comment;
import com.loopeer.android.apps.idting4android.ui.adapter.EvaluateAdapter;
import com.loopeer.android.apps.idting4android.ui.decorator.DividerItemDecoration;
import com.loopeer.android.apps.idting4android.ui.views.ScrollUpListener;
import com.loopeer.android.apps.idting4android.ui.views.SlidingTabHolder;
import com.loopeer.android.apps.idting4android.ui.views.UpListenerRecyclerView;

public class EvaluateFragment extends PagedRecyclerViewFragment<Comment> implements SlidingTabHolder {

    /**
     * Bundle key under which newInstance stores the expert id and onCreate reads it back.
     */
    private static final String ARG_EXPERT_ID = "arg_expert_id";

    /**
     * Bound in onCreateView, so it is null before that call; setUpScrollListener dereferences it.
     */
    @InjectView(R.id.recycler_view)
    UpListenerRecyclerView mRecyclerView;

    private AccountService mAccountService;

    private String mExpertId;

    private ScrollUpListener mScrollUpListener;

    @Override
    protected RecyclerViewAdapter createRecyclerViewAdapter() {
        return new EvaluateAdapter(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws if the fragment was built without arguments, which happens when newInstance is
        // bypassed.
        mExpertId = getArguments().getString(ARG_EXPERT_ID);
        mAccountService = ServiceUtils.getApiService().accountService();
        // A recreated fragment takes the listener from its host screen, the one newInstance is given.
        if (mScrollUpListener == null) mScrollUpListener = (ScrollUpListener) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_talent_commodity, container, false);
        // Binding here, before onViewCreated, is what lets setUpScrollListener use mRecyclerView.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run after the view is bound; the listener comes from newInstance or, after
        // recreation, from the host activity.
        setUpScrollListener();
        getRecyclerView().addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, 0, -1));
    }

    @Override
    public void requestData(String page, String pageSize) {
        // The data loader is passed as the callback, so the loader receives each page the service
        // returns.
        mAccountService.myCommentList(mExpertId, page, pageSize, getDataLoader());
    }

    /**
     * The expert id goes into the arguments Bundle, so it survives fragment recreation; the
     * service is made in onCreate. Create the fragment through this method, because requestData
     * and setUpScrollListener read all three.
     */
    public static EvaluateFragment newInstance(String expertId, ScrollUpListener listener) {
        EvaluateFragment fragment = new EvaluateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_EXPERT_ID, expertId);
        fragment.setArguments(args);
        fragment.mScrollUpListener = listener;
        return fragment;
    }

    @Override
    public Object getKeyForData(Comment data) {
        // Each comment's id is its key.
        return data.id;
    }

    private void setUpScrollListener() {
        mRecyclerView.setUpScrollUpListener(mScrollUpListener);
    }

    @Override
    public void adjustHolder(int adjust) {
        ((UpListenerRecyclerView)getRecyclerView()).adjustScroll(adjust);
    }
}
