/*
 * Room DAO for the events table, with observable reads of one event or of all events and suspend
 * writes that upsert a list or prune rows. Calling saveAll and then deleteAllExcept with the same
 * ids leaves the table holding exactly that list.
 */
package com.bratanor.hyperinutils.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.bratanor.hyperinutils.models.Event

@Dao
interface EventsDao {

    @Query("SELECT * from events WHERE id = :id")
    fun getEvent(id: Long): LiveData<Event?>

    /**
     * Higher priority comes first, and ties are broken by the newer publishDate.
     */
    @Query("SELECT * from events ORDER BY priority DESC, publishDate DESC")
    fun getAllEvents(): LiveData<List<Event>>

    @Query("DELETE FROM events WHERE id NOT IN (:eventIds)")
    suspend fun deleteAllExcept(eventIds: List<Long>)

    /** Inserts or replaces all events. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveAll(items: List<Event>)
}
