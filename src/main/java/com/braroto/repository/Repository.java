/*
 * Builds and maintains one SQLite table from a model class. The constructor reads the class's
 * ModuleInfo annotation and collects every Column-annotated field into a name-to-column map.
 * create, drop, recreate and migrate turn that map into DDL statements. The map is shared by all
 * statement builders and stays fixed after construction. migrate adds columns introduced after the
 * old schema version and falls back to recreate on any error, which discards existing rows.
 */
package com.braroto.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ContentValuesMapper;
import unnamed.ModuleInfo;

public final class Repository<T extends ContentValuesMapper> {
    private final ModuleInfo table;

    private final Class<T> type;

    private final Map<String, Column> columns;

    public Repository(Class<T> type) {
        this.type = type;
        // The model class must carry ModuleInfo. Without it the table is null and every method
        // that reads the table name fails.
        this.table = type.getAnnotation(ModuleInfo.class);
        this.columns = new HashMap<String, Column>();

        Class<T> klass = type;

        // The walk goes from the class up through its superclasses, and the first field seen under
        // a name wins. A subclass column therefore overrides a parent column of the same name.
        while ((Class<?>) klass != Object.class) {
            for (Field field : klass.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class)) {
                    Column column = field.getAnnotation(Column.class);
                    String name;

                    if (TextUtils.isEmpty(column.name())) {
                        name = field.getName();
                    } else {
                        name = column.name();
                    }

                    if (!this.columns.containsKey(name))
                        this.columns.put(name, column);
                }
            }

            klass = (Class<T>) klass.getSuperclass();
        }
    }

    private String buildAddColumnSql(String name, String type, String defaults) {
        // The default text is inserted verbatim, so ("note", "TEXT", "'x'") on table t gives ALTER
        // TABLE t ADD COLUMN note TEXT DEFAULT 'x', and a text default must carry its own quotes.
        if (TextUtils.isEmpty(defaults))
            return String.format("ALTER TABLE %s ADD COLUMN %s %s", new Object[]{this.table.name(), name, type});
        return String.format("ALTER TABLE %s ADD COLUMN %s %s DEFAULT %s", new Object[]{this.table.name(), name, type, defaults});
    }

    private String buildDropSql(String tableName) {
        return String.format("DROP TABLE IF EXISTS %s", new Object[]{tableName});
    }

    private String buildIndexName(String tableName, String columnName, boolean unique) {
        // For table "ad" and column "id" this gives "ad_id_uidx" when unique and "ad_id_idx"
        // otherwise.
        if (unique)
            return String.format("%s_%s_uidx", new Object[]{tableName, columnName});
        return String.format("%s_%s_idx", new Object[]{tableName, columnName});
    }

    private String buildIndexSql(String columnName, boolean unique) {
        if (unique)
            return String.format("\nCREATE UNIQUE INDEX %s ON %s(%s);\n", new Object[]{buildIndexName(this.table.name(), columnName, true), this.table.name(), columnName});
        return String.format("\nCREATE INDEX %s ON %s(%s);\n", new Object[]{buildIndexName(this.table.name(), columnName, false), this.table.name(), columnName});
    }

    private String[] buildCreateSql(String tableName) {
        ArrayList<String> statements = new ArrayList();
        StringBuilder builder = new StringBuilder("CREATE TABLE ");
        builder.append(tableName);
        builder.append('(');

        // Column order follows HashMap iteration, not the order the fields are declared in.
        for (Map.Entry<String, Column> entry : this.columns.entrySet()) {
            String key = (String) entry.getKey();
            Column column = (Column) entry.getValue();
            String type = column.type().toString();
            String defaults = column.defaults();

            builder.append("\n\t");
            builder.append(key);
            builder.append(' ');
            builder.append(type);
            if (column.primary())
                builder.append(" PRIMARY KEY");
            if (column.autoIncreament())
                builder.append(" AUTOINCREMENT");
            if (!column.nullable())
                builder.append(" NOT NULL");
            if (!TextUtils.isEmpty(defaults)) {
                builder.append(" DEFAULT ");
                builder.append(defaults);
            }
            builder.append(',');
        }

        // Drops the comma after the last column definition before the closing parenthesis.
        if (builder.lastIndexOf(",") == builder.length() - 1)
            builder.deleteCharAt(builder.length() - 1);
        builder.append("\n);");
        statements.add(builder.toString());

        for (Map.Entry<String, Column> entry : this.columns.entrySet()) {
            String key = (String) entry.getKey();
            Column column = (Column) entry.getValue();
            // A unique column gets only the unique index, and its indexed flag is then ignored.
            if (column.unique()) {
                statements.add(buildIndexSql(key, true));
                continue;
            }
            if (column.indexed())
                statements.add(buildIndexSql(key, false));
        }
        // The list always holds at least the CREATE TABLE statement, so the result has exactly one
        // entry per statement.
        return (String[]) statements.toArray(new String[1]);
    }

    public boolean hasColumn(SQLiteDatabase database, String columnName) {
        Cursor cursor = null;
        try {
            // LIMIT 0 returns no rows but still exposes the column names. A missing table or any
            // other failure counts as the column being absent.
            cursor = database.rawQuery("SELECT * FROM " + this.table.name() + " LIMIT 0", null);
            return (cursor.getColumnIndex(columnName) != -1);
        } catch (Exception exception) {
            return false;
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    public void create(SQLiteDatabase database) {
        String[] statements = buildCreateSql(this.table.name());
        int i = statements.length;
        int index = 0;
        while (index < i) {
            // Statements run in list order, so the table exists before its indexes are created.
            database.execSQL(statements[index]);
            index++;
        }
    }

    public void drop(SQLiteDatabase database) {
        String dropSql = buildDropSql(this.table.name());
        database.execSQL(dropSql);
    }

    public void recreate(SQLiteDatabase database) {
        // Drop and create share one transaction, which is marked successful only after both have
        // run.
        database.beginTransaction();
        try {
            drop(database);
            create(database);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public void migrate(SQLiteDatabase database, int oldVersion, int newVersion) {
        try {
            for (Map.Entry<String, Column> entry : this.columns.entrySet()) {
                String key = (String) entry.getKey();
                Column column = (Column) entry.getValue();
                String type = column.type().toString();
                String defaults = column.defaults().toString();
                // 이전 버전 이후에 추가된 컬럼 중 테이블에 없는 것만 추가한다.
                if (column.since() > oldVersion && !hasColumn(database, key)) {
                    // With oldVersion 2, a column declared since 3 that the table lacks is added,
                    // while one declared since 2 is assumed to be present.
                    database.execSQL(buildAddColumnSql(key, type, defaults));
                    // SQLite cannot add a UNIQUE column, so it gets the same index create makes.
                    if (column.unique())
                        database.execSQL(buildIndexSql(key, true));
                    else if (column.indexed())
                        database.execSQL(buildIndexSql(key, false));
                }
            }
        } catch (Exception exception) {
            // Any failure while adding columns drops and rebuilds the table, losing its rows,
            // rather than leaving it half migrated.
            recreate(database);
        }
    }

    public String getTableName() {
        return this.table.name();
    }

    public int getVersion() {
        // Read from the model's ModuleInfo annotation, the same source as the table name.
        return this.table.version();
    }
}
