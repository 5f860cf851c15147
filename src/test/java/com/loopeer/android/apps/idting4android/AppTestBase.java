package com.loopeer.android.apps.idting4android;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.laputapp.http.Response;
import com.loopeer.android.apps.idting4android.api.ServiceUtils;
import com.loopeer.android.apps.idting4android.database.IdtingDbAdapter;
import com.loopeer.android.apps.idting4android.model.Account;
import com.loopeer.android.apps.idting4android.model.Location;
import com.loopeer.android.apps.idting4android.utils.AccountUtils;
import com.loopeer.android.apps.idting4android.utils.MapHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import retrofit.Callback;
import retrofit.RetrofitError;
import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared base of the app's tests: each test gets its own server replacement on a free port with
 * fresh seed data, the app pointed at it, and no account, location fix or location setting left
 * over from earlier tests (preferences and database are fresh per test under Robolectric).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StubServer mServer;

    @Before
    public void setUpAppTestBase() throws Exception {
        mServer = StubServer.start(0);
        System.setProperty(ServiceUtils.ENDPOINT_PROPERTY, "http://127.0.0.1:" + StubServer.getPort());
        // Static singletons outlive a test in the sandbox; they would keep an earlier account or
        // an earlier test's location client.
        ReflectionHelpers.setStaticField(AccountUtils.class, "singleton", null);
        ReflectionHelpers.setStaticField(MapHelper.class, "mMapHelper", null);
        // ButterKnife's click debounce is one static flag, set again by a runnable posted on the
        // main looper: a test ending right after a click would leave later tests' clicks ignored.
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        getContext().getSharedPreferences("USER_PREFERENCE", Context.MODE_PRIVATE).edit().clear().commit();
    }

    @After
    public void tearDownAppTestBase() {
        System.clearProperty(ServiceUtils.ENDPOINT_PROPERTY);
        System.clearProperty("stub.location.latitude");
        System.clearProperty("stub.location.longitude");
        System.clearProperty("stub.location.city");
        if (mServer != null) {
            StubServer.stop();
        }
    }

    protected Context getContext() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the main looper with short sleeps until the condition holds; fails after about 10 s.
     */
    protected void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * As waitFor, but runs the main looper one task at a time and checks that the invariant holds
     * before each, so that a state between two replies is seen too.
     */
    protected void waitForHolding(BooleanSupplier invariant, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("invariant broken", invariant.getAsBoolean());
            if (System.currentTimeMillis() > deadline) {
                fail("condition not met within 10 s");
            }
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
                continue;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Logs in through the server and saves the account as the app does after a login.
     */
    protected Account loginAs(String mobile, String password) {
        final Response<Account>[] result = new Response[1];
        final RetrofitError[] error = new RetrofitError[1];
        ServiceUtils.getApiService().accountService().login(mobile, password, new Callback<Response<Account>>() {
            @Override
            public void success(Response<Account> accountResponse, retrofit.client.Response response) {
                result[0] = accountResponse;
            }

            @Override
            public void failure(RetrofitError e) {
                error[0] = e;
            }
        });
        waitFor(() -> result[0] != null || error[0] != null);
        assertTrue("login failed: " + (error[0] != null ? error[0].getMessage() : result[0].mMsg),
                result[0] != null && result[0].isSuccessed());
        AccountUtils.setCurrentAccount(result[0].mData);
        AccountUtils.save();
        return result[0].mData;
    }

    /** Gives the app a location fix, as MapHelper does when the location client answers. */
    protected void setLocationFix(double latitude, double longitude) {
        Location location = new Location();
        location.latitude = latitude;
        location.longitude = longitude;
        IdtingApp.getInstance().setLocation(location);
    }

    protected interface Request {
        void send(Callback callback);
    }

    /** Sends one request straight to the server and waits for a successful reply. */
    protected Response call(Request request) {
        final Response[] result = new Response[1];
        final RetrofitError[] error = new RetrofitError[1];
        request.send(new Callback<Response>() {
            @Override
            public void success(Response response, retrofit.client.Response raw) {
                result[0] = response;
            }

            @Override
            public void failure(RetrofitError e) {
                error[0] = e;
            }
        });
        waitFor(() -> result[0] != null || error[0] != null);
        assertTrue(error[0] == null && result[0].isSuccessed());
        return result[0];
    }

    /** The text of the given view in each row the list shows. */
    protected List<String> rowTexts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /**
     * The count of unread messages in the app's message table. It is read on the queue that runs
     * the app's own database tasks, since the app's adapters share one database that each closes.
     */
    protected int unreadMessages() {
        return onDatabaseQueue(() -> {
            IdtingDbAdapter db = new IdtingDbAdapter(getContext());
            try {
                db.open();
                return db.queryMessageNewNum();
            } finally {
                db.close();
            }
        });
    }

    /**
     * Lets the app's database tasks queued so far finish and hand their results to the screen, as
     * they would before a person could type (a late one would replace what a later step shows).
     */
    protected void finishDatabaseTasks() {
        onDatabaseQueue(() -> null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T> T onDatabaseQueue(Callable<T> work) {
        FutureTask<T> task = new FutureTask<>(work);
        AsyncTask.SERIAL_EXECUTOR.execute(task);
        try {
            return task.get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
