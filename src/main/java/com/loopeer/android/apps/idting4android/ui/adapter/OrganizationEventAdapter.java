/*
 * Lists products as event rows after the leading divider row added by OverScrollRecyclerAdapter.
 * Each row uses the home event layout with its title container hidden, and tapping a row opens the
 * event detail screen for that product's id. The base adapter calls onCreateViewHolderChild to
 * build these rows and builds the divider row itself.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.loopeer.android.apps.idting4android.Navigator;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.ui.viewholder.ProductViewHolder;

public class OrganizationEventAdapter extends OverScrollRecyclerAdapter<Product> {

    public OrganizationEventAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(final Product product, int position, RecyclerView.ViewHolder viewHolder) {
        super.bindView(product, position, viewHolder);
        // The divider row at position 0 gets a DividerMarginViewHolder and a null product, so this
        // type check keeps the product reads and the click listener off that row.
        if (viewHolder instanceof ProductViewHolder) {
            ProductViewHolder holder = (ProductViewHolder) viewHolder;
            holder.bind(product);
            holder.titleContainer.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Navigator.startEventDetailActivity(getContext(), product.id);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderChild(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.list_item_home_event, parent, false);
        return new ProductViewHolder(view);
    }
}
