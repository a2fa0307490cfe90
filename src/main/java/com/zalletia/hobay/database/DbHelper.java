/*
 * The app's local SQLite database (Android's own SQLite): the category cache used by the publish
 * screens and the push messages shown in the notice list.
 */
package com.zalletia.hobay.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens hobay.db at schema version 1. SQLiteOpenHelper calls onCreate on first open and onUpgrade
 * once VERSION is raised. onUpgrade drops both tables and rebuilds them, so any version bump
 * discards the cached categories and stored messages instead of migrating them. The category id is
 * the primary key, which lets CategoryDao replace rows by id.
 */
class DbHelper extends SQLiteOpenHelper {

    private static final String NAME = "hobay.db";
    private static final int VERSION = 1;

    static final String CATEGORY = "category";
    static final String MESSAGE = "message";

    DbHelper(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + CATEGORY + " (id INTEGER PRIMARY KEY, name TEXT, imageUrl TEXT,"
                + " parentId INTEGER, tagId INTEGER, score INTEGER, status INTEGER, listPosition INTEGER,"
                + " showPosition INTEGER)");
        // Serves the parentId filter of CategoryDao.getSubCategories.
        db.execSQL("CREATE INDEX category_parent ON " + CATEGORY + " (parentId)");
        // rowId is the local key, so the server id column may repeat across rows.
        db.execSQL("CREATE TABLE " + MESSAGE + " (rowId INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER,"
                + " userId INTEGER, type INTEGER, content TEXT, state INTEGER, sendTime INTEGER,"
                + " searchId INTEGER, title TEXT, text TEXT, firstCategory INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + CATEGORY);
        db.execSQL("DROP TABLE IF EXISTS " + MESSAGE);
        onCreate(db);
    }
}
