package com.bratanor.user.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.bratanor.user.model.User

/**
 * The table is expected to hold one user row, stored under dbId 1.
 */
@Dao
interface UserDao {

    /**
     * Inserts the User to the database
     */

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(user: User)

    /**
     * Returns a LiveData object, which sends the changes of the User, stored in the database
     * to registered observers
     */

    @Query("SELECT * FROM user WHERE dbId = 1")
    fun getUser(): LiveData<User>

    /**
     * Returns the User object stored in the database
     */

    @Query("SELECT * FROM user WHERE dbId = 1")
    suspend fun getSynchronousUser(): User?

    /**
     * Deletes all Users from the database
     */

    @Query("DELETE FROM user")
    suspend fun clean()

}
