package com.loopeer.android.apps.idting4android.ui.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.idting4android.ui.activity.ImageSwitcherActivity;
import com.loopeer.android.apps.idting4android.utils.ImageDisplayHelper;

import java.util.ArrayList;

/**
 * A row of photos. So far only its read-only form, as comments show it: setPhotos (null or empty
 * gives no tiles) shows one tile per picture, and a tap on a tile opens all of them in
 * ImageSwitcherActivity at that picture.
 */
public class PhotoGroupView extends LinearLayout {

    private final ArrayList<String> mPhotos = new ArrayList<>();

    public PhotoGroupView(Context context) {
        this(context, null);
    }

    public PhotoGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setPhotos(ArrayList<String> photos) {
        removeAllViews();
        mPhotos.clear();
        if (photos != null) mPhotos.addAll(photos);
        int size = Math.round(72 * getResources().getDisplayMetrics().density);
        int margin = Math.round(4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mPhotos.size(); i++) {
            SimpleDraweeView photo = new SimpleDraweeView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = margin;
            addView(photo, params);
            ImageDisplayHelper.displayImage(photo, mPhotos.get(i), 200, 200);
            final int position = i;
            photo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), ImageSwitcherActivity.class);
                    intent.putStringArrayListExtra("image_url", mPhotos);
                    intent.putExtra("image_position", position);
                    getContext().startActivity(intent);
                }
            });
        }
    }
}
