package com.bratanor.user.db

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.bratanor.user.model.UserDocumentEntity

@Database(entities = [UserDocumentEntity::class], version = 1)
abstract class UserDocumentsDatabase: RoomDatabase() {

    companion object {

        private var instance: UserDocumentsDatabase? = null

        fun getInstance(context: Context): UserDocumentsDatabase {
            if (instance == null) {
                // The null check is outside the lock, so two threads passing it together each
                // build a database; the later assignment wins.
                synchronized(UserDocumentsDatabase::class) {
                    instance = Room.databaseBuilder(
                        context.applicationContext,
                        UserDocumentsDatabase::class.java, "loyalty_documents_data.db"
                    ).build()
                }
            }
            // Never null here: the block above assigns it whenever it was null.
            return instance!!
        }

        /**
         * Acts as a sort of artificial destructor
         */
        fun destroyInstance() {
            // Only drops the reference; the database is not closed, and the next getInstance
            // builds a new one.
            instance = null
        }
    }

    abstract fun userDocumentsDao() : UserDocumentsDao
}
