// Replacement for lite-orm, which no registry serves: stores objects in SQLite, one table per class
// and one column per instance field (String as TEXT, int as INTEGER, anything else Java-serialized
// as a BLOB), keyed by the @PrimaryKey field.
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.annotation.PrimaryKey;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class LiteOrm implements DataBase {
    private final SQLiteOpenHelper helper;

    private LiteOrm(Context context, String dbName) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), dbName, null, 1) {
            public void onCreate(SQLiteDatabase db) {
            }

            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static LiteOrm newSingleInstance(Context context, String dbName) {
        return new LiteOrm(context, dbName);
    }

    @Override
    public synchronized long save(Object entity) {
        try {
            Class<?> claxx = entity.getClass();
            SQLiteDatabase db = helper.getWritableDatabase();
            // The table is created once and never altered in this stub, so a field added to the
            // class later gets no column and its save fails with -1; lite-orm instead adds the
            // missing column when it next writes that class.
            db.execSQL(createTableSql(claxx));
            ContentValues values = new ContentValues();
            for (Field f : fields(claxx)) {
                put(values, f.getName(), f.getType(), f.get(entity));
            }
            return db.insertWithOnConflict(table(claxx), null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    public synchronized <T> T queryById(long id, Class<T> claxx) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (!tableExists(db, claxx)) {
            return null;
        }
        Cursor c = db.rawQuery("SELECT * FROM " + table(claxx) + " WHERE " + key(claxx).getName() + "=?",
                new String[]{String.valueOf(id)});
        try {
            if (!c.moveToFirst()) {
                return null;
            }
            Constructor<T> ctor = claxx.getDeclaredConstructor();
            ctor.setAccessible(true);
            T entity = ctor.newInstance();
            for (Field f : fields(claxx)) {
                int i = c.getColumnIndex(f.getName());
                if (i >= 0) {
                    f.set(entity, read(c, i, f.getType()));
                }
            }
            return entity;
        } catch (Exception e) {
            throw new IllegalStateException("cannot load " + claxx.getName(), e);
        } finally {
            c.close();
        }
    }

    @Override
    public synchronized <T> int deleteAll(Class<T> claxx) {
        SQLiteDatabase db = helper.getWritableDatabase();
        return tableExists(db, claxx) ? db.delete(table(claxx), "1", null) : 0;
    }

    private static String table(Class<?> claxx) {
        return claxx.getName().replace('.', '_').replace('$', '_');
    }

    private static boolean tableExists(SQLiteDatabase db, Class<?> claxx) {
        Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?",
                new String[]{table(claxx)});
        try {
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }

    /** Instance fields of the class and its superclasses, made accessible; static and transient ones are skipped. */
    private static List<Field> fields(Class<?> claxx) {
        List<Field> list = new ArrayList<>();
        for (Class<?> k = claxx; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic()) {
                    f.setAccessible(true);
                    list.add(f);
                }
            }
        }
        return list;
    }

    private static Field key(Class<?> claxx) {
        for (Field f : fields(claxx)) {
            if (f.getAnnotation(PrimaryKey.class) != null) {
                return f;
            }
        }
        throw new IllegalArgumentException(claxx.getName() + " has no @PrimaryKey field");
    }

    private static String createTableSql(Class<?> claxx) {
        String key = key(claxx).getName();
        StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(claxx)).append(" (");
        for (Field f : fields(claxx)) {
            sb.append(f.getName()).append(' ').append(sqlType(f.getType()));
            sb.append(f.getName().equals(key) ? " PRIMARY KEY, " : ", ");
        }
        sb.setLength(sb.length() - 2);
        return sb.append(')').toString();
    }

    private static String sqlType(Class<?> t) {
        return t == String.class ? "TEXT" : t == int.class ? "INTEGER" : "BLOB";
    }

    private static void put(ContentValues values, String name, Class<?> t, Object v) throws IOException {
        if (v == null) {
            values.putNull(name);
        } else if (t == String.class) {
            values.put(name, (String) v);
        } else if (t == int.class) {
            values.put(name, (Integer) v);
        } else {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(buf);
            out.writeObject(v);
            out.close();
            values.put(name, buf.toByteArray());
        }
    }

    private static Object read(Cursor c, int i, Class<?> t) throws IOException, ClassNotFoundException {
        if (t == String.class) {
            return c.getString(i);
        } else if (t == int.class) {
            return c.getInt(i);
        } else if (c.isNull(i)) {
            return null;
        }
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(c.getBlob(i)));
        try {
            return in.readObject();
        } finally {
            in.close();
        }
    }
}
