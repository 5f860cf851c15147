/*
 * Lists themes as Product items in a vertically scrolling list driven by RecyclerViewBaseActivity.
 * The base asks this class for its adapter and for its recycler view setup, and passes request
 * results to onRequestComplete or onRequestFailure. This class supplies a MoreThemeAdapter, a
 * divider decoration, side padding and the empty-state text. requestData forwards the offset and
 * count it receives to the theme service, with the base's data loader as the callback.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.laputapp.http.Response;
import com.laputapp.recycler.RecyclerViewAdapter;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.api.ServiceUtils;
import com.loopeer.android.apps.idting4android.api.service.ThemeService;
import com.loopeer.android.apps.idting4android.model.Product;
import com.loopeer.android.apps.idting4android.ui.adapter.MoreThemeAdapter;
import com.loopeer.android.apps.idting4android.ui.decorator.DividerItemImagesDecoration;

import java.util.ArrayList;

public class MoreThemeActivity extends RecyclerViewBaseActivity<Product> {
    private ThemeService mThemeService;

    @Override
    protected RecyclerViewAdapter createRecyclerViewAdapter() {
        return new MoreThemeAdapter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
        init();
    }

    private void init() {
        // requestData depends on the service set here.
        mThemeService = ServiceUtils.getApiService().themeService();
    }

    protected void setupToolbar() {
        getSupportActionBar().setTitle(R.string.label_more_theme);
    }

    @Override
    protected void setupRecyclerView() {
        super.setupRecyclerView();
        getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        getRecyclerView().addItemDecoration(new DividerItemImagesDecoration(getResources().getDimensionPixelSize(R.dimen.inline_padding)));
        // The list gets half the inline padding on each side, while the divider decoration gets
        // the full value. For example, an inline padding of 16 px gives 8 px on the left and right
        // of the list.
        getRecyclerView().setPadding(getResources().getDimensionPixelSize(R.dimen.inline_padding) / 2, 0,
                getResources().getDimensionPixelSize(R.dimen.inline_padding) / 2, 0);
        setEmptyText(R.string.empty_more_theme);
    }

    @Override
    public Object getKeyForData(Product data) {
        // Returns the product itself, so whatever compares keys compares Product objects directly.
        return data;
    }

    @Override
    public void requestData(String offset, String count) {
        mThemeService.getMoreTheme(offset, count, getDataLoader());
    }

    @Override
    public void onRequestComplete(Response<ArrayList<Product>> response) {
        super.onRequestComplete(response);
    }

    @Override
    public void onRequestFailure(Response<ArrayList<Product>> error) {
        super.onRequestFailure(error);
    }
}
