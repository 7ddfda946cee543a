/*
 * SQLite helper whose database file is named after the repository's table and carries the
 * repository's version. The platform calls onCreate for a new database and onUpgrade when the
 * stored version is older, and both calls are passed to the repository.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.braroto.repository.Repository;

public final class RepositoryDbHelper<T extends ContentValuesMapper> extends SQLiteOpenHelper {

  public Repository<T> repository;

  public RepositoryDbHelper(Context context, Repository<T> repository) {
    super(context, repository.getTableName(), null, repository.getVersion());
    this.repository = repository;
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    repository.create(db);
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    repository.migrate(db, oldVersion, newVersion);
  }
}
