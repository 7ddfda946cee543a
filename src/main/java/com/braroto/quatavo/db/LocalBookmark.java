/*
 * Records a bookmark state for one resource, keyed by its string resourceId, with an integer
 * status and a source. The module is at version 2, and sourceFrom is the only column marked since
 * version 2.
 */
package com.braroto.quatavo.db;

import android.content.ContentValues;

import com.braroto.repository.Column;

import unnamed.ContentValuesMapper;
import unnamed.CursorWrapper;
import unnamed.ModuleInfo;

@ModuleInfo(name = "local_bookmark", version = 2)
public class LocalBookmark implements ContentValuesMapper<LocalBookmark> {
    @Column(since = 1, type = Column.Type.TEXT, primary = true)
    private String resourceId;

    @Column(since = 1, type = Column.Type.INTEGER)
    private int status;

    /**
     * Added in module version 2; fromCursor reads it like the other columns.
     */
    @Column(since = 2, type = Column.Type.INTEGER)
    private int sourceFrom;

    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("resourceId", this.resourceId);
        values.put("status", this.status);
        values.put("sourceFrom", this.sourceFrom);

        return values;
    }

    @Override
    public LocalBookmark fromCursor(CursorWrapper cursor) {
        setResourceId(cursor.getString("resourceId"));
        setStatus(cursor.getInt("status"));
        setSourceFrom(cursor.getInt("sourceFrom"));

        return this;
    }

    public LocalBookmark() {
    }

    /**
     * Leaves sourceFrom at 0, so toContentValues writes 0 for it unless setSourceFrom is called.
     */
    public LocalBookmark(String resourceId, int status) {
        this.resourceId = resourceId;
        this.status = status;
    }

    public String getResourceId() {
        return resourceId;
    }

    public int getSourceFrom() {
        return sourceFrom;
    }

    public int getStatus() {
        return status;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setSourceFrom(int sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
