/*
 * Keeps one cached store per model class over a single shared SQLite database, with a
 * module_versions table that records each model table's version. of() opens the database on first
 * use, builds a store for a class and runs prepare once; prepare creates or migrates the table, or
 * leaves it, and then records the class's current version. The save, update, delete, count and
 * query methods each fetch the open database and act on that class's table. Rows become objects by
 * calling fromCursor on a fresh instance. closeAll drops the database and every cached store.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.braroto.repository.Column;
import com.braroto.repository.Repository;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's local SQLite store: one table per model class (a ContentValuesMapper annotated with
 * ModuleInfo, columns by Column). A table is created on first use of its class and migrated
 * (Repository.migrate) when the class's ModuleInfo version is newer than the one recorded.
 * Where clauses and orders are SQL fragments written by the callers.
 */
public class BookmarkStore<T extends ContentValuesMapper> {
    public static final String DATABASE_NAME = "bookmark.db";
    private static final String VERSIONS_TABLE = "module_versions";

    /**
     * Shared by every store; null until the first of() and null again after closeAll.
     */
    private static Helper helper;
    /**
     * One store per model class, so prepare runs once per class while the database stays open.
     */
    private static final Map<Class<?>, BookmarkStore<?>> stores = new HashMap<>();

    private final Class<T> type;
    private final Repository<T> repository;
    /**
     * The column that update matches rows on; null when the class has neither a primary nor a
     * unique column.
     */
    private final String keyColumn;

    private BookmarkStore(Class<T> type) {
        this.type = type;
        this.repository = new Repository<>(type);
        this.keyColumn = findKeyColumn(type);
    }

    /**
     * Synchronized so that two threads cannot open the helper or build and prepare the same store
     * twice.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T extends ContentValuesMapper> BookmarkStore<T> of(Context context, Class<T> type) {
        if (helper == null) {
            helper = new Helper(context.getApplicationContext());
        }
        BookmarkStore<T> store = (BookmarkStore<T>) stores.get(type);
        if (store == null) {
            store = new BookmarkStore<>(type);
            // Prepared before caching, so a failing prepare leaves nothing cached and the next
            // call tries again.
            store.prepare(helper.getWritableDatabase());
            stores.put(type, store);
        }
        return store;
    }

    public static <T extends ContentValuesMapper> BookmarkStore<T> getRepository(Context context, Class<T> type) {
        return of(context, type);
    }

    /** Closes the database; the next of() opens it again (tests, sign-out). */
    public static synchronized void closeAll() {
        if (helper != null) {
            helper.close();
        }
        helper = null;
        // Clearing the cache makes the next of() prepare each table again against the reopened
        // database.
        stores.clear();
    }

    /**
     * Walks the class, then its superclasses. The first primary column found is returned at once,
     * and otherwise the first unique one. For example, a subclass with a unique field code over a
     * superclass with a primary field id gives id, because code is only remembered. A Column with
     * an empty name uses the field's name.
     */
    private static String findKeyColumn(Class<?> type) {
        String unique = null;
        for (Class<?> k = type; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field field : k.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column == null) continue;
                String name = column.name().isEmpty() ? field.getName() : column.name();
                if (column.primary()) return name;
                if (column.unique() && unique == null) unique = name;
            }
        }
        return unique;
    }

    /**
     * Decides by the recorded version. With no recorded version and no table, the table is
     * created; with no recorded version but an existing table, it is migrated from 0. A lower
     * recorded version migrates from that version, and an equal or higher one does nothing. With
     * recorded 2 and class version 3, migrate(db, 2, 3) runs. The class's current version is then
     * written over any earlier row for the table.
     */
    private void prepare(SQLiteDatabase db) {
        String table = repository.getTableName();
        Integer recorded = null;
        try (Cursor c = db.rawQuery("SELECT version FROM " + VERSIONS_TABLE + " WHERE name = ?", new String[]{table})) {
            if (c.moveToFirst()) recorded = c.getInt(0);
        }
        if (recorded == null) {
            boolean exists;
            try (Cursor c = db.rawQuery("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table})) {
                exists = c.moveToFirst();
            }
            if (exists) {
                repository.migrate(db, 0, repository.getVersion());
            } else {
                repository.create(db);
            }
        } else if (recorded < repository.getVersion()) {
            repository.migrate(db, recorded, repository.getVersion());
        }
        ContentValues values = new ContentValues();
        values.put("name", table);
        values.put("version", repository.getVersion());
        db.insertWithOnConflict(VERSIONS_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private SQLiteDatabase db() {
        // After closeAll the helper is null, so a store kept from before throws here until of()
        // opens the database again.
        return helper.getWritableDatabase();
    }

    private String table() {
        return repository.getTableName();
    }

    private T newItem() {
        try {
            // T needs an accessible no-argument constructor; without one every query fails with
            // IllegalStateException.
            return type.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("no default constructor: " + type.getName(), e);
        }
    }

    /** Inserts the item, replacing the row that has the same key. */
    public long save(T item) {
        return db().insertWithOnConflict(table(), null, item.toContentValues(), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void saveAll(List<? extends T> items) {
        SQLiteDatabase db = db();
        // One transaction covers the whole list: an exception from any save skips
        // setTransactionSuccessful, so endTransaction rolls back every row.
        db.beginTransaction();
        try {
            for (T item : items) save(item);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public long insert(T item) {
        // Unlike save, this does not replace a row on a key conflict; SQLiteDatabase.insert
        // returns -1 instead.
        return db().insert(table(), null, item.toContentValues());
    }

    /** Updates the row with the item's key (its primary or unique column); 0 rows without one. */
    public int update(T item) {
        ContentValues values = item.toContentValues();
        if (keyColumn == null || !values.containsKey(keyColumn)) return 0;
        return db().update(table(), values, keyColumn + " = ?", new String[]{values.getAsString(keyColumn)});
    }

    public int delete(String where) {
        // where is raw SQL with no bound arguments; null deletes every row.
        return db().delete(table(), where, null);
    }

    public int deleteAll() {
        return db().delete(table(), null, null);
    }

    public int clear() {
        return deleteAll();
    }

    public long count(String where) {
        try (Cursor c = db().rawQuery("SELECT COUNT(*) FROM " + table() + (where == null ? "" : " WHERE " + where), null)) {
            return c.moveToFirst() ? c.getLong(0) : 0;
        }
    }

    public boolean exists(String where) {
        return count(where) > 0;
    }

    /** The sum of a column (or expression) over the matching rows; 0 when none match. */
    public float sum(String column, String where) {
        try (Cursor c = db().rawQuery("SELECT SUM(" + column + ") FROM " + table() + (where == null ? "" : " WHERE " + where), null)) {
            // SUM gives NULL when no row matches, and the isNull check turns that into 0. Values
            // are read as double and narrowed to float, so rows holding 1.5 and 2 give 3.5f.
            return c.moveToFirst() && !c.isNull(0) ? (float) c.getDouble(0) : 0f;
        }
    }

    @SuppressWarnings("unchecked")
    public List<T> query(String where, String orderBy) {
        List<T> items = new ArrayList<>();
        try (Cursor c = db().query(table(), null, where, null, null, null, orderBy)) {
            // The same wrapper is passed to fromCursor for every row while moveToNext advances the
            // cursor beneath it.
            CursorWrapper row = new CursorWrapper(c);
            while (c.moveToNext()) {
                items.add((T) newItem().fromCursor(row));
            }
        }
        return items;
    }

    public List<T> findAllOrdered(String where, String orderBy) {
        return query(where, orderBy);
    }

    public List<T> findWhere(String where) {
        return query(where, null);
    }

    public List<T> findAll() {
        return query(null, null);
    }

    public List<T> getAll() {
        return findAll();
    }

    public T findFirstOrdered(String where, String orderBy) {
        // Loads every matching row and returns the first, or null when none match.
        List<T> items = query(where, orderBy);
        return items.isEmpty() ? null : items.get(0);
    }

    public T findFirst(String where) {
        return findFirstOrdered(where, null);
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            // Database version 1; the model tables are not made here but by prepare, using the
            // module_versions rows.
            super(context, DATABASE_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // IF NOT EXISTS lets onUpgrade rerun this without failing on an existing table.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + VERSIONS_TABLE + " (name TEXT PRIMARY KEY, version INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            onCreate(db);
        }
    }
}
