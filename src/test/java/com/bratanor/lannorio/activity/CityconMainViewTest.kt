package com.bratanor.lannorio.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bratanor.citycon.community.CommunityRun
import com.bratanor.citycon.community.fragment.CityconMyMembershipFragment
import com.bratanor.hyperinutils.ContentBackend
import com.bratanor.hyperinutils.activity.DefaultBratanorActivity
import com.bratanor.hyperinutils.activity.GenericWebViewActivity
import com.bratanor.hyperinutils.fragment.StoresFragment
import com.bratanor.lannorio.R
import com.bratanor.lannorio.adapter.CityconMenuAdapter
import com.bratanor.lannorio.fragment.CityconLatestFragment
import com.bratanor.lannorio.fragment.CityconMapFragment
import com.bratanor.lannorio.fragment.CityconMenuFragment
import com.bratanor.citycon.community.fragment.parking.ParkingBenefitFragment
import com.bratanor.user.MembersBackend
import com.bratanor.user.db.UserDatabase
import kotlinx.coroutines.runBlocking
import kotlinx.android.synthetic.main.citycon_menu_layout.menuItemsView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The lannorio main screen against the backend stand-in: the carousel's
 * items, the item it starts on for the "visibleFragment" extra, switching sections, and the Latest
 * section. The app's own main screen is MainView (DefaultShoppingCenterProxy.getMainClass), so
 * the test opens CityconMainView directly, as the other flavour's splash would.
 */
@RunWith(RobolectricTestRunner::class)
class CityconMainViewTest {

    private val app = RuntimeEnvironment.getApplication()
    private val backend = ContentBackend.backend
    private val opened = mutableListOf<ActivityController<CityconMainView>>()

    @Before
    fun setUp() {
        CommunityRun.centre(app)
    }

    private fun open(visibleFragment: String?): CityconMainView {
        val intent = Intent(app, CityconMainView::class.java).putExtra("visibleFragment", visibleFragment)
        val controller = Robolectric.buildActivity(CityconMainView::class.java, intent).setup()
        opened.add(controller)
        shadowOf(Looper.getMainLooper()).idle()
        return controller.get()
    }

    /** The screens' observers of the app-wide user and coupons stay active until they are destroyed. */
    @After
    fun tearDown() {
        opened.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        DefaultBratanorActivity.mShoppingCenterListeners.clear()
    }

    /** Runs the main looper with its clock moving (smooth scrolls, delayed posts) until done() or 10 s. */
    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    private fun CityconMainView.carousel() =
        (supportFragmentManager.findFragmentById(R.id.menu_frame) as CityconMenuFragment).menuItemsView

    /** Taps the carousel's item this many places right of Latest, once the carousel has laid it out. */
    private fun CityconMainView.tapItemRightOfLatest(places: Int) {
        val row = 2 + 1073741823 - 1073741823 % 8 + places
        settle { carousel().findViewHolderForAdapterPosition(row) != null }
        carousel().findViewHolderForAdapterPosition(row)!!.itemView.performClick()
    }

    private fun CityconMainView.section() = supportFragmentManager.findFragmentById(R.id.content_frame)

    private fun CityconMainView.title() = findViewById<TextView>(R.id.toolbar_title).text.toString()

    @Test
    fun startsOnLatestOrOnTheMembershipItemTheExtraAsksFor() {
        // Eat, Info, Latest, Stores, Map, Offers, My membership, Parking (community features and
        // plates are on)
        val latest = open(null)
        val adapter = latest.carousel().adapter as CityconMenuAdapter
        assertEquals(8, adapter.realItemsSize)
        assertEquals(2, adapter.selectedItemPosition)
        assertEquals("Latest", latest.title())
        assertTrue(latest.section() is CityconLatestFragment)

        val membership = open(CityconMenuFragment.DEST_MEMBERSHIP)
        assertEquals(6, (membership.carousel().adapter as CityconMenuAdapter).selectedItemPosition)
        assertEquals("My membership", membership.title())
        assertTrue(membership.section() is CityconMyMembershipFragment)
    }

    @Test
    fun theSelectedItemStartsInTheMiddleOfTheCarousel() {
        val carousel = open(null).carousel()
        val latestRow = 2 + 1073741823 - 1073741823 % 8
        settle { carousel.findViewHolderForAdapterPosition(latestRow) != null }
        val latest = carousel.findViewHolderForAdapterPosition(latestRow)!!.itemView
        assertEquals(carousel.width / 2f, latest.x + latest.width / 2f, 1f)
    }

    @Test
    fun tappingAnItemOfTheCarouselSwitchesTheSection() {
        val main = open(null)
        // Map is two items right of Latest
        main.tapItemRightOfLatest(2)
        settle { main.section() is CityconMapFragment && !main.uiBlocked }

        assertEquals("Map", main.title())
        assertTrue(main.section() is CityconMapFragment)
        assertEquals(false, main.uiBlocked)
    }

    @Test
    fun theStoresItemShowsTheStoreListUnderTheScreensLoadingOverlay() {
        val main = open(null)
        main.tapItemRightOfLatest(1)
        settle { (main.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0) > 0 }

        assertEquals("Stores", main.title())
        assertTrue(main.section() is StoresFragment)
        assertEquals(View.GONE, main.findViewById<View>(R.id.progressBar).visibility)
    }

    @Test
    fun latestShowsTwoOffersAndTheTopEventsAndTheBannerOpensItsLink() {
        val main = open(null)
        val latest = main.section() as CityconLatestFragment
        val banner = main.findViewById<ImageView>(R.id.banner_img)
        settle { latest.offersDataFetched && latest.eventsDataFetched && banner.isClickable }

        // two of the three current offers, picked at random
        val offers = latest.latestOffers.latestItems.map { it.title }
        assertEquals(2, offers.size)
        assertTrue(listOf("Coffee and a bun 45 kr", "Winter boots -20%", "Fresh bread 2 for 1").containsAll(offers))
        println("Latest offers: $offers, events: ${latest.latestEvents.latestItems.map { it.title }}")
        assertEquals(2, latest.latestEvents.latestItems.size)

        // The banner's http link opens in the web view
        banner.performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(GenericWebViewActivity::class.java.name, opened.component!!.className)
        println("Banner opened: ${opened.getStringExtra("url")}")
        assertTrue(opened.getStringExtra("url")!!.startsWith(backend.baseUrl() + "/pages/"))
    }

    @Test
    fun theParkingItemShowsMembershipToAVisitorAndParkingToAMember() {
        val users = UserDatabase.getInstance(app).userDao()
        runBlocking { users.clean() }
        val visitor = open(null)
        visitor.showParkingBenefit()
        settle { visitor.title() == "Parking" && !visitor.uiBlocked && visitor.section() is CityconMyMembershipFragment }
        assertEquals("Parking", visitor.title())
        assertTrue(visitor.section() is CityconMyMembershipFragment)

        MembersBackend.logIn(app, "+46701234567")
        val member = open(null)
        member.showParkingBenefit()
        settle { member.section() is ParkingBenefitFragment }
        assertTrue(member.section() is ParkingBenefitFragment)
        runBlocking { users.clean() }
    }
}
