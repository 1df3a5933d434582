/*
 * Hosts the menu fragment in menu_frame and swaps content fragments into content_frame, fading a
 * second toolbar in and out as the app bar collapses. Navigation from new intents, offers and
 * parking sets uiBlocked, and dispatchTouchEvent swallows every touch until the menu fragment runs
 * the callback that clears it. onCreate attaches the menu fragment, starts the registration
 * service, which reports failures as a generic error, and refreshes coupons when a community user
 * proxy exists.
 */
package com.bratanor.lannorio.activity

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.animation.AlphaAnimation
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.bratanor.lannorio.R
import com.bratanor.lannorio.fragment.CityconMenuFragment
import com.bratanor.hyperinutils.activity.EventsView
import com.bratanor.hyperinutils.helpers.ErrorHelper
import com.bratanor.hyperinutils.interfaces.CalveLinUserProxyInterface
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface
import com.bratanor.hyperinutils.interfaces.Scrollable
import kotlin.math.abs

class CityconMainView : BratanorActivity() {
    /**
     * Records whether other_toolbar was last faded in, so an animation starts only when the
     * collapse fraction crosses 0.8 and not on every offset change.
     */
    private var otherToolbarVisible = false

    /**
     * While true, every touch is consumed; each navigation sets it first and clears it from that
     * navigation's callback.
     */
    var uiBlocked = false

    private val menuFragment: CityconMenuFragment by lazy{
        // Built once from the launching intent's visibleFragment extra, which may be null; later
        // extras arrive through onNewIntent.
        CityconMenuFragment.newInstance(intent.getStringExtra("visibleFragment"))}

    /**
     * Nullable, so the coupon refresh in onCreate is skipped when the application supplies no user
     * proxy.
     */
    private val communityUserProxy: CalveLinUserProxyInterface? by lazy {
        ((applicationContext as CommunicatorInterface).calveLinUserProxyInterface)
    }

    override fun initSetContentView() {
        setContentView(R.layout.citycon_mainview)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(mFragmentManager) {
            beginTransaction()
                .replace(
                    R.id.menu_frame, menuFragment
                )
                .commit()
        }
        (findViewById(R.id.appBar) as AppBarLayout).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
            val totalScrollRange = appBarLayout.totalScrollRange
            // Offset i is zero when expanded and -totalScrollRange when fully collapsed, so i =
            // -160 with a range of 200 gives 0.8, which fades other_toolbar in.
            val alpha = abs(i).toFloat() / totalScrollRange

            if (alpha >= 0.8f) {
                if (!otherToolbarVisible) {
                    fadeToolbar(
                        findViewById(R.id.other_toolbar),
                        200,
                        View.VISIBLE
                    )
                    otherToolbarVisible = true
                }
            } else if (otherToolbarVisible) {
                fadeToolbar(
                    findViewById(R.id.other_toolbar),
                    200,
                    View.INVISIBLE
                )
                otherToolbarVisible = false
            }
        })

        // A zero-length fade hides other_toolbar at once; only its drawn alpha changes, not its
        // visibility property.
        fadeToolbar(findViewById(R.id.other_toolbar), 0, View.INVISIBLE)

        shoppingCenterProxy.startRegistrationService(this) {
            ErrorHelper.showGenericError(this, it.errorMessagesId)
        }

        communityUserProxy?.refreshCoupons(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only an intent carrying visibleFragment navigates, and touches stay blocked until
        // goToFragment invokes its callback.
        intent?.getStringExtra("visibleFragment")?.let {
            uiBlocked = true
            menuFragment.goToFragment(it, {uiBlocked = false})
        }
    }

    fun showOffers() {
        uiBlocked = true
        menuFragment.showOffers{uiBlocked = false}
    }

    fun showParking() {
        uiBlocked = true
        menuFragment.showParking{uiBlocked = false}
    }

    /**
     * The banner's "news" link: the events screen, as the latest view's events action opens it.
     */
    fun showNews() {
        startActivity(Intent(this, EventsView::class.java))
    }

    /**
     * The banner's "parking-benefit" link: the parking item of the menu.
     */
    fun showParkingBenefit() {
        showParking()
    }

    override fun initToolbar() {
        // Toolbar is not initialised in this activity
    }

    /**
     * Returning true consumes the event, so no view receives touches while a navigation is
     * pending.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return if(uiBlocked){
            // Block UI
            true
        } else {
            super.dispatchTouchEvent(ev)
        }
    }

    private fun fadeToolbar(toolbar: View, duration: Long, visibility: Int) {
        val alphaAnimation: AlphaAnimation = if (visibility == View.VISIBLE) {
            AlphaAnimation(0.0f, 1.0f)
        } else {
            AlphaAnimation(1.0f, 0.0f)
        }

        alphaAnimation.duration = duration
        // Without fillAfter the toolbar would snap back to full opacity when the animation ends.
        alphaAnimation.fillAfter = true
        toolbar.startAnimation(alphaAnimation)
    }

    fun convertParkingToMembershipView(){
        // Shows the membership fragment that the menu fragment supplies in place of the current
        // content.
        updateFragment(menuFragment.getMyMembershipFragment())
    }

    /**
     * Stops scrolling only in fragments that are visible now and implement Scrollable; hidden
     * fragments keep their scroll state.
     */
    fun stopScroll() {
        //Getting visible fragments
        val visibleFragments = ArrayList<Fragment>()
        mFragmentManager.fragments?.let {
            for (item in it) {
                if (item?.isVisible != null && item.isVisible) {
                    visibleFragments.add(item)
                }
            }
        }
        //Stop scroll only in those visible fragments which implements Scrollable
        visibleFragments.filter {
            it is Scrollable
        }.map {
            it as Scrollable
        }.forEach {
            it.stopScroll()
        }
    }

    override fun updateImages(){
        super.updateImages()
        // Forwards the base activity's mobileImagesUpdated state to the menu fragment after the
        // base update runs.
        menuFragment.updateImages(mobileImagesUpdated)
    }

    fun updateFragment(fragment: Fragment){
        // commitAllowingStateLoss lets the swap go through even after the activity's state is
        // saved, though the change may then be lost on restore.
        mFragmentManager.beginTransaction()
            .replace(
                R.id.content_frame, fragment
            )
            .commitAllowingStateLoss()
    }
}
