/*
 * Checks that a message pushed after push has started is stored in the app's message table, and
 * that binding reports the logged-in user's channel to the stub server. Before each test, the
 * database singleton is dropped, so every test starts from an empty table. Each test starts push
 * the way app start-up does, and pushes or logs in as needed. It then waits for a condition on the
 * stored rows or on the stub server's channel map before asserting. storedMessages reads the table
 * through a short-lived adapter. pushChannels reaches the stub server's private store by
 * reflection.
 */
package com.loopeer.android.apps.idting4android.push;

import com.baidu.android.pushservice.PushManager;
import com.baidu.android.pushservice.PushServer;
import com.google.gson.JsonObject;
import com.loopeer.android.apps.idting4android.AppTestBase;
import com.loopeer.android.apps.idting4android.database.IdtingDatabase;
import com.loopeer.android.apps.idting4android.database.IdtingDbAdapter;
import com.loopeer.android.apps.idting4android.model.Account;
import com.loopeer.android.apps.idting4android.model.Message;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

public class PushMessageTest extends AppTestBase {

    /**
     * The payload keys map onto the Message fields the tests check: title to title, content to
     * message, mid to mid, and create_time to createDate. Its create_time is later than
     * WELCOME_MESSAGE's, which the ordering test relies on.
     */
    private static final String WEEKEND_MESSAGE = "{\"id\":\"2\",\"mid\":\"2\",\"title\":\"周末活动推荐\","
            + "\"content\":\"<p>本周六奥森夜跑团开跑，快来报名。</p>\",\"create_time\":\"2024-05-18 09:30:00\"}";
    private static final String WELCOME_MESSAGE = "{\"id\":\"1\",\"mid\":\"1\",\"title\":\"欢迎使用\","
            + "\"content\":\"<p>完善个人资料可获得金币。</p>\",\"create_time\":\"2024-05-17 09:30:00\"}";

    @Before
    public void freshDatabase() {
        // The database helper is a process-wide singleton: drop it so this test's app gets its own
        // (empty) database instead of an earlier test's.
        ReflectionHelpers.setStaticField(IdtingDatabase.class, "instance", null);
    }

    /** What MainActivity.setupPush does when the app starts. */
    private void startPush() {
        PushManager.startWork(getContext(), 0, PushUtils.getMetaValue(getContext(), "api_key"));
    }

    @Test
    public void pushedMessageLandsInTheMessageTableUnread() throws Exception {
        startPush();

        PushServer.pushMessage(getContext(), WEEKEND_MESSAGE);

        // The table is read only once the condition reports one unread row, so the assertions
        // never run against a table the push has not reached yet.
        waitFor(() -> unreadMessages() == 1);
        ArrayList<Message> messages = storedMessages();
        assertEquals(1, messages.size());
        Message stored = messages.get(0);
        assertEquals("周末活动推荐", stored.title);
        assertEquals("<p>本周六奥森夜跑团开跑，快来报名。</p>", stored.message);
        assertEquals("2", stored.mid);
        assertEquals("2024-05-18 09:30:00", stored.createDate);
        // A stored push starts unread (isRead 0), which matches the unread count of 1 waited for
        // above. createDateLocal is not part of the payload, so it must be filled in on receipt.
        assertEquals(0, stored.isRead);
        assertNotNull(stored.createDateLocal);
    }

    @Test
    public void messagesPushedOneAfterAnotherAreAllKept() throws Exception {
        startPush();

        PushServer.pushMessage(getContext(), WELCOME_MESSAGE);
        PushServer.pushMessage(getContext(), WEEKEND_MESSAGE);

        // Both pushes have to arrive, so the count is waited on as 2 rather than checked right
        // after the second push.
        waitFor(() -> unreadMessages() == 2);
        ArrayList<Message> messages = storedMessages();
        // Newest server time first, each with its own local receiving time.
        assertEquals("2", messages.get(0).mid);
        // WELCOME_MESSAGE is pushed first but comes second, because its create_time is the earlier
        // one.
        assertEquals("1", messages.get(1).mid);
        assertNotEquals(messages.get(0).createDateLocal, messages.get(1).createDateLocal);
    }

    @Test
    public void bindTellsTheServerTheChannelOfTheLoggedInUser() {
        // The returned account's id is the key under which the stub server stores the bound
        // channel.
        Account account = loginAs("13800000000", "123456");

        startPush();

        // Binding reaches the server after startPush returns, so the map is polled until the
        // user's entry appears.
        waitFor(() -> pushChannels().containsKey(account.id));
        JsonObject channel = pushChannels().get(account.id);
        assertFalse(channel.get("channel").getAsString().isEmpty());
        assertFalse(channel.get("pushuserid").getAsString().isEmpty());
    }

    /**
     * Each call opens its own adapter and closes it in finally, so a failing query still releases
     * the database.
     */
    private ArrayList<Message> storedMessages() throws Exception {
        IdtingDbAdapter db = new IdtingDbAdapter(getContext());
        try {
            db.open();
            return db.queryMessage();
        } finally {
            db.close();
        }
    }

    /** The channels the server replacement holds, by user id (it has no public accessor for them). */
    private Map<String, JsonObject> pushChannels() {
        // The chain of fields runs StubServer.sCurrent, then mStore, then mPushChannels. Renaming
        // any of them in the stub breaks this helper only at run time.
        Object server = ReflectionHelpers.getStaticField(StubServer.class, "sCurrent");
        Object store = ReflectionHelpers.getField(server, "mStore");
        return ReflectionHelpers.getField(store, "mPushChannels");
    }
}
