/*
 * Maps a view template, made of an integer id and a JSON array of content, between Gson JSON and a
 * database row. toContentValues writes the array as its JSON text, and fromCursor reads it back
 * into this same instance.
 */
package com.braroto.quatavo.ads.model.render.template;

import android.content.ContentValues;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.braroto.quatavo.model.GlobalParcelable;
import com.braroto.quatavo.util.GsonUtils;
import com.braroto.repository.Column;

import org.json.JSONArray;

import unnamed.ContentValuesMapper;
import unnamed.CursorWrapper;
import unnamed.Logger2;
import unnamed.ModuleInfo;

@ModuleInfo(name = "view_template", version = 1)
public class ViewTemplate extends GlobalParcelable implements ContentValuesMapper<ViewTemplate> {
    public static final String TAG = Logger2.tagFor(ViewTemplate.class);

    @Column(primary = true, since = 1, type = Column.Type.INTEGER)
    @SerializedName("id")
    private int id;

    /**
     * Gson reads and writes this field through GsonUtils.JSONArrayAdapter, while the table keeps
     * it as a TEXT column.
     */
    @Column(since = 1, type = Column.Type.TEXT)
    @SerializedName("content")
    @JsonAdapter(GsonUtils.JSONArrayAdapter.class)
    private JSONArray content;

    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("id", id);
        // A null array is stored as a null column, so toString is never called on null.
        values.put("content", content != null ? content.toString() : null);

        return values;
    }

    @Override
    public ViewTemplate fromCursor(CursorWrapper cursor) {
        setId(cursor.getInt("id"));
        setContent(cursor.getJsonArray("content"));
        return this;
    }

    public JSONArray getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public void setContent(JSONArray content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }
}
