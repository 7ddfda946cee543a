/*
 * SQLite open helper for a single key/value table. onCreate makes the table, and an upgrade drops
 * it and creates it again.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The "nbt_lockscreen" database of DataManager: one key/value table "data". */
public class DataDbHelper extends SQLiteOpenHelper {
    public static final String NAME = "nbt_lockscreen";
    public static final int VERSION = 1;

    public DataDbHelper(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS data (key TEXT PRIMARY KEY, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards every stored pair rather than migrating it.
        db.execSQL("DROP TABLE IF EXISTS data");
        onCreate(db);
    }
}
