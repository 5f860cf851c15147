/*
 * Binds each group row to its name and to one inflated chip per category. The chip container is
 * rebuilt on every bind because rows are recycled. The adapter's context must be the hosting
 * Activity, since a chip tap casts it in order to set the result and finish.
 */
package com.loopeer.android.apps.idting4android.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.laputapp.recycler.RecyclerViewAdapter;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.model.EventCategory;
import com.loopeer.android.apps.idting4android.model.EventCategoryWrapper;

/**
 * The rows of EventCategorysActivity: one per group, its name over its categories. A tap on a
 * category returns it to the caller (request 2009) under "extra_event_category" and closes the
 * screen.
 */
public class EventCategoryAdapter extends RecyclerViewAdapter<EventCategoryWrapper> {

    public EventCategoryAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.list_item_event_category, parent, false);
        // An empty anonymous holder is enough, because bindView looks up its views on itemView on
        // every bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void bindView(EventCategoryWrapper group, int position, RecyclerView.ViewHolder holder) {
        ((TextView) holder.itemView.findViewById(R.id.event_category_group_name)).setText(group.name);
        LinearLayout categories = holder.itemView.findViewById(R.id.event_category_container);
        // Cleared first, so chips from the group this recycled row showed before do not remain. A
        // group with null categories then shows only its name.
        categories.removeAllViews();
        if (group.categories == null) {
            return;
        }
        for (final EventCategory category : group.categories) {
            TextView chip = (TextView) getLayoutInflater()
                    .inflate(R.layout.view_event_category_chip, categories, false);
            chip.setText(category.name);
            chip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Activity activity = (Activity) getContext();
                    // The final category captured by the listener goes into the result under this
                    // key, so EventCategory has to be Serializable or Parcelable for putExtra.
                    activity.setResult(Activity.RESULT_OK, new Intent().putExtra("extra_event_category", category));
                    activity.finish();
                }
            });
            categories.addView(chip);
        }
    }
}
