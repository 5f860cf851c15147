/*
 * Builds the category tab: a top view and two bottom rows, all filled from one list of categories
 * fetched from the category service. The fetched list is split by each item's position value. When
 * the view is created, the fragment sets the title, creates the lists, redraws any list kept from
 * an earlier fetch, and then fetches again. The search view opens the search screen.
 */
package com.loopeer.android.apps.idting4android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.laputapp.http.Response;
import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.api.ServiceUtils;
import com.loopeer.android.apps.idting4android.api.service.CategoryService;
import com.loopeer.android.apps.idting4android.model.CategoryItem;
import com.loopeer.android.apps.idting4android.ui.activity.MainActivity;
import com.loopeer.android.apps.idting4android.ui.views.CategoryBottom;
import com.loopeer.android.apps.idting4android.ui.views.CategoryTopView;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;

public class CategoryFragment extends BaseFragment {
    @InjectView(R.id.bottom_first)
    CategoryBottom mBottomFirst;
    @InjectView(R.id.bottom_second)
    CategoryBottom mBottomSecond;
    @InjectView(R.id.toolbar_title)
    TextView mToolBarTitle;
    @InjectView(R.id.category_top_view)
    CategoryTopView mCategoryTopView;

    private ArrayList<CategoryItem> mTopCategoryItems;
    private ArrayList<CategoryItem> mBottomFirstCategoryItems;
    private ArrayList<CategoryItem> mBottomSecondCategoryItems;
    private CategoryService mCategoryService;
    /**
     * The last successfully fetched list is kept as a field, so it outlives a destroyed view and
     * can be drawn again as soon as a new view is created.
     */
    private ArrayList<CategoryItem> mPreCategoryItems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        ButterKnife.inject(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle();
        // init must run before updatePreData, because updateData clears the lists that init
        // creates.
        init();
        updatePreData();
        // Each new view triggers a fresh fetch, even when cached data was just drawn.
        getData();
    }

    private void updatePreData() {
        if (mPreCategoryItems != null) updateData();
    }

    private void setTitle() {
        mToolBarTitle.setText(R.string.tab_category);
    }

    private void getData() {
        mCategoryService.getCategorys(new Callback<Response<ArrayList<CategoryItem>>>() {
            @Override
            public void success(Response<ArrayList<CategoryItem>> arrayListResponse, retrofit.client.Response response) {
                // The response can arrive after the fragment's view is gone (detached, removed or
                // destroyed), so it returns early then.
                if (getView() == null) return;
                if (arrayListResponse.isSuccessed()) {
                    // The data is cached before it is drawn, so a later view can reuse it.
                    mPreCategoryItems = arrayListResponse.mData;
                    updateData();
                } else {
                    ((MainActivity)getActivity()).showToast(arrayListResponse.mMsg);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // The guard applies here too, so no toast is shown once the view is gone.
                if (getView() == null) return;
                ((MainActivity)getActivity()).showToast(error.getMessage());
            }
        });
    }

    /**
     * Rebuilds all three lists from the cached data. Position 1 goes to the top, positions 2–4 go
     * to the first bottom row, positions 5–7 go to the second, and any other position is dropped.
     * For example, positions [1, 3, 6, 9] give top [item1, EVENT], first [item3] and second
     * [item6], and the item at position 9 is dropped.
     */
    private void updateData() {
        mTopCategoryItems.clear();
        mBottomFirstCategoryItems.clear();
        mBottomSecondCategoryItems.clear();
        for (CategoryItem categoryItem:mPreCategoryItems) {
            switch (categoryItem.position) {
                case 1:
                    mTopCategoryItems.add(categoryItem);
                    break;
                case 2:
                case 3:
                case 4:
                    mBottomFirstCategoryItems.add(categoryItem);
                    break;
                case 5:
                case 6:
                case 7:
                    mBottomSecondCategoryItems.add(categoryItem);
                    break;
            }
        }
        // EVENT is appended after the server items, so it is always last in the top view. Because
        // the lists are cleared first, repeated calls do not add it twice.
        mTopCategoryItems.add(CategoryItem.EVENT);
        mCategoryTopView.setData(mTopCategoryItems);
        mBottomFirst.setData(mBottomFirstCategoryItems);
        mBottomSecond.setData(mBottomSecondCategoryItems);

    }

    private void init() {
        // The lists are created again on every view creation, so the data from the old view is not
        // kept in them.
        mCategoryService = ServiceUtils.getApiService().categoryService();

        mTopCategoryItems = new ArrayList<>();
        mBottomFirstCategoryItems = new ArrayList<>();
        mBottomSecondCategoryItems = new ArrayList<>();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Only the search id is bound here, so no other view reaches this switch.
     */
    @OnClick(R.id.search)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search:
                Navigator.startSearchActivity(getActivity());
                break;
        }
    }
}
