/*
 * Shows a paged list of what the current user follows. onCreate obtains the account service.
 * onViewCreated sets an empty-list message and a drawable divider. requestData asks the service
 * for each page, using the current account id and token, and passes the base class's data loader
 * as the callback that receives the result.
 */
package com.loopeer.android.apps.idting4android.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.laputapp.recycler.PagedRecyclerViewFragment;
import com.laputapp.recycler.RecyclerViewAdapter;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.api.ServiceUtils;
import com.loopeer.android.apps.idting4android.api.service.AccountService;
import com.loopeer.android.apps.idting4android.model.MyFollowing;
import com.loopeer.android.apps.idting4android.ui.adapter.MyFollowingRecyclerviewAdapter;
import com.loopeer.android.apps.idting4android.ui.decorator.DividerItemDecorationWithDrawable;
import com.loopeer.android.apps.idting4android.utils.AccountUtils;

public class MyFollowingFragment extends PagedRecyclerViewFragment<MyFollowing> {

    private static final String TAG = MyFollowingFragment.class.getName();

    private AccountService mAccountService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The service must exist before the base class first calls requestData.
        init();
    }

    @Override
    protected RecyclerViewAdapter createRecyclerViewAdapter() {
        return new MyFollowingRecyclerviewAdapter(getActivity());
    }

    private void init() {
        mAccountService = ServiceUtils.getApiService().accountService();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the base class layout.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set after super.onViewCreated, because it needs the view the base class created.
        setEmptyText(R.string.empty_my_following);
        setUpRecyclerView();
    }

    private void setUpRecyclerView() {
        // Each divider is drawn with R.drawable.divider between vertical rows.
        getRecyclerView().addItemDecoration(
                new DividerItemDecorationWithDrawable(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.divider));
    }

    @Override
    public Object getKeyForData(MyFollowing data) {
        // Each entry's id is its key.
        return data.id;
    }

    @Override
    public void requestData(String page, String pageSize) {
        // Reads the account id and token at request time, so every page uses the account logged in
        // at that moment.
        mAccountService.getMyAttention(AccountUtils.getCurrentAccountId(),
                AccountUtils.getAccountToken(),
                page, pageSize,
                getDataLoader());
    }
}
