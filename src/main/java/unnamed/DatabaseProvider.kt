/*
 * Function object returning MainDatabase.createDatabase(), usable as a lazy initializer.
 */
package unnamed

import com.quatavo.data.local.database.MainDatabase

class DatabaseProvider : () -> MainDatabase {
    override fun invoke(): MainDatabase = MainDatabase.createDatabase()
}
