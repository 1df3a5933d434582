/*
 * Builds a horizontal, endlessly repeating menu row of shopping center sections and shows the
 * fragment that belongs to the selected item. onViewCreated fills menuItems and fragmentContainers
 * in a fixed order, picks the starting item from the "extra_arg" argument, attaches
 * CityconMenuAdapter and scrolls so that item is centered. A tap goes through the adapter
 * callback, and goToFragment, showOffers or showParking go through scrollToFragment; both reach
 * smoothScrollAndSelect, which centers the item and then calls updateToolbar. updateToolbar sets
 * the toolbar title and icon and hands the container's lazily created fragment to
 * CityconMainView.updateFragment. While a centering scroll runs, isSelectingItem and
 * CityconMenuBehavior.behaviourBlocked are true, and the tap callback rejects taps while
 * isSelectingItem is true.
 */
package com.bratanor.lannorio.fragment

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import app.lannorio.listeners.MenuClickListener
import app.lannorio.listeners.MenuTouchListener
import com.bratanor.lannorio.R
import com.bratanor.lannorio.activity.CityconMainView
import com.bratanor.lannorio.adapter.CityconMenuAdapter
import com.bratanor.lannorio.adapter.CityconMenuBehavior
import com.bratanor.lannorio.data.MenuItem
import com.bratanor.hyperinutils.activity.DefaultBratanorActivity
import com.bratanor.hyperinutils.fragment.DefaultBratanorFragment
import com.bratanor.hyperinutils.helpers.ShoppingCenterListener
import com.bratanor.hyperinutils.interfaces.CityconCommunityProxyInterface
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface
import com.bratanor.hyperinutils.interfaces.ShoppingCenterProxyInterface
import com.bratanor.hyperinutils.models.ShoppingCenter
import kotlinx.android.synthetic.main.citycon_menu_layout.*
import kotlin.math.roundToInt

class CityconMenuFragment : DefaultBratanorFragment() {

    companion object {

        const val DESTINATION = "visibleFragment"
        /**
         * onViewCreated matches these against the "extra_arg" argument, and goToFragment matches
         * the first two against its destination; goToFragment does not handle DEST_PARKING.
         */
        const val DEST_LATEST = "latest"
        const val DEST_MEMBERSHIP = "membership"
        const val DEST_PARKING = "parking"

        /**
         * The value is stored under "extra_arg" and read back by initialDestination; null or an
         * unknown value leaves the latest item as the start.
         */
        fun newInstance(visibleFragment: String?): CityconMenuFragment {
            return CityconMenuFragment().apply {
                arguments = Bundle().apply {
                    putString("extra_arg", visibleFragment)
                }
            }
        }

        /**
         * Takes the fragment explicitly because it lives in the companion. An item that is already
         * centered only updates the toolbar and finishes. Otherwise the selection flags are
         * raised. In the smooth case, onFinish, blockUi and mainView go to MenuScrollListener. In
         * the immediate case the flags are cleared and onFinish runs before returning.
         */
        private fun smoothScrollAndSelect(
            instance: CityconMenuFragment,
            position: Int,
            menuItem: MenuItem,
            blockUi: Boolean = false,
            smoothScroll: Boolean = true,
            onFinish: () -> Unit = {}
        ) {

            // Compares the item view's horizontal center with half the screen width, using exact
            // float equality. For example, a view at x 370 with width 340 has its center at 540,
            // which matches a 1080 px screen. The result is false when the position has no
            // laid-out view.
            fun isCentered(position: Int): Boolean {
                val menuItemsList = instance.menuItemsView
                val viewByPosition = menuItemsList.layoutManager!!.findViewByPosition(position)
                if (viewByPosition != null) {
                    val itemCenter = viewByPosition.x + viewByPosition.layoutParams.width / 2
                    val screenCenter = instance.displayMetrics.widthPixels / 2
                    return itemCenter - screenCenter == 0.0f
                }
                return false
            }

            if (isCentered(position)) {
                instance.updateToolbar(menuItem)
                onFinish()
            } else {
                val mainView = instance.activity as CityconMainView

                // Only the tap path in onViewCreated passes blockUi = true; scrollToFragment
                // passes false.
                if (blockUi) {
                    mainView.uiBlocked = true
                }

                // While isSelectingItem is true, the adapter callback in onViewCreated rejects
                // further taps.
                instance.isSelectingItem = true
                CityconMenuBehavior.behaviourBlocked = true

                if (smoothScroll) {
                    // A new scroll listener is added on every smooth call, and it receives
                    // everything it needs to finish the selection.
                    val smoothScroller = MenuSmoothScroller(instance, instance.context!!)
                    smoothScroller.targetPosition = position
                    instance.menuLayoutManager.startSmoothScroll(smoothScroller)

                    val listener = MenuScrollListener(instance, menuItem, blockUi, mainView, onFinish)
                    instance.menuItemsView
                        .addOnScrollListener(listener)

                } else {
                    val widthPixels = instance.displayMetrics.widthPixels
                    val menuItemSize = menuItem.fullWidth()
                    // Offset that centers the item: half the screen minus half the row's width
                    // (dp) scaled by density. With width 1080, row 94 and density 3 this is 540 -
                    // 141 = 399.
                    val offset = widthPixels / 2 - menuItemSize * instance.displayMetrics.density / 2
                    instance.menuLayoutManager.scrollToPositionWithOffset(position, offset.toInt())
                    instance.updateToolbar(menuItem)
                    if (blockUi) {
                        mainView.uiBlocked = false
                    }
                    // No scroll listener runs in this path, so the flags are reset here before
                    // onFinish.
                    instance.isSelectingItem = false
                    CityconMenuBehavior.behaviourBlocked = false
                    onFinish()
                }
            }
        }
    }

    /**
     * Assigned in onViewCreated from the activity's view; scrollToFragment dereferences it with
     * !!, so it must be called only after the view has been created.
     */
    private var appBarLayout: AppBarLayout? = null


    /**
     * Set when the item is added; the shopping center listener checks them so that a later
     * response does not add parking or membership a second time.
     */
    private var membershipItemAdded = false
    private var parkingItemAdded = false

    // Lazily provides the fragment shown for a menu item.
    interface FragmentContainer<out T: Fragment> {
        /**
         * The icon that updateToolbar puts into the toolbar image when this container's item is
         * selected.
         */
        @get:DrawableRes
        val smallImgResId: Int

        /**
         * Each container here backs this with a lazy, so the proxy is asked once and later calls
         * return the same fragment; parkingFragment also decides on each call.
         */
        fun getFragment(): T

        /**
         * Resets the container before its destination is requested again.
         */
        fun reset() { }
    }


    /**
     * Read lazily from args, so the argument is consulted only when onViewCreated first needs it.
     */
    private val initialDestination: String? by lazy {
        args.getString("extra_arg")
    }

    /**
     * Both proxies come from the application context, cast to CommunicatorInterface. A null
     * community proxy is what keeps the membership and parking items out of the menu.
     */
    private val shoppingCenterProxy: ShoppingCenterProxyInterface by lazy {
        (context!!.applicationContext as CommunicatorInterface).getShoppingCenterProxy()
    }
    private val cityconCommunityProxy: CityconCommunityProxyInterface? by lazy {
        (context!!.applicationContext as CommunicatorInterface).getCityconCommunityProxy()
    }


    /**
     * None of the containers touches the proxy until getFragment is first called, which usually
     * happens in updateToolbar when the item is shown.
     */
    private val infoFragment = object: FragmentContainer<CityconInfoFragment> {
        private val theFragment by lazy {
            shoppingCenterProxy.getInfoView()
        }

        override fun getFragment(): CityconInfoFragment = theFragment

        override val smallImgResId: Int
            get() = R.drawable.ic_info_toolbar_icon
    }

    private val eatFragment = object: FragmentContainer<CityconEatFragment> {
        private val theFragment by lazy {
            shoppingCenterProxy.getEatView()
        }

        override fun getFragment(): CityconEatFragment = theFragment

        override val smallImgResId: Int
            get() = R.drawable.ic_restaurant_toolbar_icon
    }

    private val storesFragment = object: FragmentContainer<Fragment> {
        val theFragment by lazy {
            shoppingCenterProxy.getStoresFragment()
        }

        override fun getFragment(): Fragment = theFragment

        override val smallImgResId: Int
            get() = R.drawable.ic_stores_toolbar_icon
    }

    private val offersFragment = object: FragmentContainer<CityconOfferFragment> {
        private val theFragment by lazy {
            shoppingCenterProxy.getOfferView()
        }

        override fun getFragment(): CityconOfferFragment = theFragment

        override val smallImgResId: Int
            get() = R.drawable.ic_offers_toolbar_icon
    }

    private val mapFragment = object: FragmentContainer<CityconMapFragment> {
        private val theFragment by lazy {
            shoppingCenterProxy.getMapView()
        }

        override fun getFragment(): CityconMapFragment = theFragment

        override val smallImgResId: Int
            get() = R.drawable.ic_floor_map_black
    }


    private val latestFragment = object: FragmentContainer<CityconLatestFragment> {
        private val theFragment by lazy {
            shoppingCenterProxy.getLatestView()
        }

        override fun getFragment(): CityconLatestFragment = theFragment

        override val smallImgResId: Int
            get() = R.drawable.ic_latest_toolbar_icon
    }


    /**
     * addMembershipItem registers this container only when cityconCommunityProxy is non-null.
     */
    private val myMembershipFragment = object: FragmentContainer<Fragment> {
        val theFragment by lazy {
            cityconCommunityProxy!!.myMembershipFragment
        }

        override fun getFragment(): Fragment = theFragment

        override val smallImgResId: Int
            get() = R.drawable.ic_mymembership_toolbar_icon
    }


    private val parkingFragment = object: FragmentContainer<Fragment> {
        val theFragment by lazy {
            cityconCommunityProxy!!.parkingView
        }

        // Login is checked on every call, so the parking item shows the membership fragment until
        // a community user is logged in.
        override fun getFragment(): Fragment = if (cityconCommunityProxy!!.isCommunityUserLoggedIn())
            theFragment else myMembershipFragment.getFragment()

        override val smallImgResId: Int
            get() = R.drawable.ic_parking_toolbar_icon
    }


    /**
     * Filled only by addMenuItem, together with menuItems, so every listed item has a container
     * under the same MenuItem key.
     */
    private val fragmentContainers = mutableMapOf<MenuItem, FragmentContainer<Fragment>>()

    /**
     * onViewCreated switches this manager to horizontal before attaching it to the list.
     */
    private var menuLayoutManager = object: LinearLayoutManager(context) {
        override fun supportsPredictiveItemAnimations(): Boolean {
            return true
        }
    }

    /**
     * The order here sets each item's real index; adapter positions map back to it modulo the item
     * count.
     */
    private val menuItems = mutableListOf<MenuItem>()

    var isSelectingItem = false

    private val displayMetrics by lazy { DisplayMetrics().also { requireActivity().windowManager.defaultDisplay.getMetrics(it) } }
    /**
     * Item sizes come from the display width less 100. For 1080 this gives 980, so
     * menuItemSmallSize is 327.
     */
    private val screenWidthInDp by lazy { requireActivity().windowManager.defaultDisplay.width - 100 }
    private val menuItemSmallSize by lazy { (screenWidthInDp / 3f).roundToInt() }

    /**
     * Appends to both menuItems and fragmentContainers, so the list order is the order of the
     * calls in onViewCreated.
     */
    private fun addMenuItem(@DrawableRes imgRes: Int, message: String, fragmentContainer: FragmentContainer<Fragment>): MenuItem {
        val menuItem = MenuItem(imgRes, message)
        menuItems += menuItem
        fragmentContainers[menuItem] = fragmentContainer
        return menuItem
    }

    /**
     * Adds the item only when the community proxy exists and the shopping center has community
     * features enabled; null tells onViewCreated that a membership destination cannot be used.
     */
    private fun addMembershipItem(): MenuItem? {
        val addMembershipView = cityconCommunityProxy != null && getShoppingCenter().isCommunityFeaturesEnabled()
        if (addMembershipView) {
            val imgRes = R.drawable.ic_mymembership_toolbar_icon
            val message = getString(R.string.citycon_menu_my_membership_text)
            val fragment = this.myMembershipFragment
            val r = addMenuItem(imgRes, message, fragment)
            membershipItemAdded = true
            return r
        }

        return null
    }

    /**
     * Requires the community proxy and parking enabled on the shopping center proxy; otherwise it
     * returns null and the parking destination is ignored.
     */
    private fun addParkingItem(): MenuItem? {
        if (cityconCommunityProxy != null && shoppingCenterProxy.getParkingEnabled()) {
            val imgRes = R.drawable.ic_parking_toolbar_icon
            val message = getString(R.string.citycon_menuparking_text)
            val fragment = parkingFragment
            val r = addMenuItem(imgRes, message, fragment)
            parkingItemAdded = true
            return r
        }
        return null
    }

    /**
     * Waits until the app bar is fully expanded (offset 0), then removes the listener so it runs
     * once. It then maps the container to the first adapter position at or after the first visible
     * item that has the same real index, and clicks and centers it.
     */
    private fun scrollToFragment(fragmentContainer: FragmentContainer<Fragment>, smoothScroll: Boolean, onFinish: () -> Unit) {
        val listener = object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                if (verticalOffset == 0) {
                    appBarLayout.removeOnOffsetChangedListener(this)
                    val firstVisibleItem = menuLayoutManager.findFirstVisibleItemPosition()
                    val menuItemsList = menuItemsView
                    val adapter = menuItemsList.adapter as CityconMenuAdapter
                    val realItemCount = adapter.realItemsSize
                    // For example, with 7 real items and first visible position 703, this gives 3.
                    // A target index of 1 then yields 703 + 1 - 3 + 7 = 708, and a target index of
                    // 5 yields 705.
                    val positionInRealItemCount =  firstVisibleItem % realItemCount
                    // When the container is not in the menu, for example parking that was never
                    // added, index 4 is used instead.
                    val menuItemIndex = fragmentContainers.entries.firstOrNull { it.value == fragmentContainer }?.key?.let { menuItems.indexOf(it) } ?: 4
                    val newPosition = firstVisibleItem + menuItemIndex - positionInRealItemCount + if (menuItemIndex >= positionInRealItemCount) 0 else realItemCount

                    // Select the item, scrolling to it if it is not centered yet
                    adapter.clickItem(newPosition)

                    smoothScrollAndSelect(this@CityconMenuFragment, newPosition, menuItems[menuItemIndex], blockUi = false,
                        smoothScroll = smoothScroll, onFinish = onFinish)
                }
            }
        }
        // The listener is added before expanding, so it sees the offset reach 0.
        appBarLayout!!.addOnOffsetChangedListener(listener)
        expandAppBar()
    }

    /**
     * Stops the main view's scrolling before starting the animated expansion.
     */
    private fun expandAppBar() {
        (activity as CityconMainView).stopScroll()

        appBarLayout?.setExpanded(true, true)
    }

    /**
     * Items without a registered container only change the title. Otherwise the icon is updated
     * and the container's fragment is passed to the main view, which can create that fragment on
     * first selection.
     */
    fun updateToolbar(menuItem: MenuItem) {
        val txt = menuItem.text

        val toolbarTitle = activity!!.findViewById<TextView>(R.id.toolbar_title)
        toolbarTitle.text = txt

        fragmentContainers[menuItem]?.let {
            val imgRes = it.smallImgResId

            val toolbarImage = activity!!.findViewById<ImageView>(R.id.other_toolbar_image)
            toolbarImage.setImageResource(imgRes)

            (activity!! as CityconMainView).updateFragment(it.getFragment())
        }
    }

    /**
     * Returns the membership container's fragment, created on the first call.
     */
    fun getMyMembershipFragment(): Fragment = myMembershipFragment.getFragment()

    /**
     * Collapses the app bar, taking the menu row out of view.
     */
    fun hideMenu() {
        appBarLayout?.setExpanded(false, true)
    }


    /**
     * Both paths scroll immediately instead of animating. Neither container overrides reset, so
     * the default empty body runs. Membership also requires community features, and any other
     * destination just calls onFinish.
     */
    fun goToFragment(destination: String, onFinish: () -> Unit) {
        if (DEST_LATEST == destination) {
            latestFragment.reset()
            scrollToFragment(latestFragment, smoothScroll = false, onFinish = onFinish)
        } else if (DEST_MEMBERSHIP == destination && getShoppingCenter().isCommunityFeaturesEnabled()) {
            myMembershipFragment.reset()
            scrollToFragment(myMembershipFragment, smoothScroll = false, onFinish = onFinish)
        }
        else
            onFinish()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.citycon_menu_layout, container, false)
    }

    /**
     * The steps run in this order: find the app bar, set up the layout manager, register the
     * listener, rebuild the items, show the initial toolbar, attach the adapter and scroll to the
     * start position.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        appBarLayout = activity!!.findViewById(R.id.appBar)

        menuLayoutManager.orientation = LinearLayoutManager.HORIZONTAL

        val menuView = menuItemsView
        menuView.layoutManager = menuLayoutManager

        // If shopping center data arrives later, this adds parking and membership at the end of
        // menuItems, provided they were not already added.
        DefaultBratanorActivity.addToShoppingCenterListeners(object: ShoppingCenterListener() {
            override fun onResponse(mShoppingCenter: ShoppingCenter?) {
                if (!parkingItemAdded)
                    addParkingItem()
                if (!membershipItemAdded)
                    addMembershipItem()
            }
        })

        // Clear the items first, otherwise repeated calls would add the menu items again.
        menuItems.clear()
        fragmentContainers.clear()

        var mymembershipItem: MenuItem?
        var latestItem: MenuItem? = null

        // The order of these calls is the order of the menu; the map item is included only when
        // the resource flag allows it.
        addMenuItem(R.drawable.ic_restaurant_toolbar_icon, getString(R.string.citycon_menu_eat_text), eatFragment)
        addMenuItem(R.drawable.ic_info_toolbar_icon, getString(R.string.citycon_menu_info_text), infoFragment)
        latestItem = addMenuItem(R.drawable.ic_latest_toolbar_icon, getString(R.string.citycon_menu_latest_text), latestFragment)
        addMenuItem(R.drawable.ic_stores_toolbar_icon, getString(R.string.citycon_menu_stores_text), storesFragment)
        if (resources.getBoolean(R.bool.citycon_map_in_main_menu)) {
            addMenuItem(R.drawable.ic_floor_map_black, getString(R.string.citycon_menu_map_text), mapFragment)
        }
        addMenuItem(R.drawable.ic_offers_toolbar_icon, getString(R.string.citycon_menu_offers_text), offersFragment)
        mymembershipItem = addMembershipItem()
        val parkingItem = addParkingItem()


        // The latest item is the default start. Membership or parking replaces it only when requested and its
        // item exists.
        var (initialMenuItem, initialItemPosition) = latestItem to menuItems.indexOf(latestItem)
        if (DEST_MEMBERSHIP == initialDestination && mymembershipItem != null) {
            initialMenuItem = mymembershipItem
            initialItemPosition = menuItems.indexOf(initialMenuItem)
        }
        if (DEST_LATEST == initialDestination) {
            initialMenuItem = latestItem
            initialItemPosition = menuItems.indexOf(initialMenuItem)
        }
        if (DEST_PARKING == initialDestination && parkingItem != null) {
            initialMenuItem = parkingItem
            initialItemPosition = menuItems.indexOf(initialMenuItem)
        }

        // The initial fragment is shown before the adapter is created, so the content does not
        // wait for the list.
        updateToolbar(initialMenuItem)

        // The callback accepts a tap only when the app bar sits at y 0 and no selection is in
        // progress; it returns true when the tap starts centering and false when the tap is
        // rejected.
        val cityconMenuAdapter = CityconMenuAdapter(context!!, menuItems, initialItemPosition) { menuItem, position ->
            if (appBarLayout!!.y == 0f && !isSelectingItem) {

                smoothScrollAndSelect(this, position, menuItem, blockUi = true)

                true
            } else
                false
        }
        val menuItemsList = menuItemsView
        menuItemsList.adapter = cityconMenuAdapter

        // Start near the middle of the endlessly repeating list
        val currentPosition = initialItemPosition +
                1073741823 - (1073741823 % menuItems.size)

        val widthPixels = displayMetrics.widthPixels
        val menuItemSize = initialMenuItem.fullWidth()
        // This is the same centering offset as the immediate path in smoothScrollAndSelect.
        val offset = widthPixels / 2 - menuItemSize * displayMetrics.density / 2
        menuLayoutManager.scrollToPositionWithOffset(currentPosition, offset.toInt())


        // Both listeners receive this fragment, and the click listener is attached to the
        // activity's menu_down_arrow view.
        menuItemsView.setOnTouchListener(
            MenuTouchListener(this)
        )
        activity!!.findViewById<View>(R.id.menu_down_arrow).setOnClickListener(
            MenuClickListener(this)
        )
    }

    /**
     * Scrolls to the offers item with animation once the app bar is expanded.
     */
    fun showOffers(onFinish: () -> Unit) {
        scrollToFragment(offersFragment, smoothScroll = true, onFinish = onFinish)
    }

    /**
     * If the parking item was never added, scrollToFragment falls back to index 4.
     */
    fun showParking(onFinish: () -> Unit) {
        scrollToFragment(parkingFragment, smoothScroll = true, onFinish = onFinish)
    }

    fun updateImages(mobileImagesUpdated: Boolean) {
        // Calling getFragment here creates the latest fragment if it does not exist yet; the
        // banner is updated only while that fragment is attached to an activity.
        if (latestFragment.getFragment().activity != null)
            latestFragment.getFragment().updateBannerImage(mobileImagesUpdated)
    }
}
