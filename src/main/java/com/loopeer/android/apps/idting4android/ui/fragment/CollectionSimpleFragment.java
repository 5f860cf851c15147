/*
 * Shows a paged list of the current user's collected products of one type. The type comes from the
 * fragment arguments. The paging base class calls requestData with page strings, and the results
 * go back through its data loader. Products are keyed by id. After both failed and completed
 * requests, if AccountUtils.checkIsLogin returns false, it toasts the server message and finishes
 * the activity.
 */
package com.loopeer.android.apps.idting4android.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.laputapp.http.Response;
import com.laputapp.recycler.PagedRecyclerViewFragment;
import com.laputapp.recycler.RecyclerViewAdapter;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.api.ServiceUtils;
import com.loopeer.android.apps.idting4android.api.service.ProductService;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.ui.adapter.ProductAdapter;
import com.loopeer.android.apps.idting4android.ui.decorator.DividerItemHaveEndDecoration;
import com.loopeer.android.apps.idting4android.utils.AccountUtils;

import java.util.ArrayList;

public class CollectionSimpleFragment extends PagedRecyclerViewFragment<Product> {

    private static final String TAG = "ProductsFragment";
    private static final String ARG_TYPE = "arg_type";

    private ProductService mProductService;
    private Product.ProductType mType;


    public static CollectionSimpleFragment newInstance(Product.ProductType type) {
        CollectionSimpleFragment fragment = new CollectionSimpleFragment();
        // In the arguments Bundle, so the type survives fragment recreation.
        Bundle args = new Bundle();
        args.putSerializable(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    protected RecyclerViewAdapter createRecyclerViewAdapter() {
        return new ProductAdapter(getActivity());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is non-null only when the fragment was built through newInstance. Any other
        // construction throws here.
        mType = (Product.ProductType) getArguments().getSerializable(ARG_TYPE);
        mProductService = ServiceUtils.getApiService().productService();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mActivity comes from the base class and must already be set when the view is created.
        setEmptyText(mActivity.getString(R.string.no_collection));

        setUpRecyclerView();
    }

    private void setUpRecyclerView() {
        getRecyclerView().addItemDecoration(new DividerItemHaveEndDecoration(getActivity(), LinearLayoutManager.VERTICAL) );
    }

    @Override
    public Object getKeyForData(Product data) {
        // The product id serves as the identity key for each item in the paged data.
        return data.id;
    }

    @Override
    public void requestData(String page, String pageSize) {
        // The current account id and token go with every page request, and the type is sent as its
        // toString form.
        mProductService.collectList(AccountUtils.getCurrentAccountId(), AccountUtils.getAccountToken() ,mType.toString(), page, pageSize, getDataLoader());
    }

    @Override
    public void onRequestFailure(Response<ArrayList<Product>> response) {
        super.onRequestFailure(response);
        // The base class handles the failure first; then the login check decides whether to toast
        // and close the screen.
        if (!AccountUtils.checkIsLogin(getActivity(), response)) {
            Toast.makeText(getActivity(), response.mMsg, Toast.LENGTH_SHORT).show();
            getActivity().finish();
        }
    }

    @Override
    public void onRequestComplete(Response<ArrayList<Product>> response) {
        super.onRequestComplete(response);
        // The same check runs on completion, so a completed response that fails the check also
        // closes the screen.
        if (!AccountUtils.checkIsLogin(getActivity(), response)) {
            Toast.makeText(getActivity(), response.mMsg, Toast.LENGTH_SHORT).show();
            getActivity().finish();
        }
    }
}
