/*
 * Shows one expert's activities as a paged list of Product items in a recycler view that reports
 * upward scrolls to a listener and can be shifted by a sliding-tab host. newInstance stores the
 * expert id in the arguments, and onCreate reads it and gets the account service. onCreateView
 * inflates and binds the list, then onViewCreated hooks the scroll listener to it. The paged base
 * class calls requestData with page and size strings, and the service hands results to the base
 * class's data loader.
 */
package com.loopeer.android.apps.idting4android.ui.fragment;

import android.os.Bundle;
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
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.ui.adapter.OrganizationEventAdapter;
import com.loopeer.android.apps.idting4android.ui.views.ScrollUpListener;
import com.loopeer.android.apps.idting4android.ui.views.SlidingTabHolder;
import com.loopeer.android.apps.idting4android.ui.views.UpListenerRecyclerView;

public class OrganizationEventFragment extends PagedRecyclerViewFragment<Product> implements SlidingTabHolder {
    private static final String ARG_EXPERT_ID = "arg_expert_id";

    @InjectView(R.id.recycler_view)
    UpListenerRecyclerView mRecyclerView;

    private String mExpertId;
    private AccountService mAccountService;
    private ScrollUpListener mScrollUpListener;

    @Override
    protected RecyclerViewAdapter createRecyclerViewAdapter() {
        return new OrganizationEventAdapter(getActivity());
    }

    @Override
    public Object getKeyForData(Product data) {
        return data.id;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments Bundle set by newInstance; a fragment built any other way has no
        // Bundle to read here.
        mExpertId = getArguments().getString(ARG_EXPERT_ID);
        mAccountService = ServiceUtils.getApiService().accountService();
        // A recreated fragment takes the listener from its host screen, the one newInstance is given.
        if (mScrollUpListener == null) mScrollUpListener = (ScrollUpListener) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_talent_commodity, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so mRecyclerView is already bound when the listener is attached
        // to it.
        setUpScrollListener();
    }

    private void setUpScrollListener() {
        mRecyclerView.setUpScrollUpListener(mScrollUpListener);
    }

    @Override
    public void requestData(String page, String pageSize) {
        // Passes the expert id with the page and page size the base class supplies, plus the fixed
        // value "3"; replies go to the base class's data loader.
        mAccountService.myActivity(mExpertId, page, pageSize, "3", getDataLoader());
    }

    /**
     * The expert id goes into the arguments Bundle, so it survives fragment recreation; the
     * service is made in onCreate and a recreated fragment takes the listener from its host.
     */
    public static OrganizationEventFragment newInstance(String expertId, ScrollUpListener scrollUpListener) {
        OrganizationEventFragment fragment = new OrganizationEventFragment();
        Bundle args = new Bundle();
        args.putString(ARG_EXPERT_ID, expertId);
        fragment.setArguments(args);
        fragment.mScrollUpListener = scrollUpListener;
        return fragment;
    }

    @Override
    public void adjustHolder(int offset) {
        ((UpListenerRecyclerView) getRecyclerView()).adjustScroll(offset);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls mRecyclerView once the view is torn down, so the fragment holds no view reference
        // until the next onCreateView.
        ButterKnife.reset(this);
    }
}
