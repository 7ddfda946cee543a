/*
 * Stores a pair of integers, a filter type and an id, as one database row and rebuilds the pair
 * from a cursor. Neither column is declared primary, unique or indexed.
 */
package com.braroto.quatavo.db;

import android.content.ContentValues;

import com.braroto.repository.Column;

import unnamed.ContentValuesMapper;
import unnamed.CursorWrapper;
import unnamed.Logger2;
import unnamed.ModuleInfo;

@ModuleInfo(name = "ad_filter", version = 1)
public class AdFilter implements ContentValuesMapper<AdFilter> {
    public static final String TAG = Logger2.tagFor(AdFilter.class);

    @Column(since = 1, type = Column.Type.INTEGER)
    private int filterType;

    @Column(since = 1, type = Column.Type.INTEGER)
    private int id;

    @Override
    public ContentValues toContentValues() {
        // The capacity of two matches the two columns written.
        ContentValues values = new ContentValues(2);
        values.put("filterType", this.filterType);
        values.put("id", this.id);

        return values;
    }

    @Override
    public AdFilter fromCursor(CursorWrapper cursor) {
        setFilterType(cursor.getInt("filterType"));
        setId(cursor.getInt("id"));

        return this;
    }

    public AdFilter() {
    }

    public AdFilter(int filterType, int id) {
        this.filterType = filterType;
        this.id = id;
    }

    public int getFilterType() {
        return filterType;
    }

    public int getId() {
        return id;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public void setId(int id) {
        this.id = id;
    }
}
