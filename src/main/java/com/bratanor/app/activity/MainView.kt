/*
 * Front screen activity that binds two main buttons and four footer buttons to destinations, loads
 * a banner image with an optional deep link, and hosts an end-side drawer menu and a spinner
 * overlay. Each button uses a builder or value from the shopping center proxy when one is
 * supplied, and otherwise falls back to defaults chosen by resource flags and feature checks.
 * onCreate reads the lateinit views, fragments and proxy that initialize and loadViews assign. A
 * RecreateListener, kept in the saved state across recreation, adds the spinner overlay at once
 * and receives the drawer and this activity on the first shopping center response, after which it
 * is dropped. Every use of mShoppingCenterProxy casts it to DefaultShoppingCenterProxy, so any
 * other implementation throws ClassCastException.
 */
package com.bratanor.app.activity

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import app.mainview.listeners.MainViewNetworkErrorListener
import app.mainview.listeners.MainViewRequestErrorListener
import app.mainview.listeners.NewsCountBadgeUpdater
import app.mainview.listeners.OffersCountBadgeUpdater
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bratanor.app.R
import com.bratanor.app.ShoppingCenterProxy
import com.bratanor.app.data.DefaultShoppingCenterProxy
import com.bratanor.app.fragment.DrawerMenuFragment
import com.bratanor.app.fragment.MainButtonFragment
import com.bratanor.hyperinutils.activity.EventsView
import com.bratanor.hyperinutils.activity.LunchView
import com.bratanor.hyperinutils.activity.OffersView
import com.bratanor.hyperinutils.activity.OpeningHoursView
import com.bratanor.hyperinutils.activity.StoresView
import com.bratanor.hyperinutils.data.EventsCountWebservice
import com.bratanor.hyperinutils.data.OffersCountWebservice
import com.bratanor.hyperinutils.fragment.FooterButtonFragment
import com.bratanor.hyperinutils.fragment.SpinnerOverlayFragment
import com.bratanor.hyperinutils.helpers.ErrorHelper
import com.bratanor.hyperinutils.helpers.BratanorLanguageHelper.Recreatable
import com.bratanor.hyperinutils.helpers.BratanorLanguageHelper.RecreateListener
import com.bratanor.hyperinutils.helpers.ImageHelper
import com.bratanor.hyperinutils.helpers.ShoppingCenterListener
import com.bratanor.hyperinutils.helpers.TintHelper
import com.bratanor.hyperinutils.interfaces.CalveLinUserProxyInterface
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface
import com.bratanor.hyperinutils.interfaces.ProgressAware
import com.bratanor.hyperinutils.models.MainViewButton
import com.bratanor.hyperinutils.models.MobileImage
import com.bratanor.hyperinutils.models.ShoppingCenter

class MainView : BratanorActivity(), Recreatable, ProgressAware {

    /**
     * Assigned in loadViews; the drawer is always opened and closed at the END gravity.
     */
    lateinit var mDrawerLayout: DrawerLayout

    /**
     * Restored from the saved state or newly created in preLoadShoppingCenterData, and
     * dereferenced with !! afterwards.
     */
    var drawerMenuFragment: DrawerMenuFragment? = null

    /**
     * Must be non-null before progressStarted or progressEnded runs, since both dereference it
     * with !!.
     */
    var spinnerOverlayFragment: Fragment? = null

    /**
     * Set by addRecreateListener or restored in onCreate, written back in onSaveInstanceState, and
     * cleared after it fires once.
     */
    var recreateListener: RecreateListener? = null

    lateinit var mShoppingCenterProxy: ShoppingCenterProxy

    lateinit var mBackgroundBanner: ImageView

    lateinit var mFirstBtn: MainButtonFragment

    lateinit var mSecondBtn: MainButtonFragment

    lateinit var mFooterButton1: FooterButtonFragment

    lateinit var mFooterButton2: FooterButtonFragment

    lateinit var mFooterButton3: FooterButtonFragment

    lateinit var mFooterButton4: FooterButtonFragment

    /**
     * A null value skips the coupon refresh and turns the default third footer into a search
     * button.
     */
    var communityUserProxy: CalveLinUserProxyInterface? = null

    override fun initSetContentView() {
        setContentView(R.layout.main_view)
    }

    override fun initialize() {
        super.initialize()
        (this.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
        }
        mShoppingCenterProxy = ShoppingCenterProxy.getInstance(this.applicationContext)
        // The cast throws ClassCastException if the application object does not implement
        // CommunicatorInterface.
        communityUserProxy = (this.applicationContext as CommunicatorInterface).calveLinUserProxyInterface
    }

    override fun loadViews() {
        super.loadViews()
        mDrawerLayout = findViewById(R.id.drawer_layout)
        mBackgroundBanner = findViewById(R.id.background_banner)
        mFirstBtn = mFragmentManager.findFragmentById(R.id.first_main_btn) as MainButtonFragment
        mSecondBtn = mFragmentManager.findFragmentById(R.id.second_main_btn) as MainButtonFragment
        mFooterButton1 = mFragmentManager.findFragmentById(R.id.fst_footer_btn) as FooterButtonFragment
        mFooterButton2 = mFragmentManager.findFragmentById(R.id.snd_footer_btn) as FooterButtonFragment
        mFooterButton3 = mFragmentManager.findFragmentById(R.id.thr_footer_btn) as FooterButtonFragment
        mFooterButton4 = mFragmentManager.findFragmentById(R.id.fth_footer_btn) as FooterButtonFragment
    }

    override fun onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.END)) {
            mDrawerLayout.closeDrawers()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // Restored before super.onCreate so that any code run inside that call, such as the
            // check in preLoadShoppingCenterData, already sees the listener.
            recreateListener = savedInstanceState.getSerializable(RECREATE_LISTENER_KEY) as RecreateListener?
        }
        super.onCreate(savedInstanceState)
        // This comes before the button setup, so the banner request starts first. The lateinit
        // fields read from here on must already be assigned, or Kotlin throws
        // UninitializedPropertyAccessException.
        updateImages()
        val firstButtonText = resources.getString(R.string.menu_stores)
        val firstButtonColor = resources.getColor(R.color.front_page_primary_color_transparent)
        val secondButtonText = resources.getString(R.string.menu_offers)
        val secondButtonColor = resources.getColor(R.color.front_page_secondary_color_transparent)
        // Buttons
        (mShoppingCenterProxy as DefaultShoppingCenterProxy)
            .getFirstMainViewButton(
                R.drawable.im_main_secondary1,
                firstButtonText,
                firstButtonColor,
                StoresView::class.java,
                false
            )
            .also { button ->
                bindMainButton(mFirstBtn, button)
            }

        (mShoppingCenterProxy as DefaultShoppingCenterProxy)
            .getSecondMainViewButton(
                R.drawable.im_main_secondary2,
                secondButtonText,
                secondButtonColor,
                OffersView::class.java,
                false
            )
            .also { button ->
                bindMainButton(mSecondBtn, button)
            }

        // A builder from the proxy takes precedence. When it is null, the first footer falls back
        // to the events button.
        when ((mShoppingCenterProxy as DefaultShoppingCenterProxy).firstFooterBuilder) {
            null ->
                FooterButtonFragment.Builder()
                    .footerImageId(R.drawable.events_btn)
                    .destinationClass(EventsView::class.java)
                    .build(mFooterButton1)
            else -> (mShoppingCenterProxy as DefaultShoppingCenterProxy).firstFooterBuilder?.build(mFooterButton1)
        }

        when ((mShoppingCenterProxy as DefaultShoppingCenterProxy).secondFooterBuilder) {
            null -> {
                // With no proxy builder and floor_map_visible false, the second footer is never
                // built. Otherwise its destination is the second component of the proxy's mapInfo.
                if (resources.getBoolean(R.bool.floor_map_visible)) {
                    FooterButtonFragment.Builder()
                        .footerImageId(R.drawable.map_btn)
                        .destinationClass((mShoppingCenterProxy as DefaultShoppingCenterProxy).mapInfo.component2())
                        .build(mFooterButton2)
                }
            }
            else -> (mShoppingCenterProxy as DefaultShoppingCenterProxy).secondFooterBuilder?.build(mFooterButton2)
        }
        when ((mShoppingCenterProxy as DefaultShoppingCenterProxy).thirdFooterBuilder) {
            null -> {
                val footerButtonBuilder = FooterButtonFragment.Builder()
                // With a community proxy, coupons win over benefits when both are enabled, and
                // both lead to getCouponClass. If neither is enabled, the third footer is left
                // unbuilt. Without a community proxy it becomes a search button.
                when {
                    communityUserProxy != null -> {
                        when {
                            isCouponsEnabled() -> {
                                footerButtonBuilder.footerImageId(R.drawable.coupons_btn)
                                    .destinationClass(communityUserProxy!!.getCouponClass())
                                    .usesWrapper(true).build(mFooterButton3)
                            }
                            isBenefitsEnabled() -> {
                                footerButtonBuilder.footerImageId(R.drawable.ic_shake)
                                    .destinationClass(communityUserProxy!!.getCouponClass())
                                    .usesWrapper(true).build(mFooterButton3)
                            }
                        }
                    }
                    else -> {
                        footerButtonBuilder
                            .footerImageId(R.drawable.ic_search)
                            .destinationClass(SearchResultView::class.java)
                            .build(mFooterButton3)
                    }
                }
            }
            else -> (mShoppingCenterProxy as DefaultShoppingCenterProxy).thirdFooterBuilder?.build(mFooterButton3)
        }
        when {
            // The fourth footer ignores the proxy and is chosen only by the lunch flag: lunch if
            // enabled, opening hours otherwise.
            mShoppingCenter.isLunchEnabled -> {
                FooterButtonFragment.Builder()
                    .footerImageId(R.drawable.lunch_btn)
                    .destinationClass(LunchView::class.java)
                    .build(mFooterButton4)
            }
            else -> {
                FooterButtonFragment.Builder()
                    .footerImageId(R.drawable.ic_opening_hours)
                    .destinationClass(OpeningHoursView::class.java)
                    .build(mFooterButton4)
            }
        }
        setToolbarIcon(resources.getDrawable(R.drawable.main_view_icon))
        initToolbar(false)

        (mShoppingCenterProxy as DefaultShoppingCenterProxy).startRegistrationService(this) {
            ErrorHelper.showGenericError(this@MainView, it.errorMessagesId)
        }
        // Coupons are refreshed only when a community proxy exists.
        if (communityUserProxy != null) {
            communityUserProxy!!.refreshCoupons(this)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_activity_actions, menu)
        // Tints the drawer toggle's icon after inflation so it matches drawer_menu_icon_color.
        menu.findItem(R.id.toggle_drawer).apply {
            TintHelper.tintDrawable(icon, resources.getColor(R.color.drawer_menu_icon_color))
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Opens the end drawer and returns true, so the selection is treated as handled and
            // does not reach the superclass.
            R.id.toggle_drawer -> {
                mDrawerLayout.openDrawer(GravityCompat.END)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()

        // Closes the drawer when the screen is left, so it is closed when the user comes back.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.END)) {
            mDrawerLayout.closeDrawers()
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume. The event count is fetched only when the proxy does not modify the
        // first footer. Results go to the news badge updater and failures to the network error
        // listener.
        if ((mShoppingCenterProxy as DefaultShoppingCenterProxy).shouldModifyFirstFooterButton().not()) {
            EventsCountWebservice(this).getEventsCountData(
                NewsCountBadgeUpdater(this),
                MainViewNetworkErrorListener(this)
            )
        }

        // The offers count follows the same pattern, gated by the second footer flag, with request
        // errors sent to a separate listener.
        if ((mShoppingCenterProxy as DefaultShoppingCenterProxy).shouldModifySecondFooterButton().not()) {
            OffersCountWebservice(this).getOffersCountData(
                OffersCountBadgeUpdater(this),
                MainViewRequestErrorListener(this)
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        mFragmentManager.apply {
            // putFragment requires the fragment to be attached to this FragmentManager, so each
            // reference is stored only when a fragment with that tag is found. The stored object
            // is the field, not the fragment that was looked up.
            val menuFragment = findFragmentByTag(MENU_FRAGMENT_TAG)
            if (menuFragment != null) {
                putFragment(outState, MENU_FRAGMENT_TAG, drawerMenuFragment!!)
            }

            // This local shadows the field, which is why the field is reached through
            // this@MainView below.
            val spinnerOverlayFragment = findFragmentByTag(SPINNER_OVERLAY_FRAGMENT_TAG)
            if (spinnerOverlayFragment != null) {
                putFragment(outState, SPINNER_OVERLAY_FRAGMENT_TAG, this@MainView.spinnerOverlayFragment!!)
            }
        }

        if (recreateListener != null) {
            outState.putSerializable(RECREATE_LISTENER_KEY, recreateListener)
        }
    }

    override fun preLoadShoppingCenterData(savedInstanceState: Bundle?) {
        super.preLoadShoppingCenterData(savedInstanceState)

        if (savedInstanceState != null) {
            // getFragment returns null when nothing was saved under the tag, which triggers the
            // creation branch below.
            spinnerOverlayFragment = mFragmentManager.getFragment(savedInstanceState, SPINNER_OVERLAY_FRAGMENT_TAG)
        }
        if (spinnerOverlayFragment == null) {
            // A new overlay is attached right away only during a recreate. commitNow makes it
            // visible before data loading continues. Otherwise it waits for progressStarted.
            spinnerOverlayFragment = SpinnerOverlayFragment()
            if (recreateListener != null) {
                mFragmentManager.beginTransaction()
                    .add(android.R.id.content, spinnerOverlayFragment!!, SPINNER_OVERLAY_FRAGMENT_TAG)
                    .commitNow()
            }
        }
        if (savedInstanceState != null) {
            drawerMenuFragment = mFragmentManager.getFragment(savedInstanceState, MENU_FRAGMENT_TAG) as DrawerMenuFragment?
        }
        if (drawerMenuFragment == null) {
            drawerMenuFragment = DrawerMenuFragment()
            // Plain commit is asynchronous, so the drawer fragment may not be attached until the
            // next frame. Its listener is still registered immediately below.
            mFragmentManager.beginTransaction()
                .add(
                    R.id.drawer_layout,
                    drawerMenuFragment!!,
                    MENU_FRAGMENT_TAG
                )
                .commit()
        }

        // Registered on every call, so the drawer menu receives shopping center responses.
        mShoppingCenterListeners.add(drawerMenuFragment!!.shoppingCenterListener)

        if (recreateListener != null) {
            // One-shot listener: on the first response it passes the drawer and this ProgressAware
            // under the MOCK_LAYOUT keys to onRecreateFinished, then clears the field. On any
            // later response the safe call does nothing, even though the listener stays
            // registered.
            mShoppingCenterListeners.add(object : ShoppingCenterListener() {
                override fun onResponse(mShoppingCenter: ShoppingCenter) {
                    val map = HashMap<String, Any>()
                    map.put(MOCK_LAYOUT_KEY_DRAWER, mDrawerLayout)
                    map.put(MOCK_LAYOUT_KEY_PROGRESS_AWARE, this@MainView)
                    recreateListener?.onRecreateFinished(map)
                    recreateListener = null
                }
            })
        }
    }

    override fun progressEnded() {
        // commitNow removes the overlay synchronously, so it is gone before this returns.
        mFragmentManager.beginTransaction().remove(spinnerOverlayFragment!!).commitNow()
    }

    override fun progressStarted() {
        // Adds the same instance under the same tag that onSaveInstanceState looks up, so an
        // overlay still showing is saved and restored.
        mFragmentManager.beginTransaction()
            .add(android.R.id.content, spinnerOverlayFragment!!, SPINNER_OVERLAY_FRAGMENT_TAG)
            .commitNow()
    }

    override fun addRecreateListener(recreateListener: RecreateListener) {
        // Only stores the listener. It takes effect in preLoadShoppingCenterData, or after
        // recreation through the saved bundle.
        this.recreateListener = recreateListener
    }

    /**
     * Each setter returns the fragment, so the calls chain. A null fragment throws
     * NullPointerException at the !!.
     */
    fun bindMainButton(fragment: MainButtonFragment?, button: MainViewButton) {
        fragment!!.setImage(resources.getDrawable(button.imageId))
            .setText(button.text)
            .setColor(button.color)
            .setDestination(button.destination)
            .setUsesWrapper(button.usesWrapper)
    }

    override fun updateImages() {
        super.updateImages()
        // Returns early when mobileImagesUpdated is set, so the banner request and click handler
        // are not set up.
        if (mobileImagesUpdated) {
            return
        }

        // getImagePath returns a pair: first is the image URI string, second is an optional deep
        // link. im_main_primary is passed as the fallback drawable.
        mobileImagesHelper.getImagePath(MobileImage.ImageType.BANNER_IMAGE, R.drawable.im_main_primary).also {
            val deepLink = it.second
            val backgroundBannerUri = Uri.parse(it.first)
            val scheme = backgroundBannerUri.scheme

            val requestBuilder = Glide
                .with(this)
                .load(backgroundBannerUri)
                .dontAnimate()

            // Reused for the thumbnail request below and for the main request.
            val requestOptions = RequestOptions().fitCenter().centerCrop()

            // Remote images get a thumbnail placeholder while loading
            if ("file" != scheme && "android.resource" != scheme) {
                // Only URIs whose scheme is neither file nor android.resource get a thumbnail
                // placeholder. For example, an http scheme qualifies, while a bundled resource URI
                // loads without one.
                ImageHelper.setThumbnail(
                    this,
                    requestBuilder,
                    requestOptions,
                    mBackgroundBanner,
                    R.drawable.im_main_primary
                )
            }

            // Applied after the thumbnail setup. The cross-fade lasts 1000 ms.
            requestBuilder.apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade(1000))
                .into(mBackgroundBanner)

            // For a non-empty deep link, createTransaction may return null. When it does not, the
            // banner becomes clickable and runs the transaction on each tap.
            if (!deepLink.isNullOrEmpty()) {
                mShoppingCenterProxy
                    .deepLinkComponents.createTransaction(deepLink, this, mShoppingCenterProxy).also { transaction ->
                        if (null != transaction) {
                            mBackgroundBanner.isClickable = true
                            mBackgroundBanner.setOnClickListener {
                                transaction()
                            }
                        }
                    }

            }
        }
    }

    companion object {

        /**
         * These tags and keys are shared between onSaveInstanceState, onCreate and
         * preLoadShoppingCenterData, so a saved entry is found only if all three use the same
         * string.
         */
        private const val MENU_FRAGMENT_TAG = "menu_fragment"
        private const val SPINNER_OVERLAY_FRAGMENT_TAG = "spinner_overlay_fragment"
        private const val RECREATE_LISTENER_KEY = "recreate_listener"
        /**
         * Keys of the map passed to onRecreateFinished, pointing to the drawer layout and to this
         * activity as ProgressAware.
         */
        private const val MOCK_LAYOUT_KEY_DRAWER = "drawer_layout"
        private const val MOCK_LAYOUT_KEY_PROGRESS_AWARE = "progress_aware"
    }
}
