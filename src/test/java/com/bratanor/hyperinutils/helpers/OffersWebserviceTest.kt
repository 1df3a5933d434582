package com.bratanor.hyperinutils.helpers

import android.os.Looper
import com.bratanor.hyperinutils.ContentBackend
import com.bratanor.hyperinutils.models.Offers
import com.bratanor.hyperinutils.old.utilities.AppPreferences
import com.bratanor.hyperinutils.testing.BratanorTestingFramework
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OffersWebserviceTest {

    private val backend = ContentBackend.backend
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun offersLoadWithTheirStoresAndTheCheckDateIsKeptPerLanguage() {
        BratanorTestingFramework.setEnvironment(app, backend.baseUrl(), backend.apiKey(), backend.scid())
        var loaded: Offers? = null
        OffersWebservice(app).getOffersData({ loaded = it }, { throw AssertionError(it) })
        val deadline = System.currentTimeMillis() + 10000
        while (loaded == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val offers = loaded!!.get()
        // offer 204 ended in 2021, so the backend lists three
        assertEquals(3, offers.size)
        assertEquals(1, offers.count { it.storeId == 12L })
        val lang = BratanorLanguageHelper.getLanguageInUse(app)
        assertTrue(AppPreferences.getInstance(app).hasKey(lang + OffersWebservice.OFFERS_CHECKED_AT))
    }
}
