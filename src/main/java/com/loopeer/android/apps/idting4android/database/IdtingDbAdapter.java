/*
 * Reads and writes messages, search suggestions and search history on the shared SQLite database.
 * open must run before any other method, because it fetches the singleton helper and stores its
 * writable database in a static field that every adapter instance uses. Writes go through replace,
 * so the unique columns in the schema turn a repeated value into an overwrite. Query methods turn
 * each cursor row into a model object, close the cursor after reading, and return an empty list
 * when nothing matches.
 */
package com.loopeer.android.apps.idting4android.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.loopeer.android.apps.idting4android.model.Area;
import com.loopeer.android.apps.idting4android.model.Message;
import com.loopeer.android.apps.idting4android.model.SearchItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class IdtingDbAdapter {
    private static final String TAG = "ConfDbAdapter";

    private IdtingDatabase dbHelper;
    /**
     * Static, so opening any adapter sets the database that every instance uses; it is the same
     * object each time because the helper is a singleton.
     */
    private static SQLiteDatabase database;
    private Context context;

    public IdtingDbAdapter(Context context) {
        this.context = context;
    }

    public IdtingDbAdapter open() throws SQLException {
        dbHelper = IdtingDatabase.getHelper(context);
        database = dbHelper.getWritableDatabase();
        return this;
    }

    /**
     * Closes the shared helper, which closes the database for every adapter until open is called
     * again.
     */
    public void close() {
        dbHelper.close();
    }

    /**
     * Together with the two methods below, this groups writes. They are committed at
     * endTransaction only if setTransactionSuccessful was called first; otherwise they are rolled
     * back.
     */
    public void startTransaction() {
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }


    /**
     * Returns the row id from replace, or -1 if the write fails.
     */
    public long replaceMessage(Message message) throws IOException {
        ContentValues values = new ContentValues();
        values.put(IdatingContract.MessageColumns.TITLE, message.title);
        values.put(IdatingContract.MessageColumns.MESSAGE, message.message);
        // createDate goes into the datetime column, which is used for ordering, while
        // createDateLocal goes into create_time, the unique key. Two messages with the same local
        // creation time therefore keep only the later one.
        values.put(IdatingContract.MessageColumns.DATETIME, message.createDate);
        values.put(IdatingContract.MessageColumns.CREATE_TIME, message.createDateLocal);
        values.put(IdatingContract.MessageColumns.IS_READ, message.isRead);
        values.put(IdatingContract.MessageColumns.MID, message.mid);
        return database.replace(IdtingDatabase.Tables.MESSAGE, null, values);
    }

    public ArrayList<Message> queryMessage() throws IOException {
        ArrayList<Message> messages = new ArrayList<>();
        // Orders the rows by the datetime text, descending.
        Cursor c = database.query(IdtingDatabase.Tables.MESSAGE, Message.MessageQuery.PROJECTION, null, null, null, null,
                IdatingContract.MessageColumns.DATETIME + " DESC");
        if (c != null && c.getCount() > 0) {
            while (c.moveToNext()) {
                messages.add(Message.from(c));
            }
        }
        if (c != null) {
            c.close();
        }
        return messages;
    }

    public int queryMessageNewNum() throws IOException {
        int num = 0;
        // Counts unread messages by stepping through each row where is_read is 0. The bound text
        // "0" still matches the INTEGER column because SQLite converts it, and rows whose is_read
        // is NULL are not counted.
        Cursor c = database.query(IdtingDatabase.Tables.MESSAGE, Message.MessageQuery.PROJECTION,
                IdatingContract.MessageColumns.IS_READ + "=?",
                new String[]{"0"}, null, null, null);
        if (c != null && c.getCount() > 0) {
            while (c.moveToNext()) {
                num += 1;
            }
        }
        if (c != null) {
            c.close();
        }
        return num;
    }


    /**
     * Writes each item separately with no transaction of its own, so a caller who wants
     * all-or-nothing must wrap it with startTransaction and endTransaction. An empty list writes
     * nothing, and a null list throws NullPointerException.
     */
    public void replaceSearchs(List<Area> list) throws IOException {
        for (Area item : list) {
            this.replaceSearch(item);
        }
    }

    /**
     * A name already present replaces its row and gets a new, higher _id, which moves it to the
     * front of querySearch results.
     */
    public long replaceSearch(Area item) throws IOException {
        ContentValues values = new ContentValues();
        values.put(IdatingContract.SearchColumns.NAME, item.name);
        return database.replace(IdtingDatabase.Tables.SEARCH, null, values);
    }

    public ArrayList<Area> querySearch(String keyWord) throws IOException {
        ArrayList<Area> areas = new ArrayList<>();
        Cursor c = database.query(IdtingDatabase.Tables.SEARCH, SearchItem.SearchItemQuery.PROJECTION,
                IdatingContract.SearchColumns.NAME + " like ?",
                new String[]{"%" + keyWord + "%"},
                null, null,
                BaseColumns._ID + " DESC");
        if (c != null && c.getCount() > 0) {
            while (c.moveToNext()) {
                areas.add(Area.from(c));
            }
        }
        if (c != null) {
            c.close();
        }
        return areas;
    }

    /**
     * Follows the same replace rule as the search table, so repeating a name moves it to the top
     * of querySearchHistory.
     */
    public long replaceSearchHistory(Area item) throws IOException {
        ContentValues values = new ContentValues();
        values.put(IdatingContract.SearchHistoryColumns.NAME, item.name);
        return database.replace(IdtingDatabase.Tables.SEARCHHISTORY, null, values);
    }

    public ArrayList<Area> querySearchHistory() throws IOException {
        ArrayList<Area> areas = new ArrayList<>();
        Cursor c = database.query(IdtingDatabase.Tables.SEARCHHISTORY, SearchItem.SearchItemQuery.PROJECTION, null, null, null, null,
                BaseColumns._ID + " DESC");
        if (c != null && c.getCount() > 0) {
            while (c.moveToNext()) {
                areas.add(Area.from(c));
            }
        }
        if (c != null) {
            c.close();
        }
        return areas;
    }

    /**
     * Removes every history row and leaves the search table untouched.
     */
    public void deleteSearchHistory() throws IOException {
        database.delete(IdtingDatabase.Tables.SEARCHHISTORY, null, null);
    }
}
