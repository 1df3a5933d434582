package com.bratanor.user.db

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.room.Room
import com.bratanor.user.model.UrlEntity
import com.bratanor.user.model.UserDocumentEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserDocumentsDaoTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), UserDocumentsDatabase::class.java)
        .allowMainThreadQueries()
        .setQueryExecutor { it.run() }
        .setTransactionExecutor { it.run() }
        .build()
    private val dao = db.userDocumentsDao()

    private fun <T> LiveData<T>.read(): T? {
        var value: T? = null
        observeForever { value = it }
        shadowOf(Looper.getMainLooper()).idle()
        return value
    }

    private fun doc(id: Long, type: String, vararg langs: String) =
        UserDocumentEntity(id, type, langs.map { UrlEntity(it, "https://docs/$id/$it") })

    @Test
    fun documentsAreKeptFilteredByLanguageAndPruned() = runBlocking {
        dao.saveAll(listOf(doc(1, "TERMS", "en", "fi"), doc(2, "PRIVACY", "fi"), doc(3, "OTHER", "en")))
        // An id already stored is ignored, not replaced.
        dao.saveAll(listOf(doc(1, "REPLACED", "en")))

        val english = dao.getLanguageSpecifiedDocuments("en").read()!!
        assertEquals(listOf("TERMS", "OTHER"), english.map { it.type })
        assertEquals(doc(1, "TERMS", "en", "fi").urls, english[0].urls)
        assertEquals(listOf(3L), dao.getUnapprovedDocuments("en", listOf(2L, 3L)).read()!!.map { it.id })

        dao.deleteAllExcept(listOf(2L))
        assertEquals(listOf(2L), dao.getLanguageSpecifiedDocuments("fi").read()!!.map { it.id })
    }
}
