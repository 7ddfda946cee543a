/*
 * Declares the Room database behind the notification center, with a single notification table at
 * schema version 2. The companion object serves one lazily built instance, created by
 * NotificationCenterDatabaseFactory on first access. It also holds the migration that factory
 * registers, which upgrades version 1 files without losing rows.
 */
package com.quatavo.data.local.notification

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import unnamed.NotificationDao
import unnamed.NotificationEntity

@Database(
    entities = [NotificationEntity::class],
    version = 2
)
abstract class NotificationCenterDatabase : RoomDatabase() {
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls to getInstance still
         * build only one database.
         */
        private val lazyDatabase = lazy(NotificationCenterDatabaseFactory)
        val migration1To2: Migration = Migration1To2()

        fun getInstance() = lazyDatabase.value
    }

    abstract fun notificationDao(): NotificationDao

    private class Migration1To2 : Migration(1, 2) {
        /**
         * Existing rows get notificationId -1 because the column is NOT NULL; notificationTag is
         * nullable, so old rows hold null.
         */
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE notification ADD COLUMN notificationId INTEGER NOT NULL DEFAULT -1")
            database.execSQL("ALTER TABLE notification ADD COLUMN notificationTag TEXT")
        }
    }
}
