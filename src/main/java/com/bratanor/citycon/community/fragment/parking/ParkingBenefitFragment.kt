/*
 * Shows a three-page parking guide (info, arrive, leave) in a ViewPager, paired with a segmented
 * row of radio buttons. onViewCreated requests the localized texts, and setupView builds the
 * pages, attaches the adapter and wires the listeners only after they arrive. Until then the pager
 * and tabs are empty. Swiping and tapping tabs keep each other in step: ParkingPageChangeListener
 * checks the matching tab and records lastViewedPage, and the checked-change listener moves the
 * pager and recolours the tab labels. Opening from a notification jumps to the leave page, and
 * logout clears the stored user and recreates the activity when its dialog closes.
 */
package com.bratanor.citycon.community.fragment.parking

import app.parking.benefit.ParkingBenefitErrorHandler
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.viewpager.widget.ViewPager
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.helpers.CommunityHelper
import com.bratanor.lannorio.activity.CityconMainView
import com.bratanor.bratanor_network.api.BratanorDataLoader
import com.bratanor.hyperinutils.adapter.SwipeAdapter
import com.bratanor.hyperinutils.data.LocalizationsWebservice
import com.bratanor.hyperinutils.fragment.DefaultBratanorFragment
import com.bratanor.hyperinutils.helpers.DialogBuilder
import com.bratanor.user.repositories.UserRepository
import com.percolate.caffeine.ViewUtils
import info.hoang8f.android.segmented.SegmentedGroup

class ParkingBenefitFragment : DefaultBratanorFragment() {
    private lateinit var viewPager: ViewPager
    private lateinit var segmentedGroup: SegmentedGroup
    private lateinit var userRepository: UserRepository

    private var activeTextColor: Int = 0
    private var inactiveTextColor: Int = 0

    private lateinit var localizations: Map<String, String>
    /**
     * Written by ParkingPageChangeListener and kept on this instance across view re-creation, so
     * setupView can return to the page last shown.
     */
    internal var lastViewedPage = 0
    private var fromNotification = false

    /**
     * Keeps setupView from running before the localizations map is filled; onCreate resets it.
     */
    private var localizationsReceived = false

    private lateinit var infoButton: RadioButton
    private lateinit var arriveButton: RadioButton
    private lateinit var leaveButton: RadioButton

    private lateinit var progressBar: LinearLayout

    private lateinit var communityHelper: CommunityHelper

    /**
     * Maps a checked button id to that button's child position in the segmented group, so the
     * third button gives 2. An id that matches no child falls back to 0.
     */
    private fun getRadioButtonIndexById(id: Int): Int {
        var index = 0
        for (i in 0 until segmentedGroup.childCount) {
            val v = segmentedGroup.getChildAt(i)
            if (v.id == id) {
                index = i
                break
            }
        }
        return index
    }

    fun logout(statusCode: Int) {
        // Status 404 gets the deleted-user title; any other code gets the expired-user title.
        val title = if (statusCode == 404) {
            resources.getString(R.string.bratanor_network_logout_deleted_user_dialog_title)
        } else {
            resources.getString(R.string.bratanor_network_logout_expired_user_dialog_title)
        }
        val mainView = activity as CityconMainView?
        communityHelper.removeUser()
        // Confirming with OK and dismissing both recreate the main activity; the negative button
        // text is empty.
        DialogBuilder.with(activity).title(title)
            .positiveButton(resources.getString(R.string.common_ok)).negativeText("")
            .positiveAction { mainView?.recreate() }.onDismiss { mainView?.recreate() }.build()
    }

    private fun setupView() {
        // The pages can only be built once the localized texts are available
        if (localizationsReceived) {
            progressBar.visibility = View.GONE

            val infoTitle = localizations["mobilelocalizationeditor.parkingbenefit.info.title"]
            val infoDescription = localizations["mobilelocalizationeditor.parkingbenefit.info.description"]
            val arriveTitle = localizations["mobilelocalizationeditor.parkingbenefit.arrive.title"]
            val arriveDescription = localizations["mobilelocalizationeditor.parkingbenefit.arrive.description"]
            val leaveTitle = localizations["mobilelocalizationeditor.parkingbenefit.leave.title"]
            val leaveDescription = localizations["mobilelocalizationeditor.parkingbenefit.leave.description"]

            // There are three pages and the limit is 2 on each side, so all pages stay alive from
            // any position; from page 0, pages 1 and 2 are both kept.
            viewPager.offscreenPageLimit = NUM_OFF_SCREEN_PAGES

            val infoFragment: AbstractParkingBenefitFragment = ParkingInfoFragment()
            val arriveFragment: AbstractParkingBenefitFragment = ParkingArriveFragment()
            val leaveFragment: AbstractParkingBenefitFragment = ParkingLeaveFragment()
            val swipeAdapter = SwipeAdapter(
                fragmentManager,
                infoFragment.title(infoTitle).description(infoDescription),
                arriveFragment.title(arriveTitle).description(arriveDescription),
                leaveFragment.title(leaveTitle).description(leaveDescription)
            )
            // A notification makes the adapter start at the third (leave) page, index 2.
            if (fromNotification) {
                swipeAdapter.setFirstIndex(2)
            }
            viewPager.adapter = swipeAdapter

            val onPageChangeListener = ParkingPageChangeListener(this)
            viewPager.addOnPageChangeListener(onPageChangeListener)
            // Page 0 is the pager's default, so only a nonzero saved page needs restoring.
            if (lastViewedPage != 0) {
                viewPager.currentItem = lastViewedPage
            }

            segmentedGroup.setOnCheckedChangeListener { _, checkedId ->
                // The highlight follows the checked tab, as in BenefitTabCheckListener.
                updateTabHighlight(getRadioButtonIndexById(checkedId))
                viewPager.currentItem = getRadioButtonIndexById(checkedId)
            }

            // Toggling the tab also fires the checked-change listener above, which sets the
            // highlight and the pager position again.
            if (fromNotification) {
                viewPager.currentItem = 2
                selectTab(2)
            } else {
                // Posting runs the call after setupView returns; it then checks the tab for
                // lastViewedPage and records that page again.
                viewPager.post { onPageChangeListener.onPageSelected(lastViewedPage) }
            }

            // The page shown once setup ends is marked visible directly.
            val currentFragment = swipeAdapter.getItem(viewPager.currentItem)
            currentFragment?.userVisibleHint = true

            updateTabHighlight(viewPager.currentItem)
        }
    }

    /**
     * Only positions 0 and 2 are matched, so 1 or any other value highlights the arrive tab. The
     * active label turns white and the others take the primary text colour.
     */
    fun updateTabHighlight(position: Int) {
        when (position) {
            0 -> {
                infoButton.setTextColor(activeTextColor)
                arriveButton.setTextColor(inactiveTextColor)
                leaveButton.setTextColor(inactiveTextColor)
            }
            2 -> {
                leaveButton.setTextColor(activeTextColor)
                arriveButton.setTextColor(inactiveTextColor)
                infoButton.setTextColor(inactiveTextColor)
            }
            else -> {
                arriveButton.setTextColor(activeTextColor)
                leaveButton.setTextColor(inactiveTextColor)
                infoButton.setTextColor(inactiveTextColor)
            }
        }
    }

    /**
     * position must be a child index of the segmented group whose view is a RadioButton, or the
     * cast fails.
     */
    fun selectTab(position: Int) {
        (segmentedGroup.getChildAt(position) as RadioButton).toggle()
    }

    override fun initResources(contentView: View) {
        super.initResources(contentView)

        this.viewPager = ViewUtils.findViewById(contentView, R.id.view_pager)
        this.segmentedGroup = ViewUtils.findViewById(contentView, R.id.segmented_control)

        // Unlike the pager and the group, the tab buttons and the progress bar are looked up
        // through the activity instead of contentView.
        this.infoButton = ViewUtils.findViewById(activity, R.id.segment_info)
        this.arriveButton = ViewUtils.findViewById(activity, R.id.segment_arrive)
        this.leaveButton = ViewUtils.findViewById(activity, R.id.segment_leave)

        this.progressBar = ViewUtils.findViewById(activity, R.id.progressBar)

        this.inactiveTextColor = resources.getColor(R.color.primaryTextColor)
        this.activeTextColor = Color.WHITE
    }

    override fun initialize() {
        super.initialize()

        disableAutomaticEventLogging = true

        communityHelper = CommunityHelper(context!!)
        userRepository = UserRepository.getInstance(activity!!.applicationContext)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        localizationsReceived = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.parking_benefit_fragment, container, false)
    }

    override fun onPause() {
        super.onPause()

        // Pending loader requests are cancelled whenever the fragment pauses.
        BratanorDataLoader.getInstance(context!!).cancelRequests()

        // This leaves the pager's own state out of the parent's saved state, so the page is
        // restored through lastViewedPage in setupView.
        this.viewPager.isSaveFromParentEnabled = false
    }

    override fun onResume() {
        super.onResume()

        // The user is synced on every resume, and failures go to an error handler that is given
        // this fragment.
        this.userRepository.syncUser(ParkingBenefitErrorHandler(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        progressBar.visibility = View.VISIBLE

        // Read before the request starts: a cached answer comes back at once, and setupView must
        // see the flag then too.
        fromNotification = activity!!.intent.getBooleanExtra("fromNotification", false)

        // On success the map is stored, the flag is set and the pages are built. On failure only
        // the spinner is hidden, so no pages appear.
        LocalizationsWebservice(activity!!).getLocalizationsData({ result ->
            localizations = result.getLocalizationsMap()
            localizationsReceived = true
            setupView()
        }, {
            progressBar.visibility = View.GONE
        })

        // The tab labels are coloured for the saved page even before the texts arrive.
        updateTabHighlight(lastViewedPage)
    }

    companion object {
        const val NUM_OFF_SCREEN_PAGES = 2
    }
}
