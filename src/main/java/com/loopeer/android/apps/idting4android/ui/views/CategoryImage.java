/*
 * A clickable category tile that shows a remote image and a title and, when tapped, opens the
 * theme list for its category id. setData supplies all three values, and the click handler reads
 * the id stored there.
 */
package com.loopeer.android.apps.idting4android.ui.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.CategoryItem;

public class CategoryImage extends FrameLayout implements View.OnClickListener {

    @InjectView(R.id.image)
    SimpleDraweeView mImage;
    @InjectView(R.id.title)
    TextView mTitle;

    private String mId;

    public CategoryImage(Context context) {
        this(context, null);
    }

    public CategoryImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_category_image, this);
        ButterKnife.inject(this);
        // The whole frame is the click target, so taps on the image and on the title both reach
        // onClick.
        setOnClickListener(this);
    }

    public void setData(CategoryItem item) {
        mImage.setImageURI(Uri.parse(item.url));
        mTitle.setText(item.name);
        // Kept only for the click; until setData runs it is null, and the theme list is opened
        // with null.
        mId=item.id;
    }

    @Override
    public void onClick(View v) {
        Navigator.startThemeListActivity(getContext(), mId);
    }
}
