/*
 * Shows each Images entry's url in a grid tile. A tap gathers the urls of every item in adapter
 * order and opens ImageSwitcherActivity with that list and the tapped index. The two lists share
 * order, so the index points at the same picture.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.laputapp.recycler.RecyclerViewAdapter;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.Images;
import com.loopeer.android.apps.idting4android.ui.activity.ImageSwitcherActivity;
import com.loopeer.android.apps.idting4android.utils.ImageDisplayHelper;

import java.util.ArrayList;

/**
 * The tiles of ImagesActivity's grid. A tap opens ImageSwitcherActivity on all the pictures,
 * at the one tapped.
 */
public class ImageAdapter extends RecyclerViewAdapter<Images> {

    public ImageAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.list_item_image, parent, false);
        // An empty anonymous subclass is used because RecyclerView.ViewHolder is abstract; the
        // tile needs only itemView.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void bindView(Images image, final int position, RecyclerView.ViewHolder holder) {
        // The tile layout's root must be a SimpleDraweeView; 200 by 200 is passed to the helper as
        // the display size.
        ImageDisplayHelper.displayImage((SimpleDraweeView) holder.itemView, image.url, 200, 200);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startImageSwitcher(position);
            }
        });
    }

    private void startImageSwitcher(int position) {
        ArrayList<String> urls = new ArrayList<>();
        // The urls are collected in adapter order so the passed position selects the tapped
        // picture.
        for (int i = 0; i < getItemCount(); i++) {
            urls.add(getItem(i).url);
        }
        Intent intent = new Intent(getContext(), ImageSwitcherActivity.class);
        // These extra keys must match what ImageSwitcherActivity reads.
        intent.putStringArrayListExtra("image_url", urls);
        intent.putExtra("image_position", position);
        getContext().startActivity(intent);
    }
}
