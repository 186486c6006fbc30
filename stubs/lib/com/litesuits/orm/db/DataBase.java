// Replacement for lite-orm, which no registry serves: the operations the app uses on its database.
package com.litesuits.orm.db;

public interface DataBase {

    /** Inserts or replaces by the @PrimaryKey field; returns the row id, or -1 on an error. */
    long save(Object entity);

    /** A new instance from the row whose key is id, or null when the table or row is missing. */
    <T> T queryById(long id, Class<T> claxx);

    <T> int deleteAll(Class<T> claxx);
}
