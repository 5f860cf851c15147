/*
 * Flattens three independently set sources into one list of mixed objects, mItems. The banner's
 * whole logo list is stored as one entry, each recommended image as its own Logo entry, and each
 * group is followed by its products. View types come from the object's class (and, for products,
 * from the layout to inflate). Binding dispatches on holder or item class. Taps on images and
 * products open screens through Navigator.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.Logo;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.model.ProductGroup;
import com.loopeer.android.apps.idting4android.ui.viewholder.LogoViewHolder;
import com.loopeer.android.apps.idting4android.ui.viewholder.ProductViewHolder;
import com.loopeer.android.apps.idting4android.utils.ImageDisplayHelper;

import java.util.ArrayList;

/**
 * Home list: the banner, then the recommended images, then per product group its title and its
 * products. The three parts arrive in any order; each call rebuilds the rows.
 */
public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Product rows use their layout ids as view types, so these stay apart from them.
     */
    private static final int TYPE_LOGO = 1001;
    private static final int TYPE_IMAGE = 1002;
    private static final int TYPE_TITLE = 1003;

    private final Context mContext;
    private final LayoutInflater mInflater;

    private ArrayList<Logo> mLogos;
    private ArrayList<Logo> mFirstImages;
    private ArrayList<ProductGroup> mProductGroups;

    /**
     * Holds ArrayList<Logo> (banner), Logo (image), ProductGroup (title) or Product entries;
     * getItemViewType and onBindViewHolder both tell them apart with instanceof.
     */
    private final ArrayList<Object> mItems = new ArrayList<>();

    public HomeAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setLogos(ArrayList<Logo> logos) {
        mLogos = logos;
        updateItems();
    }

    public void setFirstImage(ArrayList<Logo> images) {
        mFirstImages = images;
        updateItems();
    }

    public void setProducts(ArrayList<ProductGroup> productGroups) {
        mProductGroups = productGroups;
        updateItems();
    }

    private void updateItems() {
        mItems.clear();
        // An empty banner list adds no row, so no empty banner is shown.
        if (mLogos != null && !mLogos.isEmpty()) {
            mItems.add(mLogos);
        }
        if (mFirstImages != null) {
            mItems.addAll(mFirstImages);
        }
        if (mProductGroups != null) {
            for (ProductGroup group : mProductGroups) {
                mItems.add(group);
                // A group's title row is added even when it has no products.
                if (group.products != null) {
                    mItems.addAll(group.products);
                }
            }
        }
        // Every setter rebuilds the whole list and refreshes every row.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = mItems.get(position);
        // The banner entry is an ArrayList, not a Logo, so it falls through to TYPE_LOGO below.
        if (item instanceof Logo) {
            return TYPE_IMAGE;
        } else if (item instanceof ProductGroup) {
            return TYPE_TITLE;
        } else if (item instanceof Product) {
            // Returns a layout id as the view type; onCreateViewHolder's default branch inflates
            // exactly that id.
            return ((Product) item).mType == Product.ProductType.EVENT
                    ? R.layout.list_item_home_event : R.layout.list_item_home_product;
        }
        return TYPE_LOGO;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_LOGO:
                return new LogoViewHolder(mInflater.inflate(R.layout.view_home_logo, parent, false));
            case TYPE_IMAGE:
                return new SimpleViewHolder(mInflater.inflate(R.layout.list_item_home_image, parent, false));
            case TYPE_TITLE:
                return new SimpleViewHolder(mInflater.inflate(R.layout.list_item_home_title, parent, false));
            default:
                return new ProductViewHolder(mInflater.inflate(viewType, parent, false));
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = mItems.get(position);
        // The banner is recognised by its holder, the rest by their item, because the banner entry
        // is a list.
        if (holder instanceof LogoViewHolder) {
            ((LogoViewHolder) holder).setData((ArrayList<Logo>) item);
        } else if (item instanceof Logo) {
            // The image layout's root must be a SimpleDraweeView and the title layout's root a
            // TextView, as the casts require.
            bindImage((SimpleDraweeView) holder.itemView, (Logo) item);
        } else if (item instanceof ProductGroup) {
            ((TextView) holder.itemView).setText(((ProductGroup) item).title);
        } else {
            bindProduct((ProductViewHolder) holder, (Product) item);
        }
    }

    private void bindImage(SimpleDraweeView view, final Logo logo) {
        ImageDisplayHelper.displayImage(view, logo.url);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only id and SUBJECT type are filled in, which is all passed to the subject page
                // from this tap.
                Product product = new Product();
                product.id = logo.id;
                product.mType = Product.ProductType.SUBJECT;
                Navigator.startH5SubjectActivity(mContext, product);
            }
        });
    }

    private void bindProduct(ProductViewHolder holder, final Product product) {
        holder.bind(product);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any product type not listed here does nothing when tapped.
                switch (product.mType) {
                    case WALK:
                    case GROUP:
                    case HOTEL:
                    case TICKET:
                        Navigator.startProductDetailActivity(mContext, product);
                        break;
                    case ENTERTAINMENT:
                        Navigator.startAmuseProductDetailActivity(mContext, product.id);
                        break;
                    case EVENT:
                        Navigator.startEventDetailActivity(mContext, product.id);
                        break;
                }
            }
        });
    }

    static class SimpleViewHolder extends RecyclerView.ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
