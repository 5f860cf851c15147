/*
 * Shows a paged list of the current user's orders, either unused or used. newInstance stores the
 * usage state in the arguments. onCreate restores it before the base setup, then captures the
 * account and order service. Each page request sends the account id, token and the state's server
 * code. If a response, complete or failed, shows the user is not logged in, the message is shown
 * and the activity closes.
 */
package com.loopeer.android.apps.idting4android.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.laputapp.http.Response;
import com.laputapp.recycler.PagedRecyclerViewFragment;
import com.laputapp.recycler.RecyclerViewAdapter;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.api.ServiceUtils;
import com.loopeer.android.apps.idting4android.api.service.OrderService;
import com.loopeer.android.apps.idting4android.model.Account;
import com.loopeer.android.apps.idting4android.model.Order;
import com.loopeer.android.apps.idting4android.ui.adapter.OrderRecyclerAdapter;
import com.loopeer.android.apps.idting4android.ui.decorator.DividerLargerDecoration;
import com.loopeer.android.apps.idting4android.utils.AccountUtils;

import java.util.ArrayList;

public class OrderFragment extends PagedRecyclerViewFragment<Order> {

    private static final String TAG = OrderFragment.class.getSimpleName();
    /**
     * Bundle key for the usage state.
     */
    private static final String ARG_USAGE_STATE = "arg_usage_state";

    private OrderUsageState mUsageState;

    private OrderService mOrderService;
    private Account mAccount;

    /**
     * The usage state goes into the arguments Bundle, so it survives fragment recreation.
     * requestData and createRecyclerViewAdapter dereference it, so create the fragment through
     * this method.
     */
    public static Fragment newInstance(OrderUsageState usageState) {
        OrderFragment orderFragment = new OrderFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_USAGE_STATE, usageState);
        orderFragment.setArguments(args);
        return orderFragment;
    }

    /**
     * Each state carries a code that toString returns and that requestData sends; for example,
     * USED.toString() gives "2".
     */
    public enum OrderUsageState {
        UNUSED("1"),
        USED("2");

        private String mValue;

        OrderUsageState(String value) {
            mValue = value;
        }

        @Override
        public String toString() {
            return mValue;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate, which builds the adapter from it.
        mUsageState = (OrderUsageState) getArguments().getSerializable(ARG_USAGE_STATE);
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // Captured once, so requestData keeps using this account's id and token for the fragment's
        // whole life.
        mAccount = AccountUtils.getCurrentAccount();
        mOrderService = ServiceUtils.getApiService().orderService();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setEmptyText(mActivity.getString(R.string.no_order));
        setUpRecyclerView();
    }

    private void setUpRecyclerView() {
        int offset = getResources().getDimensionPixelSize(R.dimen.list_horizontal_margin);
        // The list's horizontal margin is used as the divider's offset.
        getRecyclerView().addItemDecoration(new DividerLargerDecoration(offset));
    }

    @Override
    public Object getKeyForData(Order data) {
        return data.id;
    }

    @Override
    public void requestData(String page, String pageSize) {
        // For example, UNUSED sends "1" as the state parameter, along with the page values the
        // base class supplies.
        mOrderService.getOrderList(mAccount.id,
                mUsageState.toString(),
                mAccount.token,
                page,
                pageSize,
                getDataLoader());
    }

    @Override
    protected RecyclerViewAdapter createRecyclerViewAdapter() {
        // The adapter is given the same usage state as the requests.
        return new OrderRecyclerAdapter(getActivity(), mUsageState);
    }

    @Override
    public void onRequestComplete(Response<ArrayList<Order>> response) {
        super.onRequestComplete(response);
        // checkIsLogin is run on both complete and failed responses; when it returns false, the
        // response message is shown and the host activity finishes.
        if (!AccountUtils.checkIsLogin(getActivity(), response)) {
            Toast.makeText(getActivity(), response.mMsg, Toast.LENGTH_SHORT).show();
            getActivity().finish();
        }
    }

    @Override
    public void onRequestFailure(Response<ArrayList<Order>> response) {
        super.onRequestFailure(response);
        // Same handling as onRequestComplete, after the base class has processed the failure.
        if (!AccountUtils.checkIsLogin(getActivity(), response)) {
            Toast.makeText(getActivity(), response.mMsg, Toast.LENGTH_SHORT).show();
            getActivity().finish();
        }
    }
}
