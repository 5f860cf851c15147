/*
 * Shows Product items in a RecyclerView, each row pairing a preview image with its creation date.
 * onCreateViewHolder inflates the row and builds a holder that binds its views once. bindView
 * fills the holder from the product and wires a row click that hands the product to
 * Navigator.startH5SubjectActivity.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.laputapp.recycler.RecyclerViewAdapter;
import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.ui.widget.ForegroundTextView;
import com.loopeer.android.apps.idting4android.utils.ImageDisplayHelper;

public class MoreThemeAdapter extends RecyclerViewAdapter<Product> {

    private Context mContext;

    public MoreThemeAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void bindView(final Product product, int position, RecyclerView.ViewHolder holder) {
        ((MoreThemeViewHolder) holder).bind(product);
        // A new listener is set on every bind and replaces the one from the row's previous
        // product, so a recycled row never opens a stale product.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.startH5SubjectActivity(mContext, product);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the layout's params apply.
        View v = getLayoutInflater().inflate(R.layout.list_item_more_theme, parent, false);
        return new MoreThemeViewHolder(v, mContext);
    }

    static class MoreThemeViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.more_theme_preview_img)
        SimpleDraweeView moreThemePreviewImg;
        @InjectView(R.id.more_theme_date)
        ForegroundTextView moreThemeDate;

        Context mContext;

        public MoreThemeViewHolder(View itemView, Context context) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            this.mContext = context;
        }

        /**
         * The image goes through ImageDisplayHelper with product.url, and createDate is shown
         * exactly as given.
         */
        public void bind(Product product) {
            ImageDisplayHelper.displayImage(moreThemePreviewImg, product.url);
            moreThemeDate.setText(product.createDate);
        }
    }
}
