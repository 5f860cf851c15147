/*
 * Shows images in a three-column grid built on RecyclerViewBaseActivity. With no extra_id in the
 * Intent, it lists the URLs passed as image_url from a local list. With an id, it asks ShopService
 * for that id's pictures of an ImageType through the base class's data loader. isBaseList is fixed
 * in parseIntent and picks between these two paths in both requestData and onRefresh.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.MenuItem;

import com.google.gson.annotations.SerializedName;
import com.laputapp.recycler.RecyclerViewAdapter;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.api.ServiceUtils;
import com.loopeer.android.apps.idting4android.api.service.ShopService;
import com.loopeer.android.apps.idting4android.model.Images;
import com.loopeer.android.apps.idting4android.ui.adapter.ImageAdapter;
import com.loopeer.android.apps.idting4android.ui.decorator.DividerItemImagesDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ImagesActivity extends RecyclerViewBaseActivity<Images> {

    private ShopService mShopService;
    private String mId;
    private ImageType mType;
    /**
     * This stays true unless extra_id is present, and it chooses local or remote data for every
     * load.
     */
    private boolean isBaseList = true;
    private ArrayList<Images> images;

    /**
     * Each constant holds a value, "0" or "1", which toString returns and requestData sends to
     * ShopService.
     */
    public enum ImageType {
        @SerializedName("0")
        IMAGE_SHOP("0"),
        @SerializedName("1")
        IMAGE_MASTER("1"),;

        /**
         * The map is filled in the static block, not in the constructor, because enum constants
         * are built before this map is initialized.
         */
        private static final Map<String, ImageType> STRING_MAPPING = new HashMap<>();

        private final String mValue;

        ImageType(String value) {
            this.mValue = value;
        }

        @Override
        public String toString() {
            return this.mValue;
        }

        /**
         * Looks up the uppercased value, so "0" maps to IMAGE_SHOP. An unknown value returns null,
         * and a null value throws NullPointerException.
         */
        public static ImageType fromValue(String value) {
            return STRING_MAPPING.get(value.toUpperCase());
        }

        static {
            for (ImageType type : values()) {
                STRING_MAPPING.put(type.toString().toUpperCase(), type);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mShopService = ServiceUtils.getApiService().shopService();
        images = new ArrayList<>();
        parseIntent();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        createImagesList(intent.getStringArrayListExtra("image_url"));
        this.mId = intent.getStringExtra("extra_id");
        if (mId != null) {
            this.isBaseList = false;
            this.mType = ImageType.fromValue(intent.getStringExtra("extra_type"));
        }
    }

    /**
     * Each URL is paired with its list index as a string, so the first three carry "0", "1" and
     * "2". A null list leaves images unchanged.
     */
    private void createImagesList(ArrayList<String> urls) {
        if (urls != null) {
            images.clear();
            for (int i = 0; i < urls.size(); i++) {
                images.add(new Images(urls.get(i), Integer.toString(i)));
            }
        }
    }

    @Override
    protected void setupRecyclerView() {
        super.setupRecyclerView();
        getRecyclerView().setLayoutManager(new GridLayoutManager(this, 3));
        getRecyclerView().addItemDecoration(
                new DividerItemImagesDecoration(
                        getResources().getDimensionPixelSize(R.dimen.inline_padding)));
        // Left and right padding are half of inline_padding; with an inline_padding of 8px, each
        // side gets 4px.
        getRecyclerView().setPadding(
                getResources().getDimensionPixelSize(R.dimen.inline_padding) / 2,
                0,
                getResources().getDimensionPixelSize(R.dimen.inline_padding) / 2,
                0);
        setEmptyText(R.string.image_empty);
    }

    @Override
    protected RecyclerViewAdapter createRecyclerViewAdapter() {
        return new ImageAdapter(this);
    }

    @Override
    public Object getKeyForData(Images data) {
        // Each Images object serves as its own key.
        return data;
    }

    @Override
    public void requestData(String page, String pageSize) {
        if (isBaseList) {
            setLocalData();
        } else {
            mShopService.picsByLoader(mId, mType.toString(), getDataLoader());
        }
    }

    @Override
    public void onRefresh() {
        if (isBaseList) {
            setLocalData();
        } else {
            super.onRefresh();
        }
    }

    /**
     * Replaces the shown items with the local list, ends the refresh indicator and redraws, with
     * no network call.
     */
    private void setLocalData() {
        mItems.clear();
        mItems.addAll(images);
        stopRefreshing();
        updateRecyclerView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
