package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Lumberjack event queue: events wait in SQLite until LumberjackTracker posts them in batches of
 * LumberjackConfig.getBulkUploadLimit().
 */
public class AnalyticsStorage {

    public enum StorageEventType {
        EVENTS("events");

        private final String tableName;

        StorageEventType(String tableName) {
            this.tableName = tableName;
        }

        public String getName() {
            return tableName;
        }
    }

    private static final String DATABASE_NAME = "lumberjack";
    private static final int DATABASE_VERSION = 1;
    private static final String KEY_DATA = "data";
    private static final String KEY_CREATED_AT = "created_at";

    private final Context context;
    private final LumberjackConfig config;
    private final SQLiteOpenHelper helper;

    public AnalyticsStorage(Context context) {
        this.context = context.getApplicationContext();
        this.config = LumberjackConfig.getInstance(context);
        this.helper = new SQLiteOpenHelper(this.context, DATABASE_NAME, null, DATABASE_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (StorageEventType type : StorageEventType.values()) {
                    db.execSQL("CREATE TABLE " + type.getName() + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                            + KEY_DATA + " TEXT NOT NULL, " + KEY_CREATED_AT + " INTEGER NOT NULL)");
                    db.execSQL("CREATE INDEX time_idx_" + type.getName() + " ON " + type.getName() + " (" + KEY_CREATED_AT + ")");
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                for (StorageEventType type : StorageEventType.values()) {
                    db.execSQL("DROP TABLE IF EXISTS " + type.getName());
                }
                onCreate(db);
            }
        };
    }

    /**
     * Stores one event. Returns the number of stored events of that type, -2 when the database is
     * over its size limit (the caller then flushes), or -1 on a database error.
     */
    public synchronized int insertEvent(JSONObject event, StorageEventType type) {
        if (context.getDatabasePath(DATABASE_NAME).length() > config.getMinimumDatabaseLimit()) {
            return -2;
        }
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(KEY_DATA, event.toString());
            values.put(KEY_CREATED_AT, System.currentTimeMillis());
            db.insert(type.getName(), null, values);
            try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + type.getName(), null)) {
                return cursor.moveToFirst() ? cursor.getInt(0) : -1;
            }
        } catch (SQLiteException e) {
            return -1;
        }
    }

    /** Drops the events stored before the given time (ms). */
    public synchronized void purgeOlderThan(long time, StorageEventType type) {
        try {
            helper.getWritableDatabase().delete(type.getName(), KEY_CREATED_AT + " <= ?", new String[]{String.valueOf(time)});
        } catch (SQLiteException e) {
            // an unreadable database is left to the next purge
        }
    }

    /** Drops the events up to and including the given id (the last id of a posted batch). */
    public synchronized void removeBatch(String lastId, StorageEventType type) {
        try {
            helper.getWritableDatabase().delete(type.getName(), "_id <= ?", new String[]{lastId});
        } catch (SQLiteException e) {
            // the batch is posted again next time
        }
    }

    public synchronized void clearAll() {
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            for (StorageEventType type : StorageEventType.values()) {
                db.delete(type.getName(), null, null);
            }
        } catch (SQLiteException e) {
            context.deleteDatabase(DATABASE_NAME);
        }
    }

    /** The oldest batch of events: {last id, JSON array of the events, count}; null when there is none. */
    public String[] peekBatch() {
        return nextBatch(StorageEventType.EVENTS);
    }

    public synchronized String[] nextBatch(StorageEventType type) {
        try (Cursor cursor = helper.getReadableDatabase().rawQuery(
                "SELECT _id, " + KEY_DATA + " FROM " + type.getName() + " ORDER BY _id ASC LIMIT ?",
                new String[]{String.valueOf(config.getBulkUploadLimit())})) {
            JSONArray events = new JSONArray();
            String lastId = null;
            while (cursor.moveToNext()) {
                if (cursor.isLast()) {
                    lastId = cursor.getString(0);
                }
                try {
                    events.put(new JSONObject(cursor.getString(1)));
                } catch (JSONException e) {
                    // a damaged row is skipped and removed with its batch
                }
            }
            if (lastId == null) {
                return null;
            }
            return new String[]{lastId, events.toString(), String.valueOf(events.length())};
        } catch (SQLiteException e) {
            return null;
        }
    }
}
