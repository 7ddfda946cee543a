package unnamed;

import android.database.Cursor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Reads the current row of a cursor by column name (the model classes' fromCursor). A column the
 * row lacks reads as 0 or null, so rows of an older schema still load.
 */
public class CursorWrapper {
    private final Cursor cursor;

    public CursorWrapper(Cursor cursor) {
        this.cursor = cursor;
    }

    private int index(String column) {
        return cursor.getColumnIndex(column);
    }

    public int getInt(String column) {
        int i = index(column);
        return i < 0 || cursor.isNull(i) ? 0 : cursor.getInt(i);
    }

    public long getLong(String column) {
        int i = index(column);
        return i < 0 || cursor.isNull(i) ? 0L : cursor.getLong(i);
    }

    public float getFloat(String column) {
        int i = index(column);
        return i < 0 || cursor.isNull(i) ? 0f : cursor.getFloat(i);
    }

    public double getDouble(String column) {
        int i = index(column);
        return i < 0 || cursor.isNull(i) ? 0d : cursor.getDouble(i);
    }

    public String getString(String column) {
        int i = index(column);
        return i < 0 || cursor.isNull(i) ? null : cursor.getString(i);
    }

    public byte[] getBlob(String column) {
        int i = index(column);
        return i < 0 || cursor.isNull(i) ? null : cursor.getBlob(i);
    }

    /** A JSON object stored as its text; null when empty or not JSON. */
    public JSONObject getJson(String column) {
        String text = getString(column);
        if (text == null || text.isEmpty()) return null;
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    public JSONArray getJsonArray(String column) {
        String text = getString(column);
        if (text == null || text.isEmpty()) return null;
        try {
            return new JSONArray(text);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * A set stored as its toString() text, e.g. "[1, 2, 3]"; elements are read as the given
     * class (Integer, Long, Double or String). Empty when the column is empty.
     */
    @SuppressWarnings("unchecked")
    public <E> Set<E> getSet(String column, Class<E> type) {
        Set<E> set = new LinkedHashSet<>();
        String text = getString(column);
        if (text == null) return set;
        text = text.trim();
        if (text.startsWith("[") && text.endsWith("]")) text = text.substring(1, text.length() - 1);
        for (String part : text.split(",")) {
            String item = part.trim();
            if (item.isEmpty()) continue;
            Object value;
            if (type == Integer.class) value = Integer.valueOf(item);
            else if (type == Long.class) value = Long.valueOf(item);
            else if (type == Double.class) value = Double.valueOf(item);
            else value = item;
            set.add((E) value);
        }
        return set;
    }
}
