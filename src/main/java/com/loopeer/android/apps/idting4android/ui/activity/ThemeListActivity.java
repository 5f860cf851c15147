/*
 * Shows sub-themes of one parent theme as swipeable pages with a tab strip. onCreate reads the
 * theme id from the intent, creates the theme service, then requests the sub-themes for the
 * current city. On success the list fills a pager adapter, the tabs are attached to the pager,
 * and, when the screen was opened with a searched theme, the pager jumps to the page whose name
 * matches it.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.laputapp.http.Response;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.api.ServiceUtils;
import com.loopeer.android.apps.idting4android.api.service.ThemeService;
import com.loopeer.android.apps.idting4android.model.Theme;
import com.loopeer.android.apps.idting4android.ui.adapter.ThemeListPagerAdater;
import com.loopeer.android.apps.idting4android.ui.widget.SlidingTabLayout;
import com.loopeer.android.apps.idting4android.utils.LocationUtils;

import java.util.List;

import retrofit.RetrofitError;

public class ThemeListActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private ThemeListPagerAdater mAdapter;
    private ThemeService mThemeService;
    private String themeId;
    private  Theme  searchTheme;

    @InjectView(R.id.sliding_tab)
    SlidingTabLayout mSlidingTab;
    @InjectView(R.id.view_pager)
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_list);
        ButterKnife.inject(this);
        setHomeAsFinish(true);
        // The order matters: parseIntent sets themeId and searchTheme, init creates mThemeService,
        // and getData needs both before it can send the request.
        parseIntent();
        init();
        getData();
    }

    private void parseIntent(){
        // When a Theme is passed under extra_theme, its fatherId replaces any extra_id, so a
        // searched theme opens the list of its parent's sub-themes.
        themeId=getIntent().getStringExtra("extra_id");
        searchTheme = (Theme) getIntent().getSerializableExtra("extra_theme");
        if(searchTheme!=null){
            themeId=searchTheme.fatherId;
        }

    }

    private void getData() {
        // The result arrives through the callback; a response marked unsuccessful shows its mMsg,
        // and a network failure shows the error's message, with the pager left without an adapter
        // in both cases.
        mThemeService.getSubTheme(LocationUtils.getCityId(this), themeId, new retrofit.Callback<Response<List<Theme>>>() {
            @Override
            public void success(Response<List<Theme>> listResponse, retrofit.client.Response response) {
                if (listResponse.isSuccessed()) {
                    updateData(listResponse.mData);
                } else {
                    showToast(listResponse.mMsg);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                showToast(error.getMessage());
            }
        });
    }

    private void updateData(List<Theme> data) {
        // A new adapter is created on every successful response, and the tabs are set up only
        // after the pager has it, so the tab strip can read the pages.
        mAdapter = new ThemeListPagerAdater(getSupportFragmentManager(), data);
        setupHeader();
        setupTabs();
        // Runs after the tabs are attached, so setting the current item also moves the tab
        // indicator.
        searchModeChangeItem(data);
    }

    /**
     * search 主题搜索 定位比较
     */
    private void searchModeChangeItem(List<Theme> data){
        if(searchTheme!=null){
            mViewPager.setCurrentItem(getThemeIndex(data));
        }

    }

   /**
    * Returns the index of the first theme whose name equals searchTheme's name; for names [A, B,
    * C] and a search for B it returns 1. It is only called when searchTheme is set.
    */
   private int getThemeIndex(List<Theme> data){
       for(int i=0;i<data.size();i++){
           if(data.get(i).name.equals(searchTheme.name))
               return i;
       }
       // No match selects the first page.
       return 0;
   }

    private void init() {
        mThemeService = ServiceUtils.getApiService().themeService();
    }

    private void setupHeader() {
        mViewPager.setAdapter(mAdapter);
    }

    private void setupTabs() {
        mSlidingTab.setCustomTabView(R.layout.view_theme_text_tab, R.id.text);
        mSlidingTab.setSelectedIndicatorColors(getResources().getColor(R.color.theme_accent_1));
        mSlidingTab.setViewPager(mViewPager);
        mSlidingTab.setOnPageChangeListener(this);
    }

    /**
     * The activity registers itself as the tab strip's page listener, but all three callbacks do
     * nothing.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
