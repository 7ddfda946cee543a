/*
 * Provides one database per process, holding the FilterEntity table. It is created lazily on the
 * first getDatabase call and reused afterwards. The instance sits in a volatile companion field
 * whose setter is private, so only getDatabase can fill it, using a check, lock, recheck sequence.
 */
package com.braroto.cashstagram.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import unnamed.FilterDao
import unnamed.FilterEntity

@Database(entities = [
    FilterEntity::class,
], version = 1, exportSchema = true)
abstract class CashstagramDatabase : RoomDatabase() {
    abstract fun photoDao() : FilterDao

    companion object {
        @Volatile
        private var INSTANCE: CashstagramDatabase? = null

        @JvmStatic
        var Instance: CashstagramDatabase?
            get() = INSTANCE
            private set(it) { INSTANCE = it }

        fun getDatabase(context: Context): CashstagramDatabase {
            var instance = Instance
            if (instance == null) {
                // The second read inside the lock stops two threads that both saw null from each
                // building a database.
                synchronized(this) {
                    instance = Instance
                    if (instance == null) {
                        instance = createDatabase(context)
                        Instance = instance
                    }
                }
            }

            return instance!!
        }

        private fun createDatabase(context: Context): CashstagramDatabase {
            // The application context keeps the database from holding the caller's context, and
            // allowMainThreadQueries lets DAO calls run on the UI thread without Room rejecting
            // them.
            return Room.databaseBuilder(
                context.applicationContext,
                CashstagramDatabase::class.java,
                "cashstagram.db"
            ).allowMainThreadQueries().build()
        }
    }
}
