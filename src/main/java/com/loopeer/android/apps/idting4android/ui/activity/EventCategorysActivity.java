/*
 * Lists event categories through the shared recycler base class. It supplies the category adapter,
 * uses each category's name as its key, and fetches the full category list from the theme service
 * into the base class's loader.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.os.Bundle;

import com.laputapp.recycler.RecyclerViewAdapter;
import com.loopeer.android.apps.idting4android.api.ServiceUtils;
import com.loopeer.android.apps.idting4android.api.service.ThemeService;
import com.loopeer.android.apps.idting4android.model.EventCategoryWrapper;
import com.loopeer.android.apps.idting4android.ui.adapter.EventCategoryAdapter;

public class EventCategorysActivity extends RecyclerViewBaseActivity<EventCategoryWrapper> {

    private ThemeService mThemeService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mThemeService = ServiceUtils.getApiService().themeService();
    }

    @Override
    protected RecyclerViewAdapter createRecyclerViewAdapter() {
        return new EventCategoryAdapter(this);
    }

    @Override
    public Object getKeyForData(EventCategoryWrapper data) {
        // Categories are told apart by name, so two categories with the same name share a key.
        return data.name;
    }

    @Override
    public void requestData(String page, String pageSize) {
        mThemeService.allThemeList(getDataLoader());
    }
}
