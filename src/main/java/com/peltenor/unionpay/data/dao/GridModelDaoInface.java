/*
 * Declares the storage operations for cached grid entries: add one GridModel, and delete or update
 * rows matched by a where clause whose ? placeholders are bound from the string array. Rows are
 * read back as column-name to value maps, either one row or many, and the whole table can be
 * emptied.
 */
package com.peltenor.unionpay.data.dao;

import android.content.ContentValues;

import com.peltenor.unionpay.data.model.GridModel;

import java.util.List;
import java.util.Map;

public interface GridModelDaoInface {

    public boolean addCache(GridModel userchannel);

    public boolean deleteCache(String where, String[] whereValue);

    public boolean updateCache(ContentValues values, String where,
                               String[] whereValue);

    public Map<String, String> viewCache(String selection,
                                         String[] selectionArgs);

    public void clearFeedTable();

    public List<Map<String, String>> listCache(String selection,
                                               String[] selectionArgs);

}
