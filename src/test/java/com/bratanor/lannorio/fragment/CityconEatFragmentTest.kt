package com.bratanor.lannorio.fragment

import com.bratanor.hyperinutils.ContentBackend
import com.bratanor.hyperinutils.models.Store
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The Eat view against the backend stand-in: of the centre's stores it lists
 * the dining ones (field of business dining_fob), named by their description title as this app
 * is set up (stores_name_is_description_title).
 */
@RunWith(RobolectricTestRunner::class)
class CityconEatFragmentTest {

    @After
    fun tearDown() = SectionHost.closeAll()

    @Test
    fun listsTheDiningStores() {
        val eat = CityconEatFragment()
        SectionHost.show(eat)
        ContentBackend.idleUntil { eat.storeListFragment != null }

        val stores = eat.storeListFragment!!.requireArguments().getParcelableArrayList<Store>("stores_arg")!!
        assertEquals(listOf(11L to "Green Bean Café"), stores.map { it.id to it.name })
    }
}
