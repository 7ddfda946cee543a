package unnamed;

import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A cursor whose columns are read by name. A missing column or SQL NULL gives 0 / null; JSON
 * columns (written with toString()) come back as JSON objects, arrays or sets.
 */
public class CursorWrapper extends android.database.CursorWrapper {
    private static final Gson GSON = new Gson();

    public CursorWrapper(Cursor cursor) {
        super(cursor);
    }

    private int column(String name) {
        int index = getColumnIndex(name);
        return index >= 0 && !isNull(index) ? index : -1;
    }

    public int getInt(String name) {
        int index = column(name);
        return index < 0 ? 0 : getInt(index);
    }

    public long getLong(String name) {
        int index = column(name);
        return index < 0 ? 0L : getLong(index);
    }

    public double getDouble(String name) {
        int index = column(name);
        return index < 0 ? 0d : getDouble(index);
    }

    public String getString(String name) {
        int index = column(name);
        return index < 0 ? null : getString(index);
    }

    public JSONObject getJson(String name) {
        String text = getString(name);
        if (text == null) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    public JSONArray getJsonArray(String name) {
        String text = getString(name);
        if (text == null) {
            return null;
        }
        try {
            return new JSONArray(text);
        } catch (JSONException e) {
            return null;
        }
    }

    /** A set written as its toString() ("[1, 2]"); an empty set when the column is empty. */
    public <T> Set<T> getSet(String name, Class<T> type) {
        String text = getString(name);
        if (text == null || text.isEmpty()) {
            return new LinkedHashSet<>();
        }
        Set<T> set = GSON.fromJson(text,
                TypeToken.getParameterized(LinkedHashSet.class, type).getType());
        return set == null ? new LinkedHashSet<>() : set;
    }
}
