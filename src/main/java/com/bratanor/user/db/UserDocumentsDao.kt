/*
 * Room data-access interface for stored user documents: batch insert, observing rows that hold a
 * URL for a language, and pruning rows by id.
 */
package com.bratanor.user.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.bratanor.user.model.UserDocumentEntity

@Dao
interface UserDocumentsDao {

    /**
     * Rows whose key already exists are skipped, so the stored row stays unchanged.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun saveAll(items: List<UserDocumentEntity>)

    /**
     * Matches rows whose urls text contains the code in double quotes; code en matches any text
     * containing "en".
     */
    @Query("SELECT * FROM userDocuments WHERE urls LIKE '%\"' || :languageCode || '\"%'")
    fun getLanguageSpecifiedDocuments(languageCode: String) : LiveData<List<UserDocumentEntity>>

    @Query("SELECT * FROM userDocuments WHERE id IN (:documentEntityIds) AND urls LIKE '%\"' || :languageCode || '\"%'")
    fun getUnapprovedDocuments(languageCode: String, documentEntityIds: List<Long>) : LiveData<List<UserDocumentEntity>>

    /**
     * Removes every row whose id is absent from the list.
     */
    @Query("DELETE FROM userDocuments WHERE id NOT IN (:documentEntityIds)")
    suspend fun deleteAllExcept(documentEntityIds: List<Long>)
}
