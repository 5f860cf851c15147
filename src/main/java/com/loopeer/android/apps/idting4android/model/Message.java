/*
 * Message model filled in two ways. Gson fills it from JSON, where "content" and "create_time"
 * land in message and createDate. from(Cursor) fills it from a local query, reading columns by the
 * fixed indexes in MessageQuery, which match the order of MessageQuery.PROJECTION. The cursor must
 * therefore come from a query using that projection and be positioned on a row. MessageType maps
 * the server's type codes to constants.
 */
package com.loopeer.android.apps.idting4android.model;

import android.database.Cursor;

import com.google.gson.annotations.SerializedName;
import com.laputapp.model.BaseModel;

import java.util.HashMap;
import java.util.Map;

public class Message extends BaseModel {

    public String title;

    public String createDateLocal;

    @SerializedName("content")
    public String message;

    public int isRead;

    @SerializedName("create_time")
    public String createDate;
    public String mid;

    /**
     * Each getter reads a column by position, not by name; for example ISREAD is 5, the sixth
     * entry "is_read", read as an int. Note that createDateLocal comes from create_time, while
     * createDate comes from datetime.
     */
    public static Message from(Cursor cursor) {
        Message message = new Message();

        message.id = cursor.getString(MessageQuery._ID);
        message.title = cursor.getString(MessageQuery.TITLE);
        message.message = cursor.getString(MessageQuery.MESSAGE);
        message.createDate = cursor.getString(MessageQuery.DATETIME);
        message.createDateLocal = cursor.getString(MessageQuery.CREATE_TIME);
        message.isRead = cursor.getInt(MessageQuery.ISREAD);
        message.mid = cursor.getString(MessageQuery.MID);

        return message;
    }

    public enum MessageType {
        //消息（0为通知，1又人事件，2为用户相关）

        @SerializedName("0")
        INFORM("0"),

        @SerializedName("1")
        INCOMING("1"),

        @SerializedName("2")
        ACCOUNT("2");

        private final static Map<String, MessageType> STRING_MAPPING = new HashMap<>();

        static {
            for (MessageType type : MessageType.values()) {
                STRING_MAPPING.put(type.toString().toUpperCase(), type);
            }
        }

        private final String mValue;

        MessageType(String value) {
            this.mValue = value;
        }

        @Override
        public String toString() {
            return mValue;
        }

        public static MessageType fromValue(String value) {
            return STRING_MAPPING.get(value.toUpperCase());
        }
    }

    public interface MessageQuery {
        int _ID = 0;
        int TITLE = 1;
        int MESSAGE = 2;
        int DATETIME = 3;
        int CREATE_TIME = 4;
        int ISREAD = 5;
        int MID = 6;

        /**
         * The first column is table-qualified as message._id. This array's order must stay in step
         * with the index constants above.
         */
        final String[] PROJECTION = {
                "message._id",
                "title",
                "message",
                "datetime",
                "create_time",
                "is_read",
                "mid"
        };
    }
}
