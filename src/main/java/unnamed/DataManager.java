/*
 * Stores string values by key in a SQLite table named data, reached through a lazily created
 * singleton. Typed getters and setters convert booleans and longs to and from text. If opening the
 * database throws, the constructor logs, deletes the database file and opens again; a second
 * failure escapes the constructor.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

public class DataManager {

    public SQLiteDatabase database;
    public static DataManager instance;

    public DataManager(Context context) {
        SQLiteOpenHelper dbHelper = new DataDbHelper(context.getApplicationContext());

        try {
            database = dbHelper.getWritableDatabase();

        } catch (Exception e){
            Logger2.d("DataManager", "error=%s", e.getMessage());
            deleteOldDatabase(context);
            database = dbHelper.getWritableDatabase();
        }
    }

    public synchronized static DataManager getInstance(Context context) {
        // Synchronized so two threads cannot both build an instance; only the first call's context
        // is used, and later ones are ignored.
        if (instance == null) {
            instance = new DataManager(context);
        }

        return instance;
    }

    public final void deleteOldDatabase(Context context){
        try {
            File database = context.getDatabasePath("nbt_lockscreen");
            if (database.exists()){
                database.delete();
            }

        } catch (Exception e) {
            Logger2.d("DataManager", "error=%s", e.getMessage());
        }
    }

    /**
     * A missing key yields def, as does a lookup that throws. Any other stored value is parsed
     * with Boolean.parseBoolean.
     */
    public boolean getBoolean(String key, boolean def){
        try {
            String value = getValue(key);
            if (value == null) {
                return def;
            }
            // Text other than a case-insensitive true, such as yes, returns false, not def.
            return Boolean.parseBoolean(value);
        } catch (Exception e) {
            Logger2.d("DataManager", "error=%s", e.getMessage());
            return def;
        }
    }

    public boolean getBooleanDefaultFalse(String key){
        return getBoolean(key, false);
    }

    public long getLong(String key, long def){
        try {
            String value = getValue(key);
            // A missing key gives null, and Long.valueOf(null) throws NumberFormatException, so
            // the catch returns def. Stored "42" comes back as 42, and "abc" gives def.
            return Long.valueOf(value);
        } catch (Exception e) {
            Logger2.d("DataManager", "error=%s", e.getMessage());
            return def;
        }
    }

    public long getLongDefaultZero(String key){
        return getLong(key, 0L);
    }

    public boolean putBoolean(String key, boolean value){
        String old = String.valueOf(value);
        return putValue(key, old);
    }

    public boolean putLong(String key, long value){
        String old = String.valueOf(value);
        return putValue(key, old);
    }

    public final boolean putValue(String key, String value){
        long rowId;
        ContentValues values = new ContentValues(2);
        values.put("key", key);
        values.put("value",value);
        // replace inserts the row or replaces one it conflicts with; it returns -1 on error, which
        // becomes false.
        rowId = database.replace("data", null, values);
        return !(rowId == -1);
    }

    public final String getValue(String key){
        Cursor cursor = null;
        String result;
        try {
            // bound argument; a null key is looked up as the text "null"
            String[] args = new String[] {String.valueOf(key)};
            cursor = database.query("data", null, "key = ?", args, null, null, null, "1");
            // A new cursor starts before the first row, so moveToNext reads the first match; the
            // limit of 1 means at most one row comes back.
            if (cursor.moveToNext()) {
                int index = cursor.getColumnIndexOrThrow("value");
                result = cursor.getString(index);
            } else {
                result = null;
            }

            return result;
        } finally {
            // cursor is still null if query throws, so this guard avoids a second exception in the
            // finally block.
            if (cursor != null){
                cursor.close();
            }
        }
    }
}
