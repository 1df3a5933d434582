package com.bratanor.lannorio.fragment

import com.bratanor.hyperinutils.ContentBackend
import com.bratanor.hyperinutils.activity.DefaultBratanorActivity
import com.bratanor.hyperinutils.models.Store
import com.bratanor.hyperinutils.testing.BratanorTestingFramework
import com.bratanor.lannorio.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The Eat view (issue 10, job 3) against the backend stand-in: of the centre's stores it lists
 * the dining ones (field of business dining_fob). Pending: the fragment gets its stores and hands
 * the dining ones to the store list, but the store list's rows need the app's DataBinderMapperImpl
 * (androidx.databinding), which waits for the community/login binding mappers.
 */
@RunWith(RobolectricTestRunner::class)
class CityconEatFragmentTest {

    /** Test host: any screen of the app with a content frame. */
    class Host : DefaultBratanorActivity() {
        override fun initSetContentView() = setContentView(R.layout.generic_view)
    }

    private val backend = ContentBackend.backend
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun listsTheDiningStores() {
        BratanorTestingFramework.setEnvironment(app, backend.baseUrl(), backend.apiKey(), backend.scid())
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val eat = CityconEatFragment()
        host.supportFragmentManager.beginTransaction().replace(R.id.content_frame, eat).commitNow()
        ContentBackend.idleUntil { eat.storeListFragment != null }

        val stores = eat.storeListFragment!!.requireArguments().getParcelableArrayList<Store>("stores_arg")!!
        assertEquals(listOf("Green Bean Café"), stores.map { it.name })
    }
}
