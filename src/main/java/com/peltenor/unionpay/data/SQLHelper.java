/*
 * Opens a separate SQLite file holding one table, applist, that stores the home grid entries: an
 * app id, name, sort position, a selected flag and a background flag, next to an autoincrement _id
 * row key. The table is built in onCreate, and any change of VERSION, up or down, drops and
 * rebuilds it, so stored rows are lost. The context is kept so GridModelManage can build its
 * data-access object from it.
 */
package com.peltenor.unionpay.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class SQLHelper extends SQLiteOpenHelper {
    private static final String TAG = "SQLHelper";

    public static final String DB_NAME = "ddf.db";

    public static final String ID = "id";
    public static final String APPNAME = "appname";
    public static final String ORDERID = "orderId";
    public static final String SELECTED = "selected";
    public static final String CHANGEBG = "changebg";
    public static final String TABLE_CHANNEL = "applist";

    private Context context;

    public static final int VERSION = 1;

    public SQLHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "create table if not exists " + TABLE_CHANNEL + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + ID + " INTEGER , "
                + APPNAME + " TEXT , "
                + ORDERID + " INTEGER , "
                + SELECTED + " INTEGER, "
                + CHANGEBG + " INTEGER)";
        Log.i(TAG, sql);
        db.execSQL(sql);
    }

    //数据库版本升级
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        recreateDB(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i(TAG, "onDowngrade");
        recreateDB(db);
    }

    private void recreateDB(SQLiteDatabase db) {
        // Dropping before onCreate is needed because onCreate uses create if not exists and would
        // otherwise keep the old table layout.
        String sql = "drop table if exists " + TABLE_CHANNEL;
        db.execSQL(sql);
        onCreate(db);
    }
}
