/*
 * Month calendar that marks today and the days that have coupons, and forwards a tap on one of
 * those days to the host MobileBenefitsView. selectedDates is filled through CalendarDataObserver
 * from the activity-scoped CouponsViewModel. calendar keeps the shown month between calls. Each
 * arrow tap or resume sets monthOffset, then refreshCalendar moves calendar by it and redraws.
 */
package com.bratanor.calveLin.fragment.mobilebenefits

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProviders

import com.disegnator.robotocalendar.RobotoCalendarView
import com.bratanor.calveLin.R
import com.bratanor.calveLin.activity.MobileBenefitsView
import app.calveLin.mobilebenefits.observers.CalendarDataObserver
import com.bratanor.calveLin.viewmodels.CouponsViewModel
import com.bratanor.hyperinutils.fragment.DefaultBratanorFragment
import com.bratanor.hyperinutils.helpers.DateHelper
import com.percolate.caffeine.ViewUtils

import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

class MobileBenefitsCalendarFragment : DefaultBratanorFragment(), RobotoCalendarView.RobotoCalendarListener {

	private lateinit var calendarView: RobotoCalendarView

	companion object {
		const val tag = "calendar_fragment"
	}

	/**
	 * Offsets accumulate here: two left taps starting from March show January.
	 */
	private lateinit var calendar: Calendar
	// Months to move the shown calendar by on the next refresh
	private var monthOffset: Int = 0
	private lateinit var viewModel: CouponsViewModel
	internal var selectedDates: List<Date> = listOf()

	private fun refreshCalendar() {
		// For example, offset -1 moves June to May, while onResume passes 0 to redraw the same
		// month.
		calendar.add(Calendar.MONTH, monthOffset)
		calendarView.initializeCalendar(calendar)
		// Today is marked only while the shown month contains it.
		if (DateHelper.isSameMonth(calendar.time, Date())) {
			calendarView.markDayAsCurrentDay(Date())
		}
		calendarView.markDaysAsSelectedDay(selectedDates)
	}

	override fun initResources(contentView: View) {
		calendarView = ViewUtils.findViewById(contentView, R.id.calendar) as RobotoCalendarView
	}

	override fun initialize() {
		super.initialize()
		viewModel = activity?.let { ViewModelProviders.of(it).get(CouponsViewModel::class.java) } ?: throw Exception("Invalid Activity")
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Starts at the current date, and week layout follows activeLocale.
		calendar = GregorianCalendar.getInstance(activeLocale)
		disableAutomaticEventLogging = true
		// Observed for the fragment's whole lifetime, not just its view's.
		viewModel.selectedDatesForCoupons.observe(this, CalendarDataObserver(this))
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.mobile_benefits_calendar, container, false)
	}

	override fun onDateSelected(date: Date) {
		// Matching compares whole days, so time of day is ignored. Taps on days without coupons do
		// nothing.
		selectedDates.firstOrNull {
			DateHelper.isSameDay(it, date)
		}?.let { (activity as MobileBenefitsView).dateSelected(date) }
	}

	override fun onLeftButtonClick() {
		monthOffset = -1
		refreshCalendar()
	}

	override fun onResume() {
		super.onResume()
		monthOffset = 0
		refreshCalendar()
	}

	override fun onRightButtonClick() {
		monthOffset = 1
		refreshCalendar()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Marks use the dates known when the view is created; onResume redraws with later data.
		calendarView.markDayAsCurrentDay(Date())
		calendarView.markDaysAsSelectedDay(selectedDates)
		calendarView.setRobotoCalendarListener(this)
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}
}
