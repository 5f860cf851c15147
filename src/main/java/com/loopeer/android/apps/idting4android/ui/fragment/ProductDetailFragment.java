/*
 * Shows the detail of one product, taken from the arguments, as a list in an over-scrolling
 * recycler view under a toolbar, and lets the user collect the product as a favourite or share it.
 * The product's type decides the toolbar title, the adapter and divider, the rows built from the
 * product, and which sub-object supplies the id and collection status. After the views are bound,
 * setRecyclerView builds the adapter, setUpBar builds the menu, and setDatas fills the rows,
 * comments and collection icon; updateProduct repeats only that last step. mIsCollection carries
 * the collection state from the icon set here to the add or delete requests.
 */
package com.loopeer.android.apps.idting4android.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.laputapp.http.Response;
import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.api.ServiceUtils;
import com.loopeer.android.apps.idting4android.api.service.AccountService;
import com.loopeer.android.apps.idting4android.model.HotelRoom;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.model.TicketItem;
import com.loopeer.android.apps.idting4android.ui.activity.BaseActivity;
import com.loopeer.android.apps.idting4android.ui.activity.ProductDetailActivity;
import com.loopeer.android.apps.idting4android.ui.adapter.ProductGroupDetailAdapter;
import com.loopeer.android.apps.idting4android.ui.adapter.ProductHotelDetailAdapter;
import com.loopeer.android.apps.idting4android.ui.adapter.ProductTicketDetailAdapter;
import com.loopeer.android.apps.idting4android.ui.adapter.ProductWalkDetailAdapter;
import com.loopeer.android.apps.idting4android.ui.adapter.SwitchViewWithCommentAdapter;
import com.loopeer.android.apps.idting4android.ui.decorator.DividerItemHotelDecoration;
import com.loopeer.android.apps.idting4android.ui.decorator.DividerItemWalkDecoration;
import com.loopeer.android.apps.idting4android.ui.decorator.DividerLargerTicketDecoration;
import com.loopeer.android.apps.idting4android.ui.views.OverScrollRecyclerView;
import com.loopeer.android.apps.idting4android.utils.AccountUtils;
import com.loopeer.android.apps.idting4android.utils.ShareUtil;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;

public class ProductDetailFragment extends BaseFragment {
    private static final String TAG = ProductDetailFragment.class.getName();

    /**
     * Set in setRecyclerView to the adapter for the product type; setCommentData and every
     * setXDatas method write to it, so they must run after it is set.
     */
    private SwitchViewWithCommentAdapter mAdapter;
    /**
     * Copied from mProduct.mType in onCreate and in updateProduct; every switch in this class
     * branches on it.
     */
    private Product.ProductType mProductType;
    private OverScrollRecyclerView.OverScrollType mScrollType;
    private Product mProduct;
    /**
     * True while the product is shown as collected. setUpCollectionView sets it from the product's
     * status, and successful add or delete replies flip it; it decides which request the
     * collection menu item sends.
     */
    private boolean mIsCollection;
    private UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
    /**
     * Obtained in onCreate, before any menu click can use it, and used only for the collection add
     * and delete requests.
     */
    private AccountService mAccountService;

    @InjectView(R.id.recycler_view)
    OverScrollRecyclerView mRecyclerView;

    @InjectView(R.id.toolbar)
    Toolbar mToolBar;

    /**
     * The product and scroll type are kept in the arguments, so a fragment the system recreates
     * gets them back in onCreate. The product must be non-null, because its type is read there,
     * and the scroll type is applied later in setRecyclerView.
     */
    public static ProductDetailFragment newInstance(Product product, OverScrollRecyclerView.OverScrollType type) {
        ProductDetailFragment fragment = new ProductDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("extra_scroll_type", type);
        args.putSerializable("extra_product", product);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAccountService = ServiceUtils.getApiService().accountService();
        mScrollType = (OverScrollRecyclerView.OverScrollType) getArguments().getSerializable("extra_scroll_type");
        mProduct = (Product) getArguments().getSerializable("extra_product");
        mProductType = mProduct.mType;
    }

    private void setUpBar() {
        // The title stays empty for any type without its own case.
        String title = "";
        switch (mProductType) {
            case WALK:
                title = getResources().getString(R.string.products_title_walk);
                break;
            case GROUP:
                title = getResources().getString(R.string.products_title_group);
                break;
            case HOTEL:
                title = getResources().getString(R.string.products_title_hotel);
                break;
            case TICKET:
                title = getResources().getString(R.string.products_title_ticket);
                break;
            default:
                break;
        }
        mToolBar.setTitle(title);
        // The back arrow finishes the whole host activity, not just this fragment.
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        // The collection menu is inflated before the share menu so that its item comes first;
        // updateCollectionIcon relies on that item being at index 0.
        mToolBar.inflateMenu(R.menu.collection);
        mToolBar.inflateMenu(R.menu.share);
        mToolBar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        mToolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_collection:
                        doAddCollection();
                        break;
                    case R.id.menu_share:
                        // Assumes the host is a BaseActivity. Sharing sends the top-level product
                        // id, while the collection requests send the sub-object id from getPid.
                        ShareUtil.doShare((BaseActivity) getActivity(), mProduct.id, mProduct.mType);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it, because the framework adds the returned
        // view to the container.
        return inflater.inflate(R.layout.fragment_product_detail, container, false);
    }

    /**
     * Order matters: setRecyclerView creates mAdapter, which setDatas writes to. setUpBar first
     * inflates the menu that setUpCollectionView checks for.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because every step below uses mRecyclerView or mToolBar.
        ButterKnife.inject(this, view);
        setRecyclerView();
        setUpBar();
        setDatas();
    }

    /**
     * Runs at view creation and again from updateProduct, so it only refreshes content and never
     * builds an adapter.
     */
    private void setDatas() {
        setCommentData();
        setProductDetailDatas();
        setUpCollectionView();
    }

    private void setUpCollectionView() {
        // Ensures the menu has an item before getItem(0) is called in updateCollectionIcon.
        if (mToolBar.getMenu().size() > 0) {
            if (isCollection()) {
                mIsCollection = true;
                updateCollectionIcon(R.drawable.ic_favorite_dark);
            } else {
                mIsCollection = false;
                updateCollectionIcon(R.drawable.ic_favorite);
            }
        }
    }

    private void setProductDetailDatas() {
        switch (mProductType) {
            case WALK:
                setWalkDatas();
                break;
            case GROUP:
                setGroupDatas();
                break;
            case HOTEL:
                setHotelDatas();
                break;
            case TICKET:
                setTicketDatas();
                break;
            default:
                break;
        }
    }

    private void updateCollectionIcon(int imageRes) {
        MenuItem collectionItem = mToolBar.getMenu().getItem(0);
        collectionItem.setIcon(imageRes);
    }

    /**
     * Attaches the layout manager and scroll type first, then picks the adapter and divider by
     * product type and fills the first rows. A GROUP product gets no divider decoration.
     */
    void setRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setScrollType(mScrollType);
        // Each case runs the recycler setup before the data fill, because the data methods write
        // to the mAdapter that the setup has just created.
        switch (mProductType) {
            case WALK:
                setWalkRecycler();
                setWalkDatas();
                break;
            case GROUP:
                setGroupRecycler();
                setGroupDatas();
                break;
            case HOTEL:
                setHotelRecycler();
                setHotelDatas();
                break;
            case TICKET:
                setTicketRecycler();
                setTicketDatas();
                break;
            default:
                break;
        }
    }

    /**
     * Casts the host to ProductDetailActivity, so this fragment works only inside that activity;
     * the comments come from the activity, not from the product.
     */
    private void setCommentData() {
        mAdapter.setCommentWrapper(((ProductDetailActivity) getActivity()).getCommentWrapper());
    }

    private void setWalkDatas() {
        ArrayList<Product> prducts = new ArrayList<>();
        prducts.add(mProduct);
        mAdapter.setData(prducts);
        // The whole list is replaced, so every row is redrawn rather than one item.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Group shows one row, the product itself, whose walk holds the group tour's detail.
     */
    private void setGroupDatas() {
        ArrayList<Product> prducts = new ArrayList<>();
        prducts.add(mProduct);
        mAdapter.setData(prducts);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The first row is the product itself, followed by one row per room, each wrapped in a Product
     * titled with the hotel's name. A hotel with two rooms gives three rows, and a missing hotel
     * or room list gives just the first row.
     */
    private void setHotelDatas() {
        ArrayList<Product> prducts = new ArrayList<>();
        prducts.add(mProduct);
        if (mProduct.hotel != null && mProduct.hotel.room != null) {
            for (HotelRoom hotelRoom : mProduct.hotel.room) {
                Product product = new Product(hotelRoom);
                product.title = mProduct.hotel.name;
                prducts.add(product);
            }
        }
        mAdapter.setData(prducts);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Follows the same shape as the hotel list, but each ticket row keeps its own ticket title; a
     * product with three tickets gives four rows.
     */
    private void setTicketDatas() {
        ArrayList<Product> prducts = new ArrayList<>();
        prducts.add(mProduct);
        if (mProduct.ticket != null && mProduct.ticket.tickets != null) {
            for (TicketItem ticketItem : mProduct.ticket.tickets) {
                Product product = new Product(ticketItem);
                product.title = ticketItem.title;
                prducts.add(product);
            }
        }
        mAdapter.setData(prducts);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Each recycler setup adds its divider, then creates mAdapter and attaches it, and the data
     * methods depend on that adapter.
     */
    private void setWalkRecycler() {
        mRecyclerView.addItemDecoration(new DividerItemWalkDecoration(getActivity()));
        mAdapter = new ProductWalkDetailAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Group uses no divider decoration.
     */
    private void setGroupRecycler() {
        mAdapter = new ProductGroupDetailAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
    }

    private void setHotelRecycler() {
        mRecyclerView.addItemDecoration(new DividerItemHotelDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        mAdapter = new ProductHotelDetailAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
    }

    private void setTicketRecycler() {
        mRecyclerView.addItemDecoration(new DividerLargerTicketDecoration(getActivity()));
        mAdapter = new ProductTicketDetailAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Replaces the shown product and refreshes the rows, comments and collection icon. The
     * adapter, dividers and toolbar title stay as they were set for the type at view creation.
     * mAdapter and mToolBar must already exist, so call this only after onViewCreated.
     */
    public void updateProduct(Product product) {
        mProduct = product;
        mProductType = mProduct.mType;
        updata();
    }

    private void updata() {
        setDatas();
    }

    /**
     * Needs a login first. The current flag picks delete or add. The icon and flag flip only after
     * a successful reply that passes checkIsLogin, but the reply message is toasted either way.
     */
    private void doAddCollection() {
        if (Navigator.checkLoginToLogin(getActivity())) {
            if (mIsCollection) {
                // Both branches send the same account id, token, getPid() value and type name;
                // only the endpoint and the icon set on success differ.
                mAccountService.collectionDel(AccountUtils.getCurrentAccountId(),
                        AccountUtils.getAccountToken(),
                        getPid(),
                        mProductType.toString(),
                        new Callback<Response>() {
                            @Override
                            public void success(Response response, retrofit.client.Response rawResponse) {
                                // The screen may be gone by the time the reply arrives.
                                if (getActivity() == null) {
                                    return;
                                }
                                ((BaseActivity) getActivity()).showToast(response.mMsg);
                                if (AccountUtils.checkIsLogin(getActivity(), response) && response.isSuccessed()) {
                                    updateCollectionIcon(R.drawable.ic_favorite);
                                    mIsCollection = false;
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                if (getActivity() == null) {
                                    return;
                                }
                                ((BaseActivity) getActivity()).showToast(error.getMessage());
                            }
                        });
            } else {
                Log.d(TAG, "collectionAdd: " + mProductType.toString());
                mAccountService.collectionAdd(AccountUtils.getCurrentAccountId(),
                        AccountUtils.getAccountToken(),
                        getPid(),
                        mProductType.toString(),
                        new Callback<Response>() {
                            @Override
                            public void success(Response response, retrofit.client.Response rawResponse) {
                                // The screen may be gone by the time the reply arrives.
                                if (getActivity() == null) {
                                    return;
                                }
                                ((BaseActivity) getActivity()).showToast(response.mMsg);
                                if (AccountUtils.checkIsLogin(getActivity(), response) && response.isSuccessed()) {
                                    updateCollectionIcon(R.drawable.ic_favorite_dark);
                                    mIsCollection = true;
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                if (getActivity() == null) {
                                    return;
                                }
                                ((BaseActivity) getActivity()).showToast(error.getMessage());
                            }
                        });
            }
        }
    }

    /**
     * Returns the id of the sub-object that matches the type, which the collection requests send
     * as the product id. GROUP and any unlisted type return null, and WALK, HOTEL and TICKET
     * expect their sub-object to be present.
     */
    private String getPid() {
        String id;
        switch (mProductType) {
            case WALK:
                id = mProduct.walk.id;
                break;

            case HOTEL:
                id = mProduct.hotel.id;
                break;

            case TICKET:
                id = mProduct.ticket.id;
                break;
            default:
                id = null;
                break;
        }
        return id;
    }

    /**
     * Reads the status from the sub-object that matches the type. It keeps COLLECTION_NO when that
     * object is missing or the type is GROUP or unlisted. Because equals is called on the
     * constant, a null status also gives false.
     */
    private boolean isCollection() {
        Product.CollectionStatusType statusType = Product.CollectionStatusType.COLLECTION_NO;
        switch (mProductType) {
            case WALK:
                if (mProduct.walk != null) {
                    statusType = mProduct.walk.mCollectionStatus;
                }
                break;
            case HOTEL:
                if (mProduct.hotel != null) {
                    statusType = mProduct.hotel.mCollectionStatus;
                }
                break;
            case TICKET:
                if (mProduct.ticket != null) {
                    statusType = mProduct.ticket.mCollectionStatus;
                }
                break;
            default:
                break;
        }
        return Product.CollectionStatusType.COLLECTION_HAVE.equals(statusType);
    }
}
