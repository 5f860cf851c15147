/*
 * Shows one image from a URL twice: once as a small placeholder and once in a zoomable view.
 * newInstance stores the URL in the arguments, and onCreate reads it into mUrl. onViewCreated then
 * starts both loads, so the URL is in place before any image is requested.
 */
package com.loopeer.android.apps.idting4android.ui.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.zoom.photodraweeview.PhotoDraweeView;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.utils.ImageDisplayHelper;

public class ScaleImageFragment extends BaseFragment {

    @InjectView(R.id.image_scale_placeholder)
    SimpleDraweeView mPlaceholderView;
    @InjectView(R.id.image_scale_image)
    PhotoDraweeView mImageView;

    private String mUrl;

    /**
     * The URL is kept in the arguments, so a fragment the system recreates gets it back in
     * onCreate.
     */
    public static ScaleImageFragment newInstance(String url) {
        ScaleImageFragment fragment = new ScaleImageFragment();
        Bundle args = new Bundle();
        args.putString("image_url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the key that newInstance writes. If the key is absent, mUrl stays null and both
        // loads below receive null.
        mUrl = getArguments().getString("image_url");
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.activity_scale_image;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base class has handled the new view, so the loads start once the layout
        // from getFragmentLayout exists.
        setUpdata();
    }

    private void setUpdata() {
        // The placeholder asks for the image at 200 by 200, while the zoomable view below loads
        // the same URL with no size given.
        ImageDisplayHelper.displayImage(mPlaceholderView, mUrl, 200,
                200);
        ImageDisplayHelper.displayImage(mImageView, mUrl);

    }

}
