/*
 * Builds the notification center database as "notification_center.db" with the 1-to-2 migration
 * registered. The object doubles as the lazy initializer that
 * NotificationCenterDatabase.getInstance uses.
 */
package com.quatavo.data.local.notification

import androidx.room.Room
import com.quatavo.MainApplication

object NotificationCenterDatabaseFactory: () -> NotificationCenterDatabase {
    override fun invoke(): NotificationCenterDatabase {
        return Room
            .databaseBuilder(
                MainApplication.getInstance(),
                NotificationCenterDatabase::class.java,
                "notification_center.db"
            )
            .addMigrations(NotificationCenterDatabase.migration1To2)
            .build()
    }
}
