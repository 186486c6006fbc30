/*
 * Keeps one process-wide SQLiteOpenHelper for the database file and version from DBConst, built
 * from the application context. The first getInstance call constructs it and opens a writable
 * database at once. The framework callbacks onCreate and onOpen then point the database field at
 * the handle they receive, and getDataBase hands that field out until close clears it.
 */
package com.peltenor.unionpay.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.peltenor.unionpay.MyApplication;

public class DBHelper extends SQLiteOpenHelper {
	private static final String TAG = "DBHelper";
	private static DBHelper instance = null;
	private SQLiteDatabase database = null;

	private DBHelper(Context context) {
		super(context, DBConst.DB_NAME, null, DBConst.DB_VERSION);
		database = getWritableDatabase();
	}

	public static DBHelper getInstance() {
		if (instance == null) {
			Context context = MyApplication.getInstance();
			instance = new DBHelper(context);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		if (db != null) {
			database = db;
			try {
				database.beginTransaction();
				database.setTransactionSuccessful();
			} catch (Exception e) {
				Log.e(TAG, "onCreate - db operation error:"+e.getCause().toString());
			} finally {
				database.endTransaction();
			}
		}
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		database = db;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	@Override
	public void close() {
		if (database != null) {
			database.close();
			// Clearing the field makes getDataBase return null after close, until the framework
			// calls onOpen again.
			database = null;
		}
	}

	public SQLiteDatabase getDataBase() {
		return database;
	}
}
