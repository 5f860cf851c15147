/*
 * Shows a grid of themes for the user's city and reloads it whenever the city may have changed.
 * onCreate gets the theme service. onViewCreated binds the toolbar, titles it, adds grid spacing,
 * and registers with the hosting MainActivity for location updates. requestData picks a city id
 * and sends the paged request, whose reply goes to the data loader. The list is refreshed on every
 * resume and again each time the activity reports a successful location fix.
 */
package com.loopeer.android.apps.idting4android.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.laputapp.recycler.RecyclerViewAdapter;
import com.loopeer.android.apps.idting4android.IdtingApp;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.api.ServiceUtils;
import com.loopeer.android.apps.idting4android.api.service.ThemeService;
import com.loopeer.android.apps.idting4android.model.Constants;
import com.loopeer.android.apps.idting4android.model.Theme;
import com.loopeer.android.apps.idting4android.ui.activity.MainActivity;
import com.loopeer.android.apps.idting4android.ui.adapter.ThemeAdapter;
import com.loopeer.android.apps.idting4android.ui.decorator.ThemeGridDecoration;
import com.loopeer.android.apps.idting4android.utils.PrefUtils;

public class ThemeFragment extends GridPagedRecyclerViewFragment<Theme> {

    /**
     * Column count given to the spacing decoration, which uses it to space the two columns.
     */
    public static final int SPAN_COUNT = 2;

    private ThemeService mThemeService;

    @InjectView(R.id.toolbar)
    Toolbar mToolbar;

    private MainActivity mActivity;

    @Override
    protected RecyclerViewAdapter createRecyclerViewAdapter() {
        return new ThemeAdapter(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_theme, container, false);
    }

    private void init() {
        mThemeService = ServiceUtils.getApiService().themeService();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds mToolbar here, so the toolbar call on the next line needs this step first.
        ButterKnife.inject(this, view);

        mToolbar.setTitle(R.string.tab_category);
        setupRecyclerView();
        initLocation();
    }

    private void setupRecyclerView() {
        getRecyclerView().addItemDecoration(new ThemeGridDecoration(SPAN_COUNT, getResources()
                .getDimensionPixelSize(R.dimen.default_padding), true));
    }

    @Override
    public Object getKeyForData(Theme data) {
        // Theme id identifies each item to the paged base class.
        return data.id;
    }

    @Override
    public void requestData(String page, String pageSize) {
        // The city is chosen in order: the saved preference first, then the city the app located,
        // then a fixed default. For example, an empty preference and an empty located city end
        // with DEFAULT_CITY_ID.
        String city = PrefUtils.getPrefLocation(getActivity());
        if (TextUtils.isEmpty(city)) {
            city = IdtingApp.getInstance().getLocation().cityId;
            if (TextUtils.isEmpty(city)) {
                city = Constants.DEFAULT_CITY_ID; // fallback city id
            }
        }
        // page and pageSize are passed through from the base class, and the data loader receives
        // the reply.
        mThemeService.getThemes(city, page, pageSize, getDataLoader());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment comes back to the front, so the grid follows any change
        // of city made elsewhere.
        getDataLoader().refresh();
    }

    private void initLocation() {
        // The cast requires the host to be a MainActivity. Any other host throws
        // ClassCastException here.
        mActivity = (MainActivity) getActivity();
        mActivity.setLocationSuccessListener(new MainActivity.LocationSuccessListener() {
            @Override
            public void onLocationSuccess() {
                // A new location fix can change the city used in requestData, so the grid is
                // loaded again.
                getDataLoader().refresh();
            }
        });
    }
}
