package com.bratanor.hyperinutils.viewmodels

import com.bratanor.hyperinutils.ContentBackend
import com.bratanor.hyperinutils.testing.BratanorTestingFramework
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OpeningHoursViewModelTest {

    private val backend = ContentBackend.backend
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun centreHoursLoadThenEachHighlightedStoresExceptionalHours() {
        BratanorTestingFramework.setEnvironment(app, backend.baseUrl(), backend.apiKey(), backend.scid())
        val viewModel = OpeningHoursViewModel(app)
        var loaded = false
        viewModel.isDataLoaded.observeForever { loaded = it }
        ContentBackend.idleUntil { loaded }

        assertTrue(loaded)
        assertEquals(3, viewModel.shoppingCenterOpeningHours.size)
        // minutes are shown only when set: 10-14 on Christmas Eve, 10-15:30 on New Year's Eve
        assertEquals(listOf("10 - 14", "10 - 15:30"),
            viewModel.exceptionalOpeningHours.filter { it.open }.map { it.openingHours })
        assertTrue(viewModel.highlightedStores.isNotEmpty())
        val storeHours = viewModel.highlightedStores.flatMap { it.storeExceptionalOpeningHourEntities }
        assertTrue(storeHours.any { it.reason == "Christmas Eve" && it.openingHours == "8 - 13" })
    }
}
