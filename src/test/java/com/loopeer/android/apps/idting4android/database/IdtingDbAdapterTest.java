/*
 * Runs IdtingDbAdapter against Robolectric's SQLite. Each test opens one adapter, empties the
 * message and search-history tables through the shared database helper, and closes the adapter
 * afterwards. Rows come from the message helper, so two rows built with the same createTime share
 * both createDateLocal and mid. The cursor test watches for leaked SQLite objects with a
 * StrictMode VM policy whose listener collects violations in a list.
 */
package com.loopeer.android.apps.idting4android.database;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.loopeer.android.apps.idting4android.model.Area;
import com.loopeer.android.apps.idting4android.model.Message;

import android.os.StrictMode;
import android.os.strictmode.Violation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The local store's rules: search history, pushed messages and their unread count.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IdtingDbAdapterTest {

    /**
     * Opened fresh in setUp and closed in tearDown for every test.
     */
    private IdtingDbAdapter mAdapter;

    @Before
    public void setUp() {
        mAdapter = new IdtingDbAdapter(RuntimeEnvironment.getApplication()).open();
        // The database helper is a process-wide singleton, so rows of an earlier test are still
        // there: every test starts from empty tables.
        SQLiteDatabase db = IdtingDatabase.getHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        db.delete(IdtingDatabase.Tables.MESSAGE, null, null);
        db.delete(IdtingDatabase.Tables.SEARCHHISTORY, null, null);
    }

    @After
    public void tearDown() {
        mAdapter.close();
    }

    @Test
    public void searchHistoryListsNewestFirstAndClears() throws Exception {
        mAdapter.replaceSearchHistory(new Area(null, "故宫"));
        mAdapter.replaceSearchHistory(new Area(null, "长城"));
        // Searching an old word again moves it to the top instead of adding a second row.
        mAdapter.replaceSearchHistory(new Area(null, "故宫"));

        // 故宫 was searched last, so it comes first and 长城 second.
        ArrayList<Area> history = mAdapter.querySearchHistory();
        assertEquals(2, history.size());
        assertEquals("故宫", history.get(0).name);
        assertEquals("长城", history.get(1).name);

        // The cleared history must come back as an empty list, not null, since isEmpty is called
        // on it.
        mAdapter.deleteSearchHistory();
        assertTrue(mAdapter.querySearchHistory().isEmpty());
    }

    @Test
    public void messageWithKnownCreateTimeReplacesTheOldOneAndNewestComeFirst() throws Exception {
        // This row shares createTime t1 with the third call, which replaces it, so two rows
        // remain.
        mAdapter.replaceMessage(message("旧标题", "2016-03-01 10:00", "t1", 0));
        mAdapter.replaceMessage(message("第二条", "2016-03-02 10:00", "t2", 0));
        // isRead 1 here shows that the replacement overwrites the read flag too.
        mAdapter.replaceMessage(message("新标题", "2016-03-01 10:00", "t1", 1));

        ArrayList<Message> messages = mAdapter.queryMessage();
        assertEquals(2, messages.size());
        // The t2 row's later date puts it ahead of the replaced t1 row.
        assertEquals("第二条", messages.get(0).title);
        assertEquals("新标题", messages.get(1).title);
        assertEquals(1, messages.get(1).isRead);
    }

    @Test
    public void unreadCountCountsOnlyUnreadMessages() throws Exception {
        // An empty table counts 0.
        assertEquals(0, mAdapter.queryMessageNewNum());
        mAdapter.replaceMessage(message("a", "2016-03-01 10:00", "t1", 0));
        mAdapter.replaceMessage(message("b", "2016-03-02 10:00", "t2", 1));
        mAdapter.replaceMessage(message("c", "2016-03-03 10:00", "t3", 0));

        // a and c have isRead 0 and b has 1, so two messages are unread.
        assertEquals(2, mAdapter.queryMessageNewNum());
    }

    @Test
    public void everyQueryClosesItsCursor() throws Exception {
        // Rows are present so each query walks a real cursor.
        mAdapter.replaceMessage(message("a", "2016-03-01 10:00", "t1", 0));
        mAdapter.replaceSearchHistory(new Area(null, "故宫"));
        // Collecting before the policy is set keeps leaks from earlier work out of the list.
        collectGarbage();
        List<Violation> leaks = Collections.synchronizedList(new ArrayList<Violation>());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects()
                .penaltyListener(Runnable::run, leaks::add).build());
        try {
            mAdapter.queryMessage();
            mAdapter.queryMessageNewNum();
            mAdapter.querySearch("故");
            mAdapter.querySearchHistory();
            // A cursor left open is reported when it is collected.
            collectGarbage();
            // Comparing against an empty list prints the leaked violations if the check fails.
            assertEquals(new ArrayList<Violation>(), new ArrayList<>(leaks));
        } finally {
            // Restores a lax policy so the listener doesn't outlive this test.
            StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        }
    }

    private static void collectGarbage() {
        // Several rounds give finalizers, which report cursors left open, more chances to run.
        for (int i = 0; i < 3; i++) {
            System.gc();
            System.runFinalization();
        }
    }

    /**
     * createTime fills both createDateLocal and mid, and datetime becomes createDate.
     */
    private static Message message(String title, String datetime, String createTime, int isRead) {
        Message message = new Message();
        message.title = title;
        message.message = title + " 内容";
        message.createDate = datetime;
        message.createDateLocal = createTime;
        message.isRead = isRead;
        message.mid = "m-" + createTime;
        return message;
    }
}
