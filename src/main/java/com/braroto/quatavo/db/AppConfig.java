/*
 * Holds one named configuration setting as a name and string value pair. It maps that pair to and
 * from both a database row and Gson JSON.
 */
package com.braroto.quatavo.db;

import android.content.ContentValues;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.braroto.quatavo.util.GsonUtils;
import com.braroto.repository.Column;

import unnamed.ContentValuesMapper;
import unnamed.CursorWrapper;
import unnamed.Logger2;
import unnamed.ModuleInfo;

@ModuleInfo(name = "app_config", version = 1)
public class AppConfig implements ContentValuesMapper<AppConfig> {
    public static final String TAG = Logger2.tagFor(AppConfig.class);

    /**
     * Declared unique, giving one row per setting name.
     */
    @Column(unique = true, since = 1, type = Column.Type.TEXT)
    @SerializedName("name")
    private String name;

    /**
     * Gson reads this through GsonUtils.ForceStringAdapter, while the column stores plain text.
     */
    @Column(since = 1, type = Column.Type.TEXT)
    @SerializedName("value")
    @JsonAdapter(GsonUtils.ForceStringAdapter.class)
    private String value;

    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues(2);
        values.put("name", this.name);
        values.put("value", this.value);

        return values;
    }

    @Override
    public AppConfig fromCursor(CursorWrapper cursor) {
        setName(cursor.getString("name"));
        setValue(cursor.getString("value"));

        return this;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
