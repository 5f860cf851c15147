/*
 * Shows a paged list of the current user's events of one MyEvent.Type. newInstance stores the type
 * in the arguments, and onCreate restores it. Both the adapter and each page request use it, along
 * with the account id and token.
 */
package com.loopeer.android.apps.idting4android.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.laputapp.recycler.PagedRecyclerViewFragment;
import com.laputapp.recycler.RecyclerViewAdapter;
import com.loopeer.android.apps.idting4android.api.ServiceUtils;
import com.loopeer.android.apps.idting4android.api.service.AccountService;
import com.loopeer.android.apps.idting4android.model.MyEvent;
import com.loopeer.android.apps.idting4android.ui.adapter.MyEventAdapter;
import com.loopeer.android.apps.idting4android.ui.decorator.DividerItemDecoration;
import com.loopeer.android.apps.idting4android.utils.AccountUtils;

public class MyEventFragment extends PagedRecyclerViewFragment<MyEvent> {

    private static final String ARG_TYPE = "arg_type";

    private AccountService mAccountService;

    private MyEvent.Type mType;

    /**
     * The type is stored serialized in the arguments, so it survives recreation; onViewCreated
     * dereferences it.
     */
    public static MyEventFragment newInstance(@NonNull MyEvent.Type type) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_TYPE, type);
        MyEventFragment fragment = new MyEventFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set ahead of super.onCreate; createRecyclerViewAdapter, onViewCreated and requestData
        // all read it.
        mType = (MyEvent.Type) getArguments().getSerializable(ARG_TYPE);
        super.onCreate(savedInstanceState);
        mAccountService = ServiceUtils.getApiService().accountService();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getRecyclerView().addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, 0));
        // The empty message is built from the type's title.
        setEmptyText("没有" + mType.getTitle());
    }

    @Override
    protected RecyclerViewAdapter createRecyclerViewAdapter() {
        return new MyEventAdapter(getActivity(), mType);
    }

    @Override
    public Object getKeyForData(MyEvent data) {
        return data.id;
    }

    @Override
    public void requestData(String page, String pageSize) {
        // The data loader is the callback, so it receives each page.
        mAccountService.getMyEvent(AccountUtils.getCurrentAccountId(),
                AccountUtils.getAccountToken(),
                page, pageSize,
                mType,
                getDataLoader());
    }
}
