/*
 * Room database holding the Event table, exposed as a lazily built process-wide singleton that
 * hands out EventsDao. The first getInstance call builds the file "events_data.db" from the
 * application context. destroyInstance only clears the cached reference, so the next getInstance
 * builds a new instance.
 */
package com.bratanor.hyperinutils.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.bratanor.hyperinutils.models.Event

@Database(entities = [Event::class], version = 1)
abstract class EventsDatabase : RoomDatabase() {

    abstract fun eventsDao(): EventsDao

    companion object {
        @Volatile
        private var instance: EventsDatabase? = null

        fun destroyInstance() {
            instance = null
        }

        fun getInstance(context: Context): EventsDatabase {
            // The null check is repeated inside the lock, so only one thread builds the instance.
            if (instance == null) {
                synchronized(EventsDatabase::class) {
                    // The application context is used so the database does not keep a caller's
                    // Activity alive.
                    if (instance == null) instance = Room.databaseBuilder(
                            context.applicationContext,
                            EventsDatabase::class.java, "events_data.db"
                    )
                            .build()
                }
            }
            return instance!!
        }
    }
}
