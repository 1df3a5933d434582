package com.bratanor.hyperinutils.activity

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bratanor.app.StartApp
import com.bratanor.hyperinutils.ContentBackend
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.fragment.StoresFragment
import com.bratanor.hyperinutils.testing.BratanorTestingFramework
import com.daimajia.swipe.SwipeLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The store list job through the app itself: the list, the floor and category panels combined, the in-list search. */
@RunWith(RobolectricTestRunner::class)
class StoresViewTest {

    private val backend = ContentBackend.backend
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = StartApp.closeAll()

    /** The store list as a user opens it, its rows loaded and laid out. */
    private fun openList(): RecyclerView {
        BratanorTestingFramework.setEnvironment(app, backend.baseUrl(), backend.apiKey(), backend.scid())
        val view = StartApp.open(StoresView::class.java, null)
        ContentBackend.idleUntil { names(view).isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return view.findViewById(R.id.recyclerView)
    }

    @Test
    @Config(qualifiers = "h800dp")
    fun theListLaysOutARowForEachStoreAndLetter() {
        val list = openList()
        // four letters and four stores, each row as tall as its content
        assertEquals(8, list.adapter!!.itemCount)
        assertEquals(8, list.childCount)
    }

    @Test
    fun aTapOnAStoresNameOpensTheStore() {
        val list = openList()
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it is SwipeLayout && it.findViewById<TextView>(R.id.name).text.toString() == "Green Bean Café" }
        StartApp.tap(row.findViewById(R.id.name))
        val opened = shadowOf(list.context as StoresView).nextStartedActivity
        assertEquals(StoreDetailsView::class.java.name, opened.component!!.className)
        assertEquals(11L, opened.getLongExtra("storeId", 0))
    }

    @Test
    fun storeListFiltersByFloorAndCategoryAndSearches() {
        BratanorTestingFramework.setEnvironment(app, backend.baseUrl(), backend.apiKey(), backend.scid())
        val view = Robolectric.buildActivity(StoresView::class.java).setup().get()
        ContentBackend.idleUntil { names(view).isNotEmpty() }
        assertEquals(listOf("City Market", "Green Bean Café", "Key & Heel", "Nordic Shoes"), names(view))

        pick(view, R.id.floor_order_parent, "Entrance floor")
        assertEquals(listOf("City Market", "Green Bean Café", "Key & Heel"), names(view))
        assertEquals("Entrance floor", view.findViewById<TextView>(R.id.floor_order).text.toString())

        // Green Bean Café is a café with groceries as its additional field of business
        pick(view, R.id.category_order_parent, "Groceries")
        assertEquals(listOf("City Market", "Green Bean Café"), names(view))

        // the screen's search field narrows the list the panels left
        val search = view.findViewById<EditText>(R.id.search_field)
        for ((words, found) in listOf("bean" to listOf("Green Bean Café"), "market" to listOf("City Market"))) {
            search.setText(words)
            ContentBackend.idleUntil { names(view) == found }
            assertEquals(found, names(view))
        }
    }

    @Test
    fun theListClosedBeforeTheStoresArriveTakesThemWithoutCrashing() {
        BratanorTestingFramework.setEnvironment(app, backend.baseUrl(), backend.apiKey(), backend.scid())
        // the stores an earlier test fetched are kept for an hour: an hour on, the list asks the stand-in again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2))
        val controller = Robolectric.buildActivity(StoresView::class.java)
        // the stand-in answers under its own lock: held here, its reply comes after the list has closed
        val stores = synchronized(backend) {
            val list = controller.setup().get().supportFragmentManager.fragments.filterIsInstance<StoresFragment>().single()
            controller.pause().stop().destroy()
            list
        }

        ContentBackend.idleUntil { stores.allStores.isNotEmpty() }
        assertEquals(4, stores.allStores.size)
    }

    /** Opens a filter panel by its tab and picks the row with the given text. */
    private fun pick(view: StoresView, tab: Int, text: String) {
        view.findViewById<View>(tab).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val panel = panel(view)!!
        val position = (0 until panel.adapter.count).first { panel.adapter.getItem(it) == text }
        panel.performItemClick(null, position, 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun panel(view: StoresView): ListView? =
        view.findViewById<ViewGroup>(R.id.filtering_frame).let { if (it.childCount > 0) it.getChildAt(it.childCount - 1) as? ListView else null }

    /** The store names the list shows, in order (separator rows left out), each row bound as the list binds it. */
    private fun names(view: StoresView): List<String> {
        val rv = view.findViewById<RecyclerView>(R.id.recyclerView) ?: return emptyList()
        val adapter = rv.adapter ?: return emptyList()
        return (0 until adapter.itemCount).filter { adapter.getItemViewType(it) == 1 }.map {
            val holder = adapter.createViewHolder(rv, 1)
            adapter.bindViewHolder(holder, it)
            holder.itemView.findViewById<TextView>(R.id.name).text.toString()
        }
    }
}
