/*
 * Main tabbed screen that, once created, checks remote config for a forced upgrade, starts a
 * location fix, starts push and builds four fragment tabs. The first fix is stored app-wide,
 * location updates stop, and the server is asked for the city id of the located city name. On
 * first launch that city is saved silently; later, a city that differs from the saved one brings
 * up a dialog offering to switch. Whenever a city is saved, the single registered
 * LocationSuccessListener is told. Successful activity results are forwarded to every fragment.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.InjectView;

import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.laputapp.http.Response;
import com.loopeer.android.apps.idting4android.IdtingApp;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.api.ServiceUtils;
import com.loopeer.android.apps.idting4android.api.service.DestinationService;
import com.loopeer.android.apps.idting4android.database.IdtingDbAdapter;
import com.loopeer.android.apps.idting4android.model.Area;
import com.loopeer.android.apps.idting4android.model.Location;
import com.loopeer.android.apps.idting4android.push.PushUtils;
import com.loopeer.android.apps.idting4android.ui.fragment.AccountFragment;
import com.loopeer.android.apps.idting4android.ui.fragment.CategoryFragment;
import com.loopeer.android.apps.idting4android.ui.fragment.DiscoveryFragment;
import com.loopeer.android.apps.idting4android.ui.fragment.HomeFragment;
import com.loopeer.android.apps.idting4android.utils.LocationUtils;
import com.loopeer.android.apps.idting4android.utils.MapHelper;
import com.loopeer.android.apps.idting4android.utils.PrefUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengDialogButtonListener;
import com.umeng.update.UmengUpdateAgent;

import java.io.IOException;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;

public class MainActivity extends BaseActivity {

    /**
     * Tags passed to newTabSpec; each must be unique within the tab host.
     */
    public static final String TAB_HOME = "tab_home";
    public static final String TAB_THEME = "tab_theme";
    public static final String TAB_DISCOVERY = "tab_discovery";
    public static final String TAB_ACCOUNT = "tab_account";

    /**
     * Set by MainActivity$$ViewInjector and nulled by its reset; setUpTab and createTabIndicator
     * dereference it.
     */
    @InjectView(android.R.id.tabhost)
    public FragmentTabHost mTabHost;

    private DestinationService mDestinationService;
    /**
     * Holds one listener at a time: each call to setLocationSuccessListener replaces it, and null
     * means no one is told when the city is saved.
     */
    private LocationSuccessListener mLocationSuccessListener;

    public void setLocationSuccessListener(LocationSuccessListener locationSuccessListener) {
        mLocationSuccessListener = locationSuccessListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MobclickAgent.updateOnlineConfig(this);
        String isMustUpdate = MobclickAgent.getConfigParams(this, "is_must_update");
        String mustUpdateVersion = MobclickAgent.getConfigParams(this, "must_update_version");
        UmengUpdateAgent.update(this);
        // True only when the remote flag parses as true (case-insensitively) and the installed
        // version code is at or below the remote version; for example, flag true, version 7 and
        // limit 9 give true, while version 10 gives false.
        boolean update = Boolean.parseBoolean(isMustUpdate) &&
                Integer.parseInt(IdtingApp.getAppInfo().versionCode) <= Integer.parseInt(mustUpdateVersion);
        UmengUpdateAgent.setDialogListener(new UmengDialogButtonListener() {
            @Override
            public void onClick(int status) {
                // Status 5 does nothing; any other status shows the blocking dialog when update is
                // true.
                switch (status) {
                    case 5:
                        break;
                    default:
                        if (update) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                            builder.setTitle("抱歉");
                            builder.setMessage("您必须升级后才能继续使用。");
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            });
                            // Not cancelable, so back or an outside tap cannot dismiss it; the
                            // only way out is the button, which finishes the activity.
                            builder.setCancelable(false);
                            builder.show();
                        }
                }
            }
        });
        startLocation();
        mDestinationService = ServiceUtils.getApiService().destinationService();
        setupPush();
        setUpTab();
    }

    //获取定位
    private void startLocation() {
        // MapHelper is a shared instance; onDestroy reaches the same one to detach this listener.
        final MapHelper mapHelper = MapHelper.getInstance(this);
        mapHelper.startLocation();
        // The listener stops location after storing the fix, so one fix leads to one city lookup
        // unless the helper starts again.
        mapHelper.setIdtingLocationListener(new MapHelper.IdtingLocationListener() {
            @Override
            public void onReceiveLocation(final Location location) {
                // Stored app-wide, which is where MapActivity reads the current position.
                IdtingApp.getInstance().setLocation(location);
                mapHelper.stopLocation();
                getCityId(location);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The helper outlives this screen: it stops looking for a fix and no longer calls back here.
        MapHelper.getInstance(this).setIdtingLocationListener(null);
        MapHelper.getInstance(this).stopLocation();
        super.onDestroy();
    }

    //获取定位城市cityId
    private void getCityId(final Location location) {
        // The query uses the city name from LocationUtils, not the passed location; the passed
        // object only receives the returned id.
        ServiceUtils.getApiService().destinationService().getCityIdByName(LocationUtils.getLocationCityName(),
                new Callback<Response<String>>() {
                    @Override
                    public void success(Response<String> stringResponse, retrofit.client.Response response) {
                        // A null or empty id and a failed call end the same way: a toast and no
                        // change to the saved city.
                        if (!TextUtils.isEmpty(stringResponse.mData)) {
                            // The returned id is written into the location passed in. On first
                            // launch the id and name are saved without asking and the listener is
                            // notified, then the flag is cleared so every later result takes the
                            // compare branch.
                            location.cityId = stringResponse.mData;
                            //判断是否第一次进入app
                            if (PrefUtils.getPrefFirstIn(MainActivity.this)) {
                                PrefUtils.setPrefLocation(MainActivity.this, location.cityId);
                                PrefUtils.setPrefLocationName(MainActivity.this, LocationUtils.getLocationCityName());
                                if (mLocationSuccessListener != null) {
                                    mLocationSuccessListener.onLocationSuccess();
                                }
                                PrefUtils.setPrefFirstIn(MainActivity.this, false);
                            } else if (!location.cityId.equals(PrefUtils.getPrefLocation(MainActivity.this))) {
                                showChangeCityDialog(location);
                            }
                        } else {
                            showToast(getString(R.string.can_not_find_location_city_data));
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        showToast(getString(R.string.can_not_find_location_city_data));
                    }
                });
    }

    //切换城市
    private void showChangeCityDialog(final Location location) {
        // Not cancelable, so the user must choose: the positive button saves the new city and
        // notifies the listener, while the negative one keeps the saved city, so the dialog
        // appears again whenever a later lookup returns a different id.
        new AlertDialog.Builder(this).setMessage(getResources().getString(R.string.location_not_match)).setCancelable(false)
                .setPositiveButton(R.string.location_not_match_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PrefUtils.setPrefLocation(MainActivity.this, location.cityId);
                        PrefUtils.setPrefLocationName(MainActivity.this, LocationUtils.getLocationCityName());
                        if (mLocationSuccessListener != null) {
                            mLocationSuccessListener.onLocationSuccess();
                        }
                    }
                }).setNegativeButton(R.string.location_not_match_cancle, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    private void setupPush() {
        // Starts Baidu push with the application context and the api_key value that PushUtils
        // reads from the app's metadata.
        PushManager.startWork(getApplicationContext(), PushConstants.LOGIN_TYPE_API_KEY, PushUtils.getMetaValue(this, "api_key"));
    }

    private void setUpTab() {
        // setup must come before any addTab; realtabcontent is the container the tab fragments are
        // placed in.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        // Tabs appear in the order added, each fragment created with no arguments and identified
        // by its tag.
        mTabHost.addTab(createTabSpec(TAB_HOME, R.string.tab_hot, R.drawable.selector_tab_home), HomeFragment.class, null);
        mTabHost.addTab(createTabSpec(TAB_THEME, R.string.tab_category, R.drawable.selector_tab_category), CategoryFragment.class, null);
        mTabHost.addTab(createTabSpec(TAB_DISCOVERY, R.string.tab_discover, R.drawable.selector_tab_location), DiscoveryFragment.class, null);
        mTabHost.addTab(createTabSpec(TAB_ACCOUNT, R.string.tab_mine, R.drawable.selector_tab_account), AccountFragment.class, null);
    }

    private TabHost.TabSpec createTabSpec(String tag, int stringRes, int drawableResId) {
        TabHost.TabSpec spec = mTabHost.newTabSpec(tag);
        spec.setIndicator(createTabIndicator(stringRes, drawableResId));
        spec.setContent(new TabHost.TabContentFactory() {
            @Override
            public View createTabContent(String tag) {
                return findViewById(R.id.realtabcontent);
            }
        });
        return spec;
    }

    private View createTabIndicator(int res, int drawableResId) {
        // Inflated against the tab widget without attaching, so the root generates LinearLayout
        // layout params, which the cast below relies on.
        LinearLayout tabIndicator = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.tab_indicator, mTabHost.getTabWidget(), false);
        ImageView icon = tabIndicator.findViewById(android.R.id.icon1);
        icon.setImageResource(drawableResId);
        TextView textView = tabIndicator.findViewById(android.R.id.text1);
        textView.setText(res);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabIndicator.getLayoutParams();
        tabIndicator.setEnabled(true);
        // Equal weight on every indicator spreads the tabs evenly across the widget.
        params.weight = 1.0f;
        tabIndicator.setGravity(Gravity.CENTER);
        return tabIndicator;
    }

    //初始化搜索数据
    private void addSearchData(final List<Area> areas) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                IdtingDbAdapter adapter = null;
                try {
                    adapter = new IdtingDbAdapter(MainActivity.this);
                    adapter.open();
                    adapter.startTransaction();
                    adapter.replaceSearchs(areas);
                    adapter.setTransactionSuccessful();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (adapter != null) {
                        adapter.endTransaction();
                        adapter.close();
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }
        }.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are forwarded, to every non-null fragment the support manager
        // holds, whatever the request code; the list itself and its entries may be null.
        if (resultCode == RESULT_OK) {
            //将结果转发给子 fragment
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    if (fragment != null) {
                        // The call goes straight to each fragment, so fragments also receive
                        // results for requests they did not start.
                        fragment.onActivityResult(requestCode, resultCode, data);
                    }
                }
            }
        }
    }

    /**
     * Called after the located city is written to preferences, either on first launch or after the
     * user accepts a switch.
     */
    public interface LocationSuccessListener {
        void onLocationSuccess();
    }
}
