/*
 * Lists comments page by page, either for one product or shop or for the signed-in user's own
 * comments, as a boolean argument selects. The arguments are read when the adapter is created, and
 * initView, requestData and onClick depend on the values read there. requestData picks one of
 * three CommentService calls, and each gets the base class's data loader as its callback. Product
 * lists also show an input bar that opens the evaluation screen, and a returning RESULT_OK reloads
 * the list.
 */
package com.loopeer.android.apps.idting4android.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.laputapp.http.Response;
import com.laputapp.recycler.PagedRecyclerViewFragment;
import com.laputapp.recycler.RecyclerViewAdapter;
import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.api.ServiceUtils;
import com.loopeer.android.apps.idting4android.api.service.CommentService;
import com.loopeer.android.apps.idting4android.model.Comment;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.ui.adapter.CommentAdapter;
import com.loopeer.android.apps.idting4android.ui.decorator.DividerItemDecorationWithDrawable;
import com.loopeer.android.apps.idting4android.utils.AccountUtils;

import java.util.ArrayList;

public class CommentFragment extends PagedRecyclerViewFragment<Comment> {
    private static final String TAG = CommentFragment.class.getName();

    @InjectView(R.id.comment_recycler_view_top_load)
    FrameLayout commentRecyclerViewTopLoad;

    @InjectView(R.id.comment_input_layout)
    View commentInputLayout;

    private Product mProduct;
    private CommentService mCommentService;
    private boolean isProductCommentList;

    @Override
    protected RecyclerViewAdapter createRecyclerViewAdapter() {
        // Arguments are read here rather than in onCreate, so the adapter is built with the
        // product and list type already set.
        init();
        return new CommentAdapter(getActivity(), mProduct, isProductCommentList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCommentService = ServiceUtils.getApiService().commentService();
    }

    private void init() {
        Bundle args = getArguments();
        // A product list needs "extra_product", since requestData and onClick dereference
        // mProduct; a missing flag defaults to false, which selects the user's own list.
        mProduct = (Product) args.getSerializable("extra_product");
        isProductCommentList = args.getBoolean("extra_comment_type", false);
    }


    private void initView() {
        if (isProductCommentList) {
            commentInputLayout.setVisibility(View.VISIBLE);
            // 61dp is converted to pixels at the screen's density, e.g. 122 px at density 2.0, and
            // set as the container's bottom padding while the input bar is shown.
            int paddingBottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 61, getResources().getDisplayMetrics());
            commentRecyclerViewTopLoad.setPadding(0, 0, 0, paddingBottom);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recycler_view_comment, container, false);
        // Injection has to happen here, before onViewCreated, because initView uses the injected
        // fields.
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        setEmptyText(R.string.common_empty);
        setupRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    void setupRecyclerView() {
        getRecyclerView().addItemDecoration(new DividerItemDecorationWithDrawable(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.divider));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public Object getKeyForData(Comment data) {
        return data;
    }

    @Override
    public void requestData(String page, String pageSize) {
        // The user's own list needs a logged-in account: without one the login screen opens, the
        // host activity finishes and no request is sent.
        if (!isProductCommentList) {
            if (!Navigator.checkLogin(getActivity())) {
                Navigator.startLoginActivity(getActivity());
                getActivity().finish();
                return;
            }
            mCommentService.getMyCommentList(AccountUtils.getCurrentAccountId(), AccountUtils.getAccountToken(), page, pageSize, getDataLoader());
        }else {
            // Shops use their own endpoint and every other product type uses the detail list; both
            // pass the type's string form.
            if (mProduct.mType == Product.ProductType.SHOP) {
                mCommentService.getShopCommentList(mProduct.id, mProduct.mType.toString(), page, pageSize, getDataLoader());
            }else {
                mCommentService.getCommentListInDetail(mProduct.id, mProduct.mType.toString(), page, pageSize, getDataLoader());
            }
        }

    }


    @Override
    public void onRequestComplete(Response<ArrayList<Comment>> response) {
        super.onRequestComplete(response);
        // Runs after the base class has taken the page, and on each completed request of a product
        // list it puts a blank Comment at position 0 of mItems.
        if (isProductCommentList)
            mItems.add(0, new Comment());
        Log.d(TAG, response.getResponse().getBody().toString());
    }

    @Override
    public void onRequestFailure(Response<ArrayList<Comment>> response) {
        super.onRequestFailure(response);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request code 2011 triggers onRefresh.
        if (requestCode == 2011) {
            if (resultCode == getActivity().RESULT_OK) {
                onRefresh();
            }
        }
    }

    @OnClick(R.id.comment_input_layout)
    void onClick() {
        // Requires mProduct, which is set for product lists, the only case where the input layout
        // is made visible.
        Navigator.startPostEvaluationActivity(getActivity(), mProduct.id, mProduct.mType);
    }
}
