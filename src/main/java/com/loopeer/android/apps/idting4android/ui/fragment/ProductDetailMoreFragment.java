/*
 * Shows more detail for a product taken from the arguments, as swipeable pages under a tab strip.
 * onViewCreated binds the views, then setupHeader picks a pager adapter by product type and
 * attaches it to the pager. setupTabs then styles the tab strip and links it to the pager, so the
 * pager has its adapter before that link is made.
 */
package com.loopeer.android.apps.idting4android.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.ui.adapter.HotelTicketMorePagerAdapter;
import com.loopeer.android.apps.idting4android.ui.adapter.WalkGroupMorePagerAdapter;
import com.loopeer.android.apps.idting4android.ui.widget.SlidingTabLayout;

public class ProductDetailMoreFragment extends BaseFragment{
    /**
     * Chosen in setUpAdater; it stays null for a type with no case.
     */
    private FragmentPagerAdapter mAdapter;
    private Product mProduct;

    @InjectView(R.id.view_pager)
    ViewPager mViewPager;

    @InjectView(R.id.sliding_tab)
    SlidingTabLayout mSlidingTab;

    /**
     * The product is kept in the arguments, so a fragment the system recreates gets it back in
     * onCreate. It must be non-null before the view is created.
     */
    public static ProductDetailMoreFragment newInstance(Product product) {
        ProductDetailMoreFragment fragment = new ProductDetailMoreFragment();
        Bundle args = new Bundle();
        args.putSerializable("extra_product", product);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProduct = (Product) getArguments().getSerializable("extra_product");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_product_detail_more, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
        setupHeader();
        setupTabs();
    }

    private void setupHeader() {
        setUpAdater();
        mViewPager.setAdapter(mAdapter);
    }

    /**
     * WALK and GROUP share one pager adapter and HOTEL and TICKET share another, and both receive
     * the whole product. The child fragment manager ties the pages to this fragment's lifecycle
     * rather than to the activity's.
     */
    private void setUpAdater() {
        switch (mProduct.mType) {
            case WALK:
            case GROUP:
                mAdapter = new WalkGroupMorePagerAdapter(getChildFragmentManager(), mProduct);
                break;
            case HOTEL:
            case TICKET:
                mAdapter = new HotelTicketMorePagerAdapter(getChildFragmentManager(), mProduct);
                break;
            default:
                break;
        }
    }

    private void setupTabs() {
        // Each tab uses the view_text_tab layout with its label in R.id.text. The tab layout and
        // the indicator colour are both set before the pager is attached.
        mSlidingTab.setCustomTabView(R.layout.view_text_tab, R.id.text);
        mSlidingTab.setSelectedIndicatorColors(getResources().getColor(R.color.theme_accent_1));
        mSlidingTab.setViewPager(mViewPager);
    }
}
