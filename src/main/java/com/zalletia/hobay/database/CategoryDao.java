/*
 * Local cache of the product categories: the publish screens fetch only categories newer than the
 * largest cached id, store them here and read children of a parent from here. The splash clears
 * the cache when an old install is logged out.
 */
package com.zalletia.hobay.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.zalletia.hobay.App;
import com.zalletia.hobay.data.source.CategoryBean;

import java.util.ArrayList;
import java.util.List;

public class CategoryDao {

    private final DbHelper helper = new DbHelper(App.getInstance());

    /** Largest cached category id, 0 when the cache is empty. */
    public long getMaxId() {
        try (Cursor c = helper.getReadableDatabase().rawQuery("SELECT MAX(id) FROM " + DbHelper.CATEGORY, null)) {
            return c.moveToFirst() && !c.isNull(0) ? c.getLong(0) : 0L;
        }
    }

    /** Stores the categories, replacing cached ones with the same id. */
    public void insertCategories(List<CategoryBean> categories) {
        if (categories == null || categories.isEmpty()) return;
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (CategoryBean bean : categories) {
                ContentValues values = new ContentValues();
                values.put("id", bean.id);
                values.put("name", bean.name);
                values.put("imageUrl", bean.imageUrl);
                values.put("parentId", bean.parentId);
                values.put("tagId", bean.tagId);
                values.put("score", bean.score);
                values.put("status", bean.status);
                values.put("listPosition", bean.listPosition);
                values.put("showPosition", bean.showPosition);
                db.insertWithOnConflict(DbHelper.CATEGORY, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                if (bean.categorys != null) insertCategories(bean.categorys);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Children of the parent whose names contain one of the symbols (an empty symbol, or none,
     * matches every name), in list order.
     */
    public List<CategoryBean> getCategoriesByParentId(long parentId, String... symbols) {
        List<CategoryBean> all = getSubCategories(parentId);
        if (symbols == null || symbols.length == 0) return all;
        List<CategoryBean> matching = new ArrayList<>();
        for (CategoryBean bean : all) {
            for (String symbol : symbols) {
                if (TextUtils.isEmpty(symbol) || (bean.name != null && bean.name.contains(symbol))) {
                    matching.add(bean);
                    break;
                }
            }
        }
        return matching;
    }

    /** Children of the category, in list order. */
    public List<CategoryBean> getSubCategories(long parentId) {
        List<CategoryBean> list = new ArrayList<>();
        try (Cursor c = helper.getReadableDatabase().query(DbHelper.CATEGORY, null, "parentId = ?",
                new String[]{String.valueOf(parentId)}, null, null, "listPosition, id")) {
            while (c.moveToNext()) {
                CategoryBean bean = new CategoryBean();
                bean.id = c.getLong(c.getColumnIndexOrThrow("id"));
                bean.name = c.getString(c.getColumnIndexOrThrow("name"));
                bean.imageUrl = c.getString(c.getColumnIndexOrThrow("imageUrl"));
                bean.parentId = c.getLong(c.getColumnIndexOrThrow("parentId"));
                bean.tagId = c.getLong(c.getColumnIndexOrThrow("tagId"));
                bean.score = c.getInt(c.getColumnIndexOrThrow("score"));
                bean.status = c.getInt(c.getColumnIndexOrThrow("status"));
                bean.listPosition = c.getInt(c.getColumnIndexOrThrow("listPosition"));
                bean.showPosition = c.getInt(c.getColumnIndexOrThrow("showPosition"));
                list.add(bean);
            }
        }
        return list;
    }

    /** Empties the cache. */
    public void clearCategories() {
        helper.getWritableDatabase().delete(DbHelper.CATEGORY, null, null);
    }

    public void close2() {
        helper.close();
    }
}
