/*
 * Shows a user ranking list loaded through the account service. onCreate gets the service.
 * onViewCreated sets the text shown when the list is empty and adds spacing around the items.
 * requestData ignores the paging values it receives and always asks for page "1" with ten entries,
 * so the list holds at most the first ten results the server returns.
 */
package com.loopeer.android.apps.idting4android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.laputapp.http.Response;
import com.laputapp.recycler.RecyclerViewAdapter;
import com.laputapp.recycler.RecyclerViewFragment;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.api.ServiceUtils;
import com.loopeer.android.apps.idting4android.api.service.AccountService;
import com.loopeer.android.apps.idting4android.model.UserRanking;
import com.loopeer.android.apps.idting4android.ui.adapter.UserRankingRecyclerviewAdapter;
import com.loopeer.android.apps.idting4android.ui.decorator.ThemeGridRankingDecoration;

import java.util.ArrayList;

public class UserRankingFragment extends RecyclerViewFragment<UserRanking> {

    private static final String TAG = UserRankingFragment.class.getName();

    private AccountService mAccountService;

    @Override protected RecyclerViewAdapter createRecyclerViewAdapter() {
        return new UserRankingRecyclerviewAdapter(getActivity());
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        mAccountService = ServiceUtils.getApiService().accountService();
    }

    private void setupRecyclerView() {
        getRecyclerView().addItemDecoration(new ThemeGridRankingDecoration(
                getResources().getDimensionPixelSize(R.dimen.default_padding)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // mActivity comes from the base class. This call needs it to be set by the time the view
        // is created.
        setEmptyText(mActivity.getString(R.string.empty_ranking));
        setupRecyclerView();
    }

    @Override public Object getKeyForData(UserRanking data) {
        // The whole ranking object serves as its key, so how the base class matches items depends
        // on UserRanking's own equality.
        return data;
    }

    @Override public void requestData(String page, String pageSize) {
        // The page and pageSize arguments are not used: every request, including a refresh,
        // fetches page "1" with size "10".
        mAccountService.getRanking(
                "1",
                "10",
                getDataLoader());
    }

    @Override public void onRequestComplete(Response<ArrayList<UserRanking>> response) {
        super.onRequestComplete(response);
    }

    @Override public void onRequestFailure(Response<ArrayList<UserRanking>> response) {
        super.onRequestFailure(response);
    }
}
