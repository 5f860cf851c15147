/*
 * Shows themes as a grid of cells, each an image with a title. onCreateViewHolder inflates the
 * same cell layout for every position. bindView fills the cell and wires a click that opens the
 * product list for that theme by its dataId and name.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.laputapp.recycler.RecyclerViewAdapter;
import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.Theme;
import com.loopeer.android.apps.idting4android.utils.ImageDisplayHelper;

public class ThemeAdapter extends RecyclerViewAdapter<Theme> {
    public ThemeAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(final Theme theme, int position, RecyclerView.ViewHolder viewHolder) {
        // The cast holds because onCreateViewHolder only ever builds ThemeViewHolder.
        ThemeViewHolder themeViewHolder = (ThemeViewHolder) viewHolder;
        themeViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.startProductsActivity(getContext(),theme.dataId,theme.name);
            }
        });
        // A null url clears the image with setImageURI(null), so a recycled cell does not keep the
        // previous theme's picture.
        if (theme.url != null)
            ImageDisplayHelper.displayImage(themeViewHolder.mImageTheme,theme.url);
        else
            themeViewHolder.mImageTheme.setImageURI(null);
        themeViewHolder.mTextThemeTitle.setText(theme.name);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.list_item_theme_grid,parent,false);
        return new ThemeViewHolder(view);
    }


    static class ThemeViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.image_theme)
        SimpleDraweeView mImageTheme;

        @InjectView(R.id.text_theme_title)
        TextView mTextThemeTitle;


        public ThemeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this,itemView);
            // Fixes the image's width-to-height ratio at 1.5, so a cell 300 pixels wide shows an
            // image 200 pixels high.
            mImageTheme.setAspectRatio(1.5f);

        }

    }
}
