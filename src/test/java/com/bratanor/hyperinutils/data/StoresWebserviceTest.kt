package com.bratanor.hyperinutils.data

import android.os.Looper
import com.android.volley.Response
import com.bratanor.bratanor_network.api.BratanorDataLoader
import com.bratanor.hyperinutils.helpers.StoreHelper
import com.bratanor.hyperinutils.models.FieldOfBusiness
import com.bratanor.hyperinutils.models.Stores
import com.bratanor.hyperinutils.testing.BratanorTestingFramework
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.bratanor.hyperinutils.ContentBackend

@RunWith(RobolectricTestRunner::class)
class StoresWebserviceTest {

    private val backend = ContentBackend.backend
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun pointAtBackend() = BratanorTestingFramework.setEnvironment(app, backend.baseUrl(), backend.apiKey(), backend.scid())

    @Test
    fun storeListLoadsAndCategoryFilterNarrowsIt() {
        var loaded: Stores? = null
        StoresWebservice(app).getStoresData({ loaded = it }, { throw AssertionError(it) })
        val deadline = System.currentTimeMillis() + 10000
        while (loaded == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val stores = loaded!!.stores
        assertEquals(4, stores.size)


        // Category 3 is one store's additional category: the filter keeps the stores that name it.
        val category = FieldOfBusiness().apply { id = 3 }
        val filtered = StoreHelper.filterStoreByFieldOfBusinessAndFloor(stores, category, null, null)
        assertTrue(filtered.isNotEmpty() && filtered.size < stores.size)
        assertTrue(filtered.all { it.fieldOfBusinessId == 3 || 3 in it.additionalFieldOfBusinessIds })
    }

    @Test
    fun aPlainTextRequestSendsTheBuildersHeaders() {
        var body: String? = null
        BratanorDataLoader.Builder<Any, Any>(BratanorDataLoader.getInstance(app), url = backend.baseUrl() + "/openinghours")
            .addQueryParam("scid", backend.scid())
            .awsAuthentication(backend.apiKey())
            .responseListener(Response.Listener { body = it })
            .errorListener(Response.ErrorListener { throw AssertionError(it) })
            .request()
        ContentBackend.idleUntil { body != null }
        assertTrue(body!!.startsWith("{"))
    }
}
