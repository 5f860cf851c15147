/*
 * Names the columns of the message, search and search-history tables, so that the table
 * definitions and the queries share the same strings.
 */
package com.loopeer.android.apps.idting4android.database;

public class IdatingContract {
    public static final String QUERY_PARAMETER_DISTINCT = "distinct";

    private IdatingContract() {
    }

    public interface SearchHistoryColumns {
        String NAME = "name";
    }

    public interface SearchColumns {
        String NAME = "name";
    }

    public interface MessageColumns {
        String TITLE = "title";
        String MESSAGE = "message";
        String DATETIME = "datetime";
        String CREATE_TIME = "create_time";
        String IS_READ = "is_read";
        String MID = "mid";
    }

}
