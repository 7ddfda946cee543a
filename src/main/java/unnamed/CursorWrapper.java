package unnamed;

import android.database.Cursor;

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
}
