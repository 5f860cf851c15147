/*
 * Creates and versions the app's SQLite file, which holds messages, search suggestions and search
 * history. One helper is shared through getHelper. Android calls onCreate the first time the file
 * is opened and onUpgrade when its stored version is below the current one. Each table keeps a
 * unique text column with ON CONFLICT REPLACE, so writing an existing value replaces the old row
 * rather than failing. An upgrade drops and rebuilds every table, so stored rows do not survive a
 * version bump.
 */
package com.loopeer.android.apps.idting4android.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.loopeer.android.apps.idting4android.database.IdatingContract.MessageColumns;
import com.loopeer.android.apps.idting4android.database.IdatingContract.SearchColumns;
import com.loopeer.android.apps.idting4android.database.IdatingContract.SearchHistoryColumns;

public class IdtingDatabase extends SQLiteOpenHelper {
    private final Context mContext;

    private static IdtingDatabase instance;
    private static final String DATABASE_NAME = "idting.db";
    /**
     * Raising this value makes the next open run onUpgrade, which wipes all tables.
     */
    private static final int VER_2015_RELEASE = 3;
    private static final int CUR_DATABASE_VERSION = VER_2015_RELEASE;

    public IdtingDatabase(Context context) {
        super(context, DATABASE_NAME, null, CUR_DATABASE_VERSION);
        mContext = context;
    }

    /**
     * Synchronized so that two threads cannot each create a helper. The context passed on the
     * first call is the one kept in the static instance.
     */
    public static synchronized IdtingDatabase getHelper(Context context) {
        if (instance == null) {
            instance = new IdtingDatabase(context);
        }
        return instance;
    }

    public interface Tables {
        String MESSAGE = "message";
        String SEARCH = "search";
        String SEARCHHISTORY = "search_history";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because create_time is unique, a message with an already stored create_time replaces
        // that row, and the replacement gets a new _id.
        db.execSQL("CREATE TABLE " + Tables.MESSAGE + "("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + MessageColumns.TITLE + " TEXT NOT NULL,"
                + MessageColumns.MESSAGE + " TEXT NOT NULL,"
                + MessageColumns.DATETIME + " TEXT NOT NULL,"
                + MessageColumns.CREATE_TIME + " TEXT NOT NULL,"
                + MessageColumns.IS_READ + " INTEGER DEFAULT 0,"
                + MessageColumns.MID + " TEXT NOT NULL,"
                + "UNIQUE (" + MessageColumns.CREATE_TIME + ") ON CONFLICT REPLACE)");
        db.execSQL("CREATE TABLE " + Tables.SEARCH + "("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + SearchColumns.NAME + " TEXT NOT NULL,"
                + "UNIQUE (" + SearchColumns.NAME + ") ON CONFLICT REPLACE)");
        db.execSQL("CREATE TABLE " + Tables.SEARCHHISTORY + "("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + SearchHistoryColumns.NAME + " TEXT NOT NULL,"
                + "UNIQUE (" + SearchHistoryColumns.NAME + ") ON CONFLICT REPLACE)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The loop never gets past its first pass, because its only case is default, which drops
        // and recreates everything and then returns. For example, going from version 2 to 3
        // rebuilds all three tables while version is still 2.
        for (int version = oldVersion; version != CUR_DATABASE_VERSION; version++) {
            switch (version) {
                default:
                    db.execSQL("DROP TABLE IF EXISTS " + Tables.MESSAGE);
                    db.execSQL("DROP TABLE IF EXISTS " + Tables.SEARCH);
                    db.execSQL("DROP TABLE IF EXISTS " + Tables.SEARCHHISTORY);
                    onCreate(db);
                    return;
            }
        }
    }

    public static void deleteDatabase(Context context) {
        context.deleteDatabase(DATABASE_NAME);
    }
}
