/*
 * Declares the app's main Room database, which holds six entity tables, registers two type
 * converter classes and exposes three DAOs. createDatabase builds it on the application context as
 * the file "csld_main.db". It uses a destructive fallback: if the stored schema version has no
 * matching migration, Room drops and recreates the tables, so the local data in them is lost.
 */
package com.quatavo.data.local.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.quatavo.MainApplication
import unnamed.Converters
import unnamed.ForecastSource
import unnamed.FrameTypeConverter
import unnamed.LiveTileDao
import unnamed.LiveTileEntity
import unnamed.LiveTileRollingBoardEntity
import unnamed.LiveTileTimestamp
import unnamed.MicroInteraction2
import unnamed.MicroInteractionDao
import unnamed.QuickLauncherDao
import unnamed.QuickLauncherEntity

@TypeConverters(Converters::class, FrameTypeConverter::class)
@Database(entities = [LiveTileEntity::class, ForecastSource::class, LiveTileRollingBoardEntity::class, LiveTileTimestamp::class,
    MicroInteraction2::class, QuickLauncherEntity::class], version = 4)
abstract class MainDatabase : RoomDatabase() {

    abstract fun liveTileDao(): LiveTileDao
    abstract fun microInteractionDao(): MicroInteractionDao
    abstract fun quickLauncherDao(): QuickLauncherDao

    companion object {
        /**
         * Each call returns a new builder result, so callers must keep the returned instance
         * themselves to share one connection pool.
         */
        fun createDatabase(): MainDatabase {
            return Room
                    .databaseBuilder(MainApplication.getInstance(), MainDatabase::class.java, "csld_main.db")
                    .fallbackToDestructiveMigration()
                    .build()
        }
    }
}
