/*
 * Adapts a list of products in one theme to rows of a RecyclerView. getItemViewType picks a layout
 * id per product: events get the event layout and every other type gets the product layout.
 * onCreateViewHolder inflates that same layout into a ProductViewHolder. bindView fills the row
 * and sets a click that opens a detail screen chosen by product type. A separate logo holder, made
 * for TYPE_LOGO, shows the theme's image, which is why the theme is passed in.
 */
package com.loopeer.android.apps.idting4android.ui.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.laputapp.recycler.RecyclerViewAdapter;
import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.model.Theme;
import com.loopeer.android.apps.idting4android.ui.viewholder.ProductViewHolder;
import com.loopeer.android.apps.idting4android.utils.ImageDisplayHelper;

import java.util.ArrayList;

public class ThemeListAdapter extends RecyclerViewAdapter<Product> {

    /**
     * View type for the logo row. onCreateViewHolder also receives layout ids as view types, so
     * this value must not equal one of them.
     */
    private final int TYPE_LOGO = 1001;

    private Theme mTheme;

    public ThemeListAdapter(final Context context, Theme theme) {
        super(context);
        mTheme = theme;
    }

    @Override
    public void bindView(Product product, int position, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof ProductViewHolder) {
            ProductViewHolder holder = (ProductViewHolder) viewHolder;
            holder.bind(product);
            // Every product row here shows the triangle and the top padding, set on each bind
            // because holders are reused.
            holder.showTriangle(true);
            holder.havePaddintTop(true);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // Three destinations: walk, group, hotel and ticket open the general product
                    // detail, entertainment opens its own detail by id, and event opens the event
                    // detail by id. Any other type does nothing on click.
                    switch (product.mType) {
                        case WALK:
                        case GROUP:
                        case HOTEL:
                        case TICKET:
                        Navigator.startProductDetailActivity(getContext(), product);
                        break;
                        case ENTERTAINMENT:
                        Navigator.startAmuseProductDetailActivity(getContext(),
                                product.id);
                        break;
                        case EVENT:
                        Navigator.startEventDetailActivity(getContext(), product.id);
                        break;
                    }
                }
            });
        } else if (viewHolder instanceof LogoViewHolder) {
            LogoViewHolder holder = (LogoViewHolder) viewHolder;
            // The logo shows the theme's own image, not anything from the product.
            ImageDisplayHelper.displayImage(holder.mLogo, mTheme.url);
        }
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = getLayoutInflater();
        RecyclerView.ViewHolder holder;
        // Layout ids serve as view types, so the value from getItemViewType names the layout to
        // inflate. For example, list_item_home_event gives an event row, and any value not matched
        // falls to the product layout.
        switch (viewType) {
            case TYPE_LOGO:
                View logo = inflater.inflate(R.layout.view_image_logo, parent, false);
                holder = new LogoViewHolder(logo);
                break;
            case R.layout.list_item_home_event:
                View event = inflater.inflate(R.layout.list_item_home_event, parent, false);
                holder = new ProductViewHolder(event);
                break;
            default:
                View product = inflater.inflate(R.layout.list_item_home_product, parent, false);
                holder = new ProductViewHolder(product);
        }
        return holder;
    }

    @Override public void setData(ArrayList<Product> data) {
        super.setData(data);
    }

    @Override public int getItemViewType(int position) {
        // Example: an EVENT product returns list_item_home_event, and a HOTEL product returns
        // list_item_home_product.
        Product item = getItem(position);
        switch (item.mType) {
            case EVENT:
                return R.layout.list_item_home_event;
        }
        return R.layout.list_item_home_product;
    }

    /**
     * Holder for the single theme image row, bound through ButterKnife in its constructor.
     */
    static class LogoViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.logo)
        SimpleDraweeView mLogo;

        LogoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
