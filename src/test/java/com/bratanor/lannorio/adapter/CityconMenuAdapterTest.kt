package com.bratanor.lannorio.adapter

import com.bratanor.lannorio.data.MenuItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The endless carousel's positions: rows repeat the menu items, so a row maps to its item by
 * modulo, and one item is selected at a time.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CityconMenuAdapterTest {

    private val items = (0 until 5).map { MenuItem(0, "item $it") }

    @Test
    fun startsOnTheMiddleItemAndSelectsTheRowsItemByModulo() {
        val adapter = CityconMenuAdapter(RuntimeEnvironment.getApplication(), items) { _, _ -> true }
        assertEquals(2, adapter.selectedItemPosition)
        assertTrue(items[2].selected)

        // Row 1073741824 of the endless list is item 1073741824 % 5 = 4
        adapter.clickItem(1073741824)
        assertEquals(4, adapter.selectedItemPosition)
        assertTrue(items[4].selected)
        assertFalse(items[2].selected)
        assertEquals(1, items.count { it.selected })
    }
}
