/*
 * Wraps SQLiteDatabase insert, delete, update and query calls on the SQLHelper.TABLE_CHANNEL
 * table. Writes take a GridModel or raw ContentValues with a caller-supplied where clause. Both
 * reads go through one private query that orders rows by the order-id column and turns each row
 * into a map from column name to string. The single-row lookup is that same query limited to one
 * row.
 */
package com.peltenor.unionpay.data.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.peltenor.unionpay.data.SQLHelper;
import com.peltenor.unionpay.data.model.GridModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ddf.db 中 applist 表的读写，行以 列名→字符串 返回
 */
public class GridModelDao implements GridModelDaoInface {
    /**
     * Created once per DAO; each call asks it for a readable or writable database instead of
     * keeping one open in a field.
     */
    private SQLHelper helper;

    public GridModelDao(Context context) {
        helper = new SQLHelper(context);
    }

    @Override
    public boolean addCache(GridModel item) {
        ContentValues values = new ContentValues();
        values.put(SQLHelper.ID, item.getId());
        values.put(SQLHelper.APPNAME, item.getAppName());
        values.put(SQLHelper.ORDERID, item.getOrderId());
        values.put(SQLHelper.SELECTED, item.getSelected());
        values.put(SQLHelper.CHANGEBG, item.getChangeBg());
        // insert returns -1 on failure, for example when a constraint is violated, so the boolean
        // reports whether the row was written.
        return helper.getWritableDatabase().insert(SQLHelper.TABLE_CHANNEL, null, values) != -1;
    }

    @Override
    public boolean deleteCache(String where, String[] whereValue) {
        // True only if at least one row matched; a null where clause deletes every row.
        return helper.getWritableDatabase().delete(SQLHelper.TABLE_CHANNEL, where, whereValue) > 0;
    }

    @Override
    public boolean updateCache(ContentValues values, String where, String[] whereValue) {
        return helper.getWritableDatabase().update(SQLHelper.TABLE_CHANNEL, values, where, whereValue) > 0;
    }

    @Override
    public Map<String, String> viewCache(String selection, String[] selectionArgs) {
        List<Map<String, String>> rows = query(selection, selectionArgs, "1");
        // With no matching row a new empty map is returned, never null.
        return rows.isEmpty() ? new HashMap<String, String>() : rows.get(0);
    }

    @Override
    public void clearFeedTable() {
        helper.getWritableDatabase().delete(SQLHelper.TABLE_CHANNEL, null, null);
    }

    @Override
    public List<Map<String, String>> listCache(String selection, String[] selectionArgs) {
        return query(selection, selectionArgs, null);
    }

    /**
     * A null limit returns every matching row; "1" keeps only the row with the lowest order id.
     */
    private List<Map<String, String>> query(String selection, String[] selectionArgs, String limit) {
        List<Map<String, String>> list = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.query(SQLHelper.TABLE_CHANNEL, null, selection, selectionArgs,
                null, null, SQLHelper.ORDERID, limit);
        try {
            while (cursor.moveToNext()) {
                Map<String, String> row = new HashMap<>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // Every column is read as a string, so an integer column comes back as text
                    // such as "3" and a SQL NULL stays null.
                    row.put(cursor.getColumnName(i), cursor.getString(i));
                }
                list.add(row);
            }
        } finally {
            // Closed in finally so the cursor is released even if reading a row throws.
            cursor.close();
        }
        return list;
    }
}
