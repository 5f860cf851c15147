/*
 * Lists stored push messages. onCreate binds views, creates the message list, list adapter and
 * database adapter, then attaches the adapter and starts a background read of messages from the
 * local database. When the read ends, the progress bar is hidden and either the list is filled or
 * the empty text is shown.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.database.IdtingDbAdapter;
import com.loopeer.android.apps.idting4android.model.Message;
import com.loopeer.android.apps.idting4android.ui.adapter.PushMessageAdapter;
import com.loopeer.android.apps.idting4android.ui.decorator.DividerItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity {

    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @InjectView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @InjectView(R.id.empty)
    TextView mEmpty;

    private List<Message> mMessages;
    private PushMessageAdapter mAdapter;
    /**
     * One database adapter serves every load; each load opens it and closes it again.
     */
    private IdtingDbAdapter mDbAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.inject(this);
        init();
        setupRecyclerView();
    }

    private void init() {
        mMessages = new ArrayList<>();
        mAdapter = new PushMessageAdapter(this);
        mDbAdapter = new IdtingDbAdapter(this);
    }

    private void setupRecyclerView() {
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The load starts only after the adapter and layout manager are attached.
        getData();
    }

    private void getData() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    mDbAdapter.open();
                    // Replaces the list from the worker thread; onPostExecute reads it on the main
                    // thread after the work ends. If open throws, the initial empty list stays and
                    // the empty text is shown.
                    mMessages = mDbAdapter.queryMessage();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Runs even if open failed.
                    mDbAdapter.close();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
                // A null or empty result shows the empty text; otherwise the whole list goes to
                // the adapter.
                if (mMessages != null && mMessages.size() > 0) {
                    if (mEmpty != null) {
                        mEmpty.setVisibility(View.GONE);
                    }
                    if (mAdapter != null) {
                        mAdapter.updateData((ArrayList<Message>) mMessages);
                    }
                } else {
                    if (mEmpty != null) {
                        mEmpty.setVisibility(View.VISIBLE);
                    }
                }
            }
        }.execute();
    }
}
