/*
 * Fills the top block of a detail screen and handles its taps. The constructor binds the views,
 * saves the item id, product type, image URLs, map coordinate and collection status, then calls
 * init. init sets the logo's aspect ratio by type and, when URLs exist, shows the first image and
 * the total count. Taps on logo, navi and write_comment all arrive at onCommonClick, which uses
 * the saved URLs, coordinate, id and type to open the image gallery, start navigation or open the
 * evaluation screen. The constructor is protected, so only subclasses or classes in this package
 * can build the holder.
 */
package com.loopeer.android.apps.idting4android.ui.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.laputapp.utilities.Collections;
import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.ui.activity.BaseActivity;
import com.loopeer.android.apps.idting4android.utils.ImageDisplayHelper;
import com.loopeer.android.apps.idting4android.utils.LocationUtils;

import java.util.ArrayList;

public class BaseDetailTopHolder extends RecyclerView.ViewHolder {

    @SuppressWarnings("NullableProblems")
    @InjectView(R.id.logo)
    SimpleDraweeView mLogo;

    @SuppressWarnings("NullableProblems")
    @InjectView(R.id.pic_count)
    TextView mPicCount;

    /**
     * Passed whole to the image gallery on a logo tap. init reads only its first entry and its
     * size.
     */
    private ArrayList<String> mUrls;
    private String mMapCoord;
    private String mId;
    private BaseActivity mActivity;
    private Product.ProductType mType;
    private String mCollectionStatus;

    /**
     * The order matters here. inject must run before init because init writes to mLogo and
     * mPicCount. The fields must be set before init because it reads mType and mUrls.
     */
    protected BaseDetailTopHolder(BaseActivity activity,
                                  View itemView,
                                  String id,
                                  Product.ProductType type,
                                  ArrayList<String> urls,
                                  String mapCoord,
                                  String collectionStatus) {
        super(itemView);
        ButterKnife.inject(this, itemView);
        mId = id;
        mType = type;
        mActivity = activity;
        mUrls = urls;
        mMapCoord = mapCoord;
        mCollectionStatus = collectionStatus;
        init();
    }

    private void init() {
        // EVENT items get a taller image than other types. For a 1080 px wide logo, 1.16 gives
        // about 931 px of height and 1.576 gives about 685 px.
        if (mType == Product.ProductType.EVENT) {
            mLogo.setAspectRatio(1.16f);
        }else {
            mLogo.setAspectRatio(1.576f);
        }
        // If the list has entries, the logo shows the first URL and the counter shows the total,
        // so three URLs show "3". Otherwise the image and the counter keep whatever the layout
        // gave them.
        if (!Collections.isEmpty(mUrls)) {
            ImageDisplayHelper.displayImage(mLogo, mUrls.get(0));
            mPicCount.setText(String.valueOf(mUrls.size()));
        }
    }

    @OnClick({R.id.navi,
            R.id.write_comment, R.id.logo})
    void onCommonClick(View view) {
        // Only the three ids named in @OnClick reach this switch. Any other id falls through and
        // does nothing.
        switch (view.getId()) {
            case R.id.logo:
                Navigator.startImagesActivity(itemView.getContext(), mUrls);
                break;
            case R.id.navi:
                LocationUtils.openBaiduNavi(view.getContext(), mMapCoord);
                break;
            case R.id.write_comment:
                Navigator.startPostEvaluationActivity(view.getContext(), mId, mType);
                break;
        }
    }
}
