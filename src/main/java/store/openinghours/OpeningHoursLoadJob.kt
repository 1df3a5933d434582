/*
 * Loads exceptional opening hours for each highlighted store in parallel on the IO dispatcher and
 * stores each result on its store entity. It posts isDataLoaded after all loads are awaited.
 */
package store.openinghours

import com.bratanor.hyperinutils.models.ExceptionalOpeningHourEntity
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class OpeningHoursLoadJob(
    private val owner: OpeningHoursOwner
) {
    suspend fun run() = with(owner.viewModel) {
        // coroutineScope keeps run suspended until every async child has finished.
        coroutineScope {
            highlightedStores.map { entity ->
                async(Dispatchers.IO) {
                    // This wraps the callback API, so the child stays suspended until a callback
                    // resumes the continuation.
                    val data = suspendCoroutine<List<ExceptionalOpeningHourEntity>> { continuation ->
                        val onSuccess = { data: List<ExceptionalOpeningHourEntity> ->
                            continuation.resume(data)
                        }
                        repositoryLazy.value.getStoreOpeningHoursData(
                            entity.id,
                            onSuccess,
                            OpeningHoursErrorCallback(continuation)
                        )
                    }

                    entity.storeExceptionalOpeningHourEntities = data as MutableList<ExceptionalOpeningHourEntity>
                }
            }.awaitAll()
        }

        isDataLoaded.postValue(true)
    }
}
