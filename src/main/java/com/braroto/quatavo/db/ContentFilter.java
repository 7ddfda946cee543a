/*
 * Limits how many times a piece of content may be shown and lets it be blocked, with one row per
 * content id. initialize copies the id and view limit from a Content and inserts the row with one
 * view already counted. incrementViewCount and saveEnableBlock change one field and write the row
 * back with update. canView decides from the in-memory fields alone and touches no storage.
 */
package com.braroto.quatavo.db;

import android.content.ContentValues;
import android.content.Context;

import com.braroto.quatavo.ads.model.render.content.Content;
import com.braroto.repository.Column;

import unnamed.BookmarkStore;
import unnamed.ContentValuesMapper;
import unnamed.CursorWrapper;
import unnamed.Logger2;
import unnamed.ModuleInfo;

@ModuleInfo(name = "content_filter", version = 1)
public class ContentFilter implements ContentValuesMapper<ContentFilter> {
    public static final String TAG = Logger2.tagFor(ContentFilter.class);

    @Column(primary = true, since = 1, type = Column.Type.INTEGER)
    private int id;

    /**
     * Used as a flag: canView checks only for the value 1.
     */
    @Column(since = 1, type = Column.Type.INTEGER)
    private int enableBlock;

    @Column(since = 1, type = Column.Type.INTEGER)
    private int currentViewCount;

    @Column(since = 1, type = Column.Type.INTEGER)
    private int maxViewCount;

    @Override
    public ContentValues toContentValues() {
        // The capacity of two is a starting size; all four columns are still written.
        ContentValues values = new ContentValues(2);
        values.put("id", this.id);
        values.put("enableBlock", this.enableBlock);
        values.put("currentViewCount", this.currentViewCount);
        values.put("maxViewCount", this.maxViewCount);

        return values;
    }

    @Override
    public ContentFilter fromCursor(CursorWrapper cursor) {
        setId(cursor.getInt("id"));
        setEnableBlock(cursor.getInt("enableBlock"));
        setCurrentViewCount(cursor.getInt("currentViewCount"));
        setMaxViewCount(cursor.getInt("maxViewCount"));
        return this;
    }

    /**
     * Counts the view before writing, so the stored row already includes it.
     */
    public void incrementViewCount(Context context) {
        setCurrentViewCount(this.currentViewCount + 1);
        BookmarkStore.getRepository(context, ContentFilter.class).update(this);
    }

    public void initialize(Context context, Content content) {
        setId(content.getId());
        setEnableBlock(0);
        // The view that triggers initialization counts as the first, so the count starts at 1
        // rather than 0.
        setCurrentViewCount(1);
        setMaxViewCount(content.getMaxViewCount());

        BookmarkStore.getRepository(context, ContentFilter.class).insert(this);
    }

    /**
     * Returns false when blocking is on and any view is counted, or when the count has reached the
     * limit. Example: with maxViewCount 3, initialize gives a count of 1 and canView returns true;
     * after two increments the count is 3 and it returns false. A maxViewCount of 0 or less always
     * gives false.
     */
    public boolean canView() {
        if (this.enableBlock == 1 && this.currentViewCount > 0) {
            return false;
        }

        if (this.currentViewCount >= this.maxViewCount) {
            return false;
        }

        return true;
    }

    /**
     * Since initialize starts the count at 1, saving 1 here makes canView return false from then
     * on for a filter made that way.
     */
    public void saveEnableBlock(Context context, int enableBlock) {
        setEnableBlock(enableBlock);
        BookmarkStore.getRepository(context, ContentFilter.class).update(this);
    }

    public int getCurrentViewCount() {
        return currentViewCount;
    }

    public int getId() {
        return id;
    }

    public void setCurrentViewCount(int currentViewCount) {
        this.currentViewCount = currentViewCount;
    }

    public void setEnableBlock(int enableBlock) {
        this.enableBlock = enableBlock;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMaxViewCount(int maxViewCount) {
        this.maxViewCount = maxViewCount;
    }
}
