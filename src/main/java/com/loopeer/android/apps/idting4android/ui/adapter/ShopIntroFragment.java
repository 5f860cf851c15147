/*
 * Shows one shop's intro tab: the HTML description, a static map image, the rating, and the first
 * comments fetched from the server. The shop and the scroll listener come either from newInstance
 * through setData or, after re-creation, from the arguments and the host activity. onCreateView
 * inflates the layout and injects the views. onViewCreated then reads mShop to fill them and
 * starts the comment request. A container calls adjustHolder to sync the scroll offset, and taps
 * open navigation or the full comment screen.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.laputapp.http.Response;
import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.api.ServiceUtils;
import com.loopeer.android.apps.idting4android.api.service.CommentService;
import com.loopeer.android.apps.idting4android.model.Comment;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.model.Shop;
import com.loopeer.android.apps.idting4android.ui.activity.BaseActivity;
import com.loopeer.android.apps.idting4android.ui.activity.CommentActivity;
import com.loopeer.android.apps.idting4android.ui.fragment.BaseFragment;
import com.loopeer.android.apps.idting4android.ui.views.CommentListView;
import com.loopeer.android.apps.idting4android.ui.views.ScrollUpListener;
import com.loopeer.android.apps.idting4android.ui.views.SlidingTabHolder;
import com.loopeer.android.apps.idting4android.ui.views.WithListenerScrollView;
import com.loopeer.android.apps.idting4android.utils.LocationUtils;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * Shows a shop's intro, map, rating and comments. newInstance must run before onViewCreated,
 * because mShop and mScrollUpListener are read there; the shop is also kept in the arguments.
 */
public class ShopIntroFragment extends BaseFragment implements SlidingTabHolder {

    /**
     * Base of the static map image request; onViewCreated appends the query string.
     */
    static public String BAIDU_MAP_IMAGE_REQUEST_URL = "http://api.map.baidu.com/staticimage";

    @InjectView(R.id.map)
    SimpleDraweeView mMap;

    @InjectView(R.id.intro)
    ExpandableTextView mIntro;

    @InjectView(R.id.scrollView)
    WithListenerScrollView mScrollView;

    @InjectView(R.id.expandable_text)
    TextView mExpandableText;

    @InjectView(R.id.expand_collapse)
    ImageButton mExpandCollapse;

    @InjectView(R.id.rating_bar)
    RatingBar mRatingBar;

    @InjectView(R.id.comment_count)
    TextView mCommentCount;

    @InjectView(R.id.comment_list_view)
    CommentListView mCommentListView;

    @InjectView(R.id.more_comment)
    Button mMoreComment;

    private Shop mShop;

    /**
     * Filled only by a successful comment response; it stays null until then.
     */
    private List<Comment> mComments;

    /**
     * Created in onViewCreated, before getComment, which uses it.
     */
    private CommentService mCommentService;
    private ScrollUpListener mScrollUpListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system, the fragment has only its arguments: the shop comes back from
        // them, and the listener is the screen holding it, as ShopDetailPageAdapter passes.
        if (mShop == null) {
            setData((Shop) getArguments().getSerializable("extra_shop"), (ScrollUpListener) getActivity());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_intro, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This must come before getComment(), which calls through this field.
        mCommentService = ServiceUtils.getApiService().commentService();
        getComment();

        // Spaces are removed from the coordinate, which serves as both the center and the marker.
        // For example, "12.5, 3.25" becomes center=12.5,3.25 and markers=12.5,3.25.
        String url = BAIDU_MAP_IMAGE_REQUEST_URL + "?center=" + mShop.mapCoord.replaceAll(" ", "") +
                "&width=600&height=600&zoom=18&markers=" + mShop.mapCoord.replaceAll(" ", "") + "&makerStyles=1,";

        mIntro.setText(Html.fromHtml(mShop.intro));

        // After the intro collapses, the scroll view goes back to the top so it is not left below
        // the shortened text.
        mIntro.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
            @Override
            public void onExpandStateChanged(TextView textView, boolean isExpanded) {
                if (!isExpanded) {
                    mScrollView.scrollTo(0, 0);
                }
            }
        });

        mMap.setImageURI(Uri.parse(url));
        // The score is a string. A value such as "4.5" parses to 4.5f, while a null or non-numeric
        // score throws here.
        mRatingBar.setRating(Float.parseFloat(mShop.score));

        // The shop's scroll view reports its scroll events to the holder passed into setData.
        mScrollView.setScrollUpListener(mScrollUpListener);
    }

    /**
     * The callback can arrive after the fragment's views are gone or it has left its activity, so
     * both branches check getView before touching views or getActivity().
     */
    private void getComment() {
        mCommentService.getShopCommentList(mShop.id, Product.ProductType.SHOP.toString(),
                "1", "5", new Callback<Response<List<Comment>>>() {
                    @Override
                    public void success(Response<List<Comment>> listResponse,
                                        retrofit.client.Response response) {
                        if (getView() == null) {
                            return;
                        }
                        // The server flag decides the branch. On success the header shows
                        // mTotalSize, not the size of mData, so a total of 12 reads "评价(12)" even
                        // when fewer rows arrive. On failure the message is shown through the
                        // host, which must be a BaseActivity.
                        if (listResponse.isSuccessed()) {
                            mComments = listResponse.mData;

                            mCommentCount.setText("评价(" + listResponse.mTotalSize + ")");

                            mCommentListView.setData(getActivity(), mComments);

                        } else {
                            ((BaseActivity) getActivity()).showToast(listResponse.mMsg);
                        }
                    }

                    // Network or conversion errors land here, and their message is shown through
                    // the host activity, which must be a BaseActivity.
                    @Override
                    public void failure(RetrofitError error) {
                        if (getView() == null) {
                            return;
                        }
                        ((BaseActivity) getActivity()).showToast(error.getMessage());
                    }
                });
    }

    /**
     * The shop and listener are held in fields; the shop also goes into the fragment arguments.
     */
    static public ShopIntroFragment newInstance(Shop shop, ScrollUpListener listener) {
        ShopIntroFragment fragment = new ShopIntroFragment();
        fragment.setData(shop, listener);
        // The key "extra_shop" must match the one onCreate reads. Only the shop goes into the
        // Bundle, so after re-creation the listener is taken from the activity instead.
        Bundle args = new Bundle();
        args.putSerializable("extra_shop", shop);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Replaces both fields without updating the arguments. It has to run before onViewCreated
     * reads them.
     */
    public void setData(Shop shop, ScrollUpListener listener) {
        mShop = shop;
        mScrollUpListener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected view fields, so getView() is null for any comment callback that
        // arrives after this.
        ButterKnife.reset(this);
    }

    @Override
    public void adjustHolder(int scrollHeight) {
        // mScrollView is set only between onCreateView and onDestroyView, so a call outside that
        // window hits a null field.
        mScrollView.adjustScroll(scrollHeight);
    }

    @OnClick({R.id.map, R.id.more_comment})
    void onClick(View v) {
        // Only the map and more_comment ids are wired to this method; any other id matches no case
        // and does nothing.
        switch (v.getId()) {
            case R.id.map:
                // The raw coordinate is passed, spaces included, unlike the map URL built in
                // onViewCreated.
                LocationUtils.openBaiduNavi(v.getContext(), mShop.mapCoord);
                break;
            case R.id.more_comment:
                Product product = CommentActivity.putProductInfo(mShop.id, Product.ProductType.SHOP, mShop.name);
                Navigator.startCommentActivity(v.getContext(), product, true);
                break;
        }
    }
}
