/*
 * Local store of the push messages the receiver gets, read by the notice list: newest first, with
 * a read state (1 = read) that the list marks.
 */
package com.zalletia.hobay.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.zalletia.hobay.App;
import com.zalletia.hobay.data.source.MessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores and reads rows of the message table. Each instance creates its own DbHelper, so close,
 * and close3, which only delegates to it, release this instance's helper alone. insertMessage adds
 * a new row on every call without looking at id. The same push stored twice therefore appears
 * twice in getMessages, and markMessageRead then updates both rows. getMessages rebuilds each
 * MessageBean by column name, so a renamed column throws from getColumnIndexOrThrow.
 */
public class MessageDao {

    public static final int STATE_READ = 1;

    private final DbHelper helper = new DbHelper(App.getInstance());

    public void insertMessage(MessageBean bean) {
        if (bean == null) return;
        ContentValues values = new ContentValues();
        values.put("id", bean.id);
        values.put("userId", bean.userId);
        values.put("type", bean.type);
        values.put("content", bean.content);
        values.put("state", bean.state);
        values.put("sendTime", bean.sendTime);
        values.put("searchId", bean.searchId);
        values.put("title", bean.title);
        values.put("text", bean.text);
        values.put("firstCategory", bean.firstCategory);
        helper.getWritableDatabase().insert(DbHelper.MESSAGE, null, values);
    }

    /** All stored messages, newest first. */
    public List<MessageBean> getMessages() {
        List<MessageBean> list = new ArrayList<>();
        try (Cursor c = helper.getReadableDatabase().query(DbHelper.MESSAGE, null, null, null, null, null,
                "sendTime DESC, rowId DESC")) {
            while (c.moveToNext()) {
                MessageBean bean = new MessageBean();
                bean.id = c.getLong(c.getColumnIndexOrThrow("id"));
                bean.userId = c.getLong(c.getColumnIndexOrThrow("userId"));
                bean.type = c.getInt(c.getColumnIndexOrThrow("type"));
                bean.content = c.getString(c.getColumnIndexOrThrow("content"));
                bean.state = c.getInt(c.getColumnIndexOrThrow("state"));
                bean.sendTime = c.getLong(c.getColumnIndexOrThrow("sendTime"));
                bean.searchId = c.getLong(c.getColumnIndexOrThrow("searchId"));
                bean.title = c.getString(c.getColumnIndexOrThrow("title"));
                bean.text = c.getString(c.getColumnIndexOrThrow("text"));
                bean.firstCategory = c.getInt(c.getColumnIndexOrThrow("firstCategory"));
                list.add(bean);
            }
        }
        return list;
    }

    /** Marks the message with this id read. */
    public void markMessageRead(long id) {
        ContentValues values = new ContentValues();
        values.put("state", STATE_READ);
        // Matches the server id, not rowId, so every row sharing that id is marked; an unknown id
        // updates nothing.
        helper.getWritableDatabase().update(DbHelper.MESSAGE, values, "id = ?", new String[]{String.valueOf(id)});
    }

    public void close() {
        helper.close();
    }

    public void close3() {
        close();
    }
}
