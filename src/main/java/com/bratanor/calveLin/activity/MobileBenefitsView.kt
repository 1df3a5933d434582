package com.bratanor.calveLin.activity

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.benefit.BenefitsFilterObserver
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bratanor.calveLin.R
import com.bratanor.calveLin.fragment.mobilebenefits.CouponsListFragment
import com.bratanor.calveLin.fragment.mobilebenefits.MobileBenefitsCalendarFragment
import com.bratanor.calveLin.helper.CouponsHelper
import com.bratanor.calveLin.models.CouponEntityDate
import com.bratanor.calveLin.viewmodels.CouponsViewModel
import com.bratanor.hyperinutils.architecture.EventObserver
import com.bratanor.hyperinutils.fragment.EmptyViewFragment
import com.bratanor.hyperinutils.helpers.TintHelper
import com.bratanor.hyperinutils.holder.CouponsDateHolder
import com.bratanor.hyperinutils.interfaces.DynamicRecyclerHeaderItem
import com.bratanor.hyperinutils.interfaces.RecyclerItem
import com.bratanor.hyperinutils.models.Store
import com.bratanor.user.repositories.UserRepository
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * This class provides functionality of showing all offers and offers filtered by a date
 *
 */
class MobileBenefitsView : BratanorActivity() {
    // region View Properties
    /**
     * This View is empty Tab
     */
    private var emptyViewFragment: EmptyViewFragment? = null

    /**
     * This View is calendar Tab
     */
    private var calendarFragment: MobileBenefitsCalendarFragment? = null

    /**
     * This View is Coupon Tab
     */
    private var mCouponsListFragment: CouponsListFragment? = null

    /**
     * This String is tag to find empty view fragment
     */
    private val emptyFragmentTag = "empty_fragment"


    var currentView = VisibleView.showAll

    /**
     * This is enum for Coupon Tab
     */
    enum class VisibleView {
        showAll,
        showByDate
    }

    // endregion

    // region Other Properties
    /**
     * This Array List of Recycler item for shown coupon list
     */
    private val visibleItems: MutableList<RecyclerItem> = ArrayList()

    /**
     * This is object CouponsViewModel
     */
    lateinit var viewModel: CouponsViewModel

    /**
     * Currently selected date and the date selected before it
     */
    private var mSelectedDate: Date? = null
    private var previousSelectedDate: Date? = null
    // endregion

    // region Styling Properties
    /**
     * This object use show String empty message
     */
    private lateinit var mEmptyText: String

    /**
     * This Drawable object used set object in top of TextView
     */
    private lateinit var mAllIcon: Drawable

    /**
     * This Drawable object used set object in top of TextView
     */
    private lateinit var mDateIcon: Drawable

    /**
     * This Int is used show default text color
     */
    private var mDefaultTextColor = 0
    private var selectedTextColor = 0

    /**
     * This Int is used show default BackGround color
     */
    private var defaultBackgroundColor = 0
    private var selectedBackgroundColor = 0


    /**
     * This String is used show Data format using on the screen
     */
    private lateinit var mDateFormatWithDay: String

    /**
     * This String is used show valid String Text
     */
    private lateinit var mValid: String

    /**
     * This String is used show valid at String Text
     */
    private lateinit var mValidAt: String

    /**
     * This String is used show Valid whole day String Text
     */
    private lateinit var mValidWholeDay: String

    // endregion
    var mStore: Store? = null

    /**
     * This View which shows the tab to display all offers while clicking Coupons
     */
    private lateinit var mShowAll: TextView

    /**
     * This View which shows the tab to display all offers while clicking Date/Calendar
     */
    private lateinit var mByDate: TextView

    /**
     * This a Progressbar use to show progress while load data
     */
    private lateinit var progressBar: View
    private lateinit var couponsHelper: CouponsHelper
    override fun initResources() {
        super.initResources()
        mEmptyText = resources.getString(R.string.mobile_benefits_view_empty_text)
        mAllIcon = resources.getDrawable(R.drawable.ic_sort_all)
        mDateIcon = resources.getDrawable(R.drawable.ic_calendar)
        mDefaultTextColor = resources.getColor(R.color.ordering_item_text_color)
        defaultBackgroundColor = resources.getColor(R.color.mobile_benefits_ordering_item_background)
        selectedTextColor = resources.getColor(R.color.mobile_benefits_ordering_item_selecting_text_color)
        selectedBackgroundColor = resources.getColor(R.color.ordering_item_selected_background)
        mDateFormatWithDay = resources.getString(R.string.mobile_benefit_date_format_with_day)
        mValid = resources.getString(R.string.mobilebenefits_valid)
        mValidAt = resources.getString(R.string.mobilebenefits_valid_at)
        mValidWholeDay = resources.getString(R.string.validWholeDay)
    }

    override fun initSetContentView() {
        setContentView(R.layout.mobile_benefits_list_view)
    }

    override fun initialize() {
        super.initialize()
        logEventName = "CouponListingView"
        viewModel = ViewModelProvider(this).get(CouponsViewModel::class.java)
    }

    override fun loadViews() {
        super.loadViews()
        mShowAll = findViewById<View>(R.id.show_all) as TextView
        mByDate = findViewById<View>(R.id.by_date) as TextView
        progressBar = findViewById(R.id.progressBar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the saved fragment instances are restored, so later replace calls reuse
        // the added fragments and do not stack new copies.
        if (savedInstanceState != null) {
            mCouponsListFragment = mFragmentManager.getFragment(
                savedInstanceState,
                "coupon_list"
            ) as CouponsListFragment?
            calendarFragment = mFragmentManager.getFragment(
                savedInstanceState,
                "calendar_fragment"
            ) as MobileBenefitsCalendarFragment?
            emptyViewFragment = mFragmentManager.getFragment(
                savedInstanceState,
                emptyFragmentTag
            ) as EmptyViewFragment?
        }
        if (mCouponsListFragment == null) {
            mCouponsListFragment = CouponsListFragment()
        }
        if (calendarFragment == null) {
            calendarFragment = MobileBenefitsCalendarFragment()
        }
        if (emptyViewFragment == null) {
            // initResources must have run before this line, since mEmptyText is lateinit and
            // reading it earlier throws.
            emptyViewFragment = EmptyViewFragment.newInstance(mEmptyText, false)
        }
        UserRepository.getInstance(applicationContext)
        FirebaseCrashlytics.getInstance()
        couponsHelper = CouponsHelper()
        mStore = intent.getParcelableExtra("store")
        initToolbar(resources.getString(R.string.mobile_benefits_view_title_coupons))
        // The progress bar stays visible until setupData or setUpEmptyView runs.
        progressBar.visibility = View.VISIBLE
        // setupData runs on every emission of the coupon-loaded data, so tab listeners and tinting
        // are applied again each time data loads.
        viewModel.couponDataLoaded.observe(this, BenefitsFilterObserver(this))
        viewModel.genericError.observe(this,
            EventObserver { setUpEmptyView() })

        viewModel.termsNotApproved.observe(this,
            EventObserver { goToLoginWithStatus(LoginStatus.TO_BE_APPROVED) })

        viewModel.expiredUserError.observe(this, EventObserver { goToLoginWithStatus(LoginStatus.EXPIRED) })
        viewModel.deletedUserError.observe(this, EventObserver { goToLoginWithStatus(LoginStatus.DELETED_USER) })

    }

    override fun onResume() {
        super.onResume()
        refreshVisibleItems()
        viewModel.syncUser()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A fragment is saved only while the fragment manager holds it under its tag; putFragment
        // fails for a fragment that is not added.
        if (mFragmentManager.findFragmentByTag("coupon_list") != null) {
            mFragmentManager.putFragment(
                outState,
                "coupon_list",
                mCouponsListFragment!!
            )
        }
        if (mFragmentManager.findFragmentByTag("calendar_fragment") != null) {
            mFragmentManager.putFragment(
                outState,
                "calendar_fragment",
                calendarFragment!!
            )
        }
        if (mFragmentManager.findFragmentByTag(emptyFragmentTag) != null) {
            mFragmentManager.putFragment(
                outState,
                emptyFragmentTag,
                emptyViewFragment!!
            )
        }
    }

    /**
     * Shows the coupon list, tints the tab icons and sets up the tab listeners
     */
    fun setupData() {
        showCouponList()
        // The tint result is stored back into mAllIcon, so later tints start from the already
        // tinted drawable.
        mAllIcon = TintHelper.tintDrawable(mAllIcon, mDefaultTextColor)
        mDateIcon = TintHelper.tintDrawable(mDateIcon, mDefaultTextColor)
        if (resources.getBoolean(R.bool.coupons_should_show_icons)) {
            mShowAll.setCompoundDrawablesWithIntrinsicBounds(null, mAllIcon, null, null)
            mByDate.setCompoundDrawablesWithIntrinsicBounds(null, mDateIcon, null, null)
        } else {
            mShowAll.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            mByDate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
        if (currentView == VisibleView.showAll) {
            highlightTab(mShowAll)
        } else {
            highlightTab(mByDate)
        }
        if (!isCouponsEnabled()) {
            // The tab header is hidden when coupons are not enabled, but the list is still shown.
            findViewById<View>(R.id.tab_header).visibility = View.GONE
        } else {
            findViewById<View>(R.id.tab_header).visibility = View.VISIBLE
        }
        mShowAll.setOnClickListener {
            currentView = VisibleView.showAll
            highlightTab(mShowAll)
            showCouponList()
            viewModel.updateVisibleItems()
        }
        mByDate.setOnClickListener {
            // Selecting by-date does not change currentView; dateSelected sets it once a date is
            // picked.
            highlightTab(mByDate)
            setupCalendar()
        }
        // The progress bar shown in onCreate is hidden once data is set up, or in setUpEmptyView
        // if an error occurs.
        progressBar.visibility = View.GONE
    }

    /**
     * Shows the calendar unless it is already added
     */
    private fun setupCalendar() {
        // Skipping the transaction when the calendar is already added keeps repeated taps from
        // pushing more back stack entries.
        if (!calendarFragment!!.isAdded) {
            // Added to the back stack so popBackStack in showCouponList and dateSelected can
            // return to the list.
            mFragmentManager.beginTransaction().addToBackStack(null)
                .replace(R.id.content_frame, calendarFragment!!, "calendar_fragment")
                .commit()
        }
    }


    // region UI Responses

    /**
     * Highlights the given tab and reverts the other tabs
     *
     * @param view1 tab to highlight
     */

    fun highlightTab(view1: TextView) {
        // Found selected tab, highlight it and tint its icon
        for (temp in listOf(mShowAll, mByDate)) {
            if (temp == view1) {
                view1.setTextColor(selectedTextColor)
                view1.setBackgroundColor(selectedBackgroundColor)
                // Index 1 is the top drawable, the slot filled in setupData; when icons are turned
                // off it is null and tinting is skipped.
                val compoundDrawable = view1.compoundDrawables[1]
                if (compoundDrawable != null) {
                    view1.setCompoundDrawablesWithIntrinsicBounds(
                        null, TintHelper.tintDrawable(compoundDrawable, selectedTextColor),
                        null, null)
                }
            } else {
                // Revert other tabs
                temp.setTextColor(mDefaultTextColor)
                temp.setBackgroundColor(defaultBackgroundColor)
                val compoundDrawable = temp.compoundDrawables[1]
                if (compoundDrawable != null) {
                    temp.setCompoundDrawablesWithIntrinsicBounds(
                        null, TintHelper.tintDrawable(compoundDrawable, mDefaultTextColor),
                        null, null)
                }
            }
        }
    }

    /**
     * Shows the empty view in place of the coupon list
     */
    fun setUpEmptyView() {
        // Pops a calendar that is showing before the empty view replaces the content frame.
        mFragmentManager.popBackStack()
        progressBar.visibility = View.GONE
        mFragmentManager.beginTransaction().replace(R.id.content_frame, emptyViewFragment!!)
            .commit()
    }

    /**
     * This method use to for shown coupon list from calendar view
     */
    fun showCouponList() {
        // The calendar is reached through the back stack, so it is popped before the list is shown
        // again.
        if (mFragmentManager.findFragmentByTag("calendar_fragment") != null) {
            mFragmentManager.popBackStack()
        }

        // Show the already inflated list
        mFragmentManager.beginTransaction().replace(
            R.id.content_frame,
            mCouponsListFragment!!,
            "coupon_list"
        ).commit()
    }

    /**
     * Refresh currently visible items
     */
    fun refreshVisibleItems() {
        if (currentView === VisibleView.showAll) {
            viewModel.updateVisibleItems()
        } else {
            // In showByDate mode with no selected date stored, dateSelected is skipped and the
            // current visibleItems are posted; the dateSelected call also reposts visibleItems,
            // so the next line posts the same list a second time.
            mSelectedDate?.let { dateSelected(it) }
            viewModel.updateVisibleItems(visibleItems)
        }
    }



    // endregion
    /**
     * Shows the redeemable coupons of the given date, grouped by their validity
     *
     * @param selectedDate Date
     * @return true if a different date than before was selected
     */
    fun dateSelected(selectedDate: Date): Boolean {
        currentView = VisibleView.showByDate
        // Time of day is dropped so the date can be compared by equality with the dates returned
        // by getSelectedDates.
        val newDate = couponsHelper.removeTime(selectedDate)
        val allIds = viewModel.offersForDate(newDate)
        val coupons = couponsHelper.filterItems(mStore, allIds)
        val selectedDates = couponsHelper.getSelectedDates(coupons)
        var newSelection = false

        visibleItems.clear()
        if (selectedDates.contains(newDate)) {
            mSelectedDate = newDate
            // True only when the date differs from the one kept in previousSelectedDate;
            // CouponsListFragment.updateList receives this flag.
            newSelection = previousSelectedDate != mSelectedDate
            var validityText: String? = null
            // currentView was set to showByDate at the top of this method, so this check always
            // holds here and the back stack is always popped when the date has offers.
            if (currentView === VisibleView.showByDate) {
                mFragmentManager.popBackStack()
            }
            val formatWithDay: DateFormat = SimpleDateFormat(mDateFormatWithDay, activeLocale)
            val desiredCouponsList =
                couponsHelper.sortByHours(coupons.toMutableList())
            for (c in desiredCouponsList) {
                // Coupons that are not redeemable are skipped, and they never cause a header to be
                // added.
                if (c.isCouponRedeemable()) {
                    // A header row is added only when the validity text changes from the coupon
                    // before it, so coupons that share a validity are grouped under one header;
                    // grouping relies on sortByHours placing them next to each other.
                    if (c.validityText != validityText) {
                        validityText = c.validityText
                        // Whole-day coupons show the valid text and the whole-day text joined by a
                        // space; the rest put their validityText in place of every "%@" in
                        // mValidAt, matched case-sensitively.
                        val text: String = if (c.validity.validWholeDay) mValid + " " + mValidWholeDay else mValidAt.replace(
                            "%@",
                            c.validityText,
                            false
                        )
                        val item = object : DynamicRecyclerHeaderItem<CouponEntityDate> {
                            override fun getObject(): CouponEntityDate {
                                // The date is formatted when the header is read, not when it is
                                // built, so it uses whatever mSelectedDate holds at that moment.
                                val date: String = formatWithDay.format(mSelectedDate!!)
                                return CouponEntityDate(
                                    date,
                                    text
                                )
                            }

                            override fun updateHolder(
                                viewHolder:
                                RecyclerView.ViewHolder, couponEntityDate: CouponEntityDate
                            ) {
                                val couponsDateHolder =
                                    viewHolder as CouponsDateHolder
                                couponsDateHolder.date.text = couponEntityDate.date
                                couponsDateHolder.text.text = couponEntityDate.text
                            }
                        }
                        visibleItems.add(item)
                    }
                    visibleItems.add(c)
                }
            }
        }
        // When the chosen date has no offers, mSelectedDate keeps its earlier value and
        // visibleItems stays empty, so the list is shown empty and newSelection stays false.
        previousSelectedDate = mSelectedDate
        viewModel.updateVisibleItems(visibleItems)
        mCouponsListFragment?.updateList(newSelection)

        return newSelection
    }
}
