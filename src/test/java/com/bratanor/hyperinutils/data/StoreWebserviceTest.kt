package com.bratanor.hyperinutils.data

import com.bratanor.hyperinutils.ContentBackend
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.helpers.UnformattedOpeningHourHelper
import com.bratanor.hyperinutils.models.Store
import com.bratanor.hyperinutils.testing.BratanorTestingFramework
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StoreWebserviceTest {

    private val backend = ContentBackend.backend
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun storeDetailsLoadWithFormattedOpeningHours() {
        BratanorTestingFramework.setEnvironment(app, backend.baseUrl(), backend.apiKey(), backend.scid())
        var store: Store? = null
        StoreWebservice(app).getStoreData(11L, { store = it }, { throw AssertionError(it) })
        ContentBackend.idleUntil { store != null }

        val christmasEve = store!!.getExceptionalOpeningHours().single()
        assertEquals("Christmas Eve", christmasEve.reason)
        assertEquals("8 - 13", christmasEve.openingHours)
        // days "15" is Monday to Friday, "0" Sunday (day 0); hours as the store details show them
        val helper = UnformattedOpeningHourHelper(app)
        val hours = store!!.getUnformattedOpeningHours()
        assertEquals(listOf("Monday-Friday", "Saturday", "Sunday"), hours.map { helper.formattedDay(it) })
        assertEquals("08 - 20", helper.formattedHours(hours[0]))
    }

    @Test
    fun closedAndByAppointmentDaysShowTheirTexts() {
        BratanorTestingFramework.setEnvironment(app, backend.baseUrl(), backend.apiKey(), backend.scid())
        val stores = mutableListOf<Store>()
        StoreWebservice(app).getStoreData(12L, { stores += it }, { throw AssertionError(it) })
        StoreWebservice(app).getStoreData(14L, { stores += it }, { throw AssertionError(it) })
        ContentBackend.idleUntil { stores.size == 2 }

        val helper = UnformattedOpeningHourHelper(app)
        val texts = stores.sortedBy { it.id }.map { helper.formattedHours(it.getUnformattedOpeningHours().last()) }
        assertEquals(listOf(app.getString(R.string.store_closed), app.getString(R.string.store_by_appointment)), texts)
    }
}
