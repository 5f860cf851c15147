/*
 * Shows one message in full and marks it as read in the local database. onCreate binds the views,
 * creates the database adapter and the message service, reads the Message passed in the intent,
 * asks the server for its detail, and writes the read flag on a background task. A successful
 * server reply replaces mMessage and fills in the date, the title and the HTML body. Until that
 * reply arrives the views stay empty.
 */
package com.loopeer.android.apps.idting4android.ui.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.laputapp.http.Response;
import com.loopeer.android.apps.idting4android.R;
import com.loopeer.android.apps.idting4android.api.ServiceUtils;
import com.loopeer.android.apps.idting4android.api.service.MessageService;
import com.loopeer.android.apps.idting4android.database.IdtingDbAdapter;
import com.loopeer.android.apps.idting4android.model.Message;

import java.io.IOException;

import retrofit.RetrofitError;

public class MessageDetailActivity extends BaseActivity {
    @InjectView(R.id.date)
    TextView mDate;
    @InjectView(R.id.title)
    TextView mTitle;
    @InjectView(R.id.content)
    WebView mContent;

    /**
     * Created in init and used only by getMessageDetail.
     */
    private MessageService mMessageService;

    private IdtingDbAdapter mDbAdapter;
    /**
     * Starts as the copy from the intent and is replaced by the server's version when a reply
     * succeeds.
     */
    private Message mMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.inject(this);
        // The order matters: parseIntentData starts a request through mMessageService and
        // setMessageRead uses mDbAdapter, and init sets up both.
        init();
        parseIntentData();
        setMessageRead();
    }

    private void setMessageRead() {
        // The stored copy from the intent: the server's reply may replace mMessage before this runs.
        final Message message = mMessage;
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    // The open, write and close steps all run off the main thread.
                    // setTransactionSuccessful is reached only if replaceMessage returns without
                    // an IOException, and the finally block ends the transaction and closes the
                    // adapter in either case.
                    mDbAdapter.open();
                    mDbAdapter.startTransaction();
                    // The flag uses 1 for read, and the whole record is written back through
                    // replaceMessage rather than the flag alone.
                    message.isRead = 1;
                    mDbAdapter.replaceMessage(message);
                    mDbAdapter.setTransactionSuccessful();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    mDbAdapter.endTransaction();
                    mDbAdapter.close();
                }
                return null;
            }
        }.execute();
    }

    private void init() {
        mDbAdapter = new IdtingDbAdapter(this);
        mMessageService = ServiceUtils.getApiService().messageService();
    }

    private void parseIntentData() {
        // The sender must put a Message under "extra_message"; its mid is the key for the detail
        // request.
        mMessage = (Message) getIntent().getSerializableExtra("extra_message");
        getMessageDetail();
    }

    private void getMessageDetail() {
        // Retrofit delivers both callbacks on the main thread on Android, so they can touch the
        // views directly.
        mMessageService.getMessageDetail(mMessage.mid, new retrofit.Callback<Response<Message>>() {
            @Override
            public void success(Response<Message> messageResponse, retrofit.client.Response response) {
                // A refusal keeps the intent copy and says why.
                if (!messageResponse.isSuccessed()) {
                    showToast(messageResponse.mMsg);
                    return;
                }
                mMessage = messageResponse.mData;
                updateView();
            }

            @Override
            public void failure(RetrofitError error) {
                // Network or parsing errors show the exception text and leave the views as they
                // were.
                showToast(error.getMessage());
            }
        });

    }


    private void updateView() {
        // A successful reply that carries no data leaves the screen unchanged.
        if(mMessage != null) {
            mDate.setText(mMessage.createDate);
            mTitle.setText(mMessage.title);
            // The body is rendered as HTML in UTF-8, with no base URL and no history URL.
            mContent.loadDataWithBaseURL(null, mMessage.message, "text/html", "utf-8", null);
        }
    }
}
