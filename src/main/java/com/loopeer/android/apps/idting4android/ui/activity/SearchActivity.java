/*
 * Search screen that shows saved past queries from the local database and popular areas from the
 * server, then replaces them with server results once a query is submitted. Everything is shown
 * through one SearchAdapter. onCreate creates the services and the adapter before getData, because
 * both the network callbacks and the history task write into mAdapter. Database work runs on
 * AsyncTasks, and each one opens its own IdtingDbAdapter inside a transaction and closes it in
 * finally. Results reach the adapter on the main thread.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.InjectView;

import com.laputapp.http.Response;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.api.ServiceUtils;
import com.loopeer.android.apps.idting4android.api.service.DestinationService;
import com.loopeer.android.apps.idting4android.api.service.ThemeService;
import com.loopeer.android.apps.idting4android.database.IdtingDbAdapter;
import com.loopeer.android.apps.idting4android.model.Area;
import com.loopeer.android.apps.idting4android.ui.adapter.SearchAdapter;
import com.loopeer.android.apps.idting4android.ui.decorator.DividerItemDecoration;
import com.loopeer.android.apps.idting4android.ui.views.SearchToolBarView;
import com.loopeer.android.apps.idting4android.utils.PrefUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;

public class SearchActivity extends BaseActivity {

    @InjectView(R.id.search_bar)
    SearchToolBarView mSearchBar;
    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private SearchAdapter mAdapter;

    private DestinationService mDestinationService;
    private ThemeService mThemeService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        mDestinationService = ServiceUtils.getApiService().destinationService();
        mThemeService = ServiceUtils.getApiService().themeService();
        setUpRecyclerView();
        getData();
    }

    private void setUpRecyclerView() {
        mAdapter = new SearchAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, 0, -1));
    }

    /**
     * The history read and the hot request run independently, so either section may be filled
     * first.
     */
    private void getData() {
        getHistorySearch();
        getHotSearch();
    }

    private void getHotSearch() {
        // Hot areas are requested for the location stored in preferences, using the SEARCH_AREA
        // type code. A failed call, an unsuccessful response or null data leaves that section
        // unchanged.
        mDestinationService.searchThemeArea(PrefUtils.getPrefLocation(this), Area.AreaType.SEARCH_AREA.toString(), new Callback<Response<List<Area>>>() {
            @Override
            public void success(Response<List<Area>> listResponse, retrofit.client.Response response) {
                if (listResponse.isSuccessed() && listResponse.mData != null) {
                    mAdapter.setHotSearch(listResponse.mData);
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    /**
     * content must not be null. For example, "" reloads history and hot areas instead of
     * searching, while "park" is written back into the search bar, saved to history and sent to
     * the server.
     */
    public void doSearch(String content) {
        if (content.isEmpty()) {
            getData();
            return;
        }

        mSearchBar.setEditText(content);
        saveToHistory(content);
        doInterSearch(content);
    }

    /**
     * The progress dialog is dismissed on both success and failure. A response not flagged as
     * successful keeps the previous list, and the query is passed along with the results so the
     * adapter gets it together with SearchType.SEARCH.
     */
    private void doInterSearch(final String content) {
        showProgressLoading("");
        mThemeService.searchThemeOrProduct(PrefUtils.getPrefLocation(this), content, new Callback<Response<ArrayList<Area>>>() {
            @Override
            public void success(Response<ArrayList<Area>> listResponse, retrofit.client.Response response) {
                dismissProgressLoading();
                if (listResponse.isSuccessed()) {
                    mAdapter.setSearchResult(listResponse.mData, SearchAdapter.SearchType.SEARCH, content);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgressLoading();
            }
        });
    }

    /**
     * The database is read off the main thread. If an IOException occurs, the task returns null,
     * and that null is still handed to setHistorySearch.
     */
    private void getHistorySearch() {
        new AsyncTask<Void, Void, ArrayList<Area>>() {

            @Override
            protected ArrayList<Area> doInBackground(Void... params) {
                IdtingDbAdapter db = null;
                try {
                    db = new IdtingDbAdapter(SearchActivity.this);
                    db.open();
                    db.startTransaction();
                    return db.querySearchHistory();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // db stays null only when constructing the adapter threw, and then there is
                    // nothing to end or close.
                    if(db != null) {
                        db.endTransaction();
                        db.close();
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(ArrayList<Area> history) {
                super.onPostExecute(history);
                mAdapter.setHistorySearch(history);
            }
        }.execute();
    }

    /**
     * The query is written through replaceSearchHistory in a transaction that is marked successful
     * only if that call completes without an IOException. The on-screen history is not reloaded
     * afterwards.
     */
    private void saveToHistory(final String content) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                IdtingDbAdapter db = null;
                try {
                    db = new IdtingDbAdapter(SearchActivity.this);
                    db.open();
                    db.startTransaction();
                    db.replaceSearchHistory(new Area(null,content));
                    db.setTransactionSuccessful();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if(db != null) {
                        db.endTransaction();
                        db.close();
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void o) {
                super.onPostExecute(o);
            }
        }.execute();
    }

    /**
     * Clears stored history in the background, then re-runs getHistorySearch from onPostExecute so
     * the adapter shows whatever remains in the table.
     */
    public void clearHistory() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                IdtingDbAdapter db = null;
                try {
                    db = new IdtingDbAdapter(SearchActivity.this);
                    db.open();
                    db.startTransaction();
                    db.deleteSearchHistory();
                    db.setTransactionSuccessful();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if(db != null) {
                        db.endTransaction();
                        db.close();
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void o) {
                super.onPostExecute(o);
                getHistorySearch();
            }
        }.execute();
    }
}
