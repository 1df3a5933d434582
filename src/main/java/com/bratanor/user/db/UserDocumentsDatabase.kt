package com.bratanor.user.db

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.bratanor.user.model.UserDocumentEntity

@Database(entities = [UserDocumentEntity::class], version = 1)
abstract class UserDocumentsDatabase: RoomDatabase() {

    companion object {

        @Volatile
        private var instance: UserDocumentsDatabase? = null

        fun getInstance(context: Context): UserDocumentsDatabase {
            if (instance == null) {
                // The null check is repeated inside the lock, so only one thread builds the database.
                synchronized(UserDocumentsDatabase::class) {
                    if (instance == null) {
                        instance = Room.databaseBuilder(
                            context.applicationContext,
                            UserDocumentsDatabase::class.java, "loyalty_documents_data.db"
                        ).build()
                    }
                }
            }
            // Never null here: the block above assigns it whenever it was null.
            return instance!!
        }

        /**
         * Acts as a sort of artificial destructor
         */
        fun destroyInstance() {
            // Closes the database and drops the reference; the next getInstance
            // builds a new one.
            synchronized(UserDocumentsDatabase::class) {
                instance?.close()
                instance = null
            }
        }
    }

    abstract fun userDocumentsDao() : UserDocumentsDao
}
