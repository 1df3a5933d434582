/*
 * Shows redeemable coupons in a two-column grid with full-width headers, and opens a detail screen
 * when a coupon is tapped. The CouponsViewModel is scoped to the host activity, and its
 * visibleItems LiveData goes to a CouponsListObserver built around this fragment. The items list
 * is shared between the adapter and the span lookup, and updateList reacts once it has changed.
 * adapter and viewModel are lateinit, so initialize must run before onCreate and onActivityCreated
 * use them.
 */
package com.bratanor.calveLin.fragment.mobilebenefits

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bratanor.calveLin.R
import com.bratanor.calveLin.activity.MobileBenefitDetailView
import com.bratanor.calveLin.activity.MobileBenefitsView
import com.bratanor.calveLin.adapters.CouponsListAdapter
import app.calveLin.mobilebenefits.observers.CouponsListObserver
import com.bratanor.calveLin.viewmodels.CouponsViewModel
import com.bratanor.hyperinutils.adapter.RecyclerListAdapter
import com.bratanor.hyperinutils.fragment.DefaultBratanorFragment
import com.bratanor.hyperinutils.interfaces.RecyclerHeaderItem
import com.bratanor.hyperinutils.interfaces.RecyclerItem
import com.bratanor.hyperinutils.interfaces.RecyclerNormalItem
import com.bratanor.hyperinutils.models.CouponEntity
import com.percolate.caffeine.ViewUtils

class CouponsListFragment : DefaultBratanorFragment(),
	RecyclerListAdapter.ViewClickListener<RecyclerItem> {

	companion object {
		const val tag = "coupon_list"
	}

	/**
	 * Created in initialize; it gets items in onCreate and this fragment as its click listener in
	 * onActivityCreated.
	 */
	internal lateinit var adapter: CouponsListAdapter
	private lateinit var viewModel: CouponsViewModel

	private lateinit var couponList: RecyclerView

	/**
	 * Being a val handed to the adapter, it is changed in place, so the adapter and the span
	 * lookup always read the same contents.
	 */
	internal val items: MutableList<RecyclerItem> = mutableListOf()

	override fun initResources(contentView: View?) {
		super.initResources(contentView)

		couponList = ViewUtils.findViewById(contentView, R.id.coupon_list) as RecyclerView
	}

	override fun initialize() {
		super.initialize()

		logEventName = "LoyaltyClubListingView"

		adapter = CouponsListAdapter(activity!!)

		// Activity scope means fragments of the same activity share one CouponsViewModel. With no
		// activity attached, this throws.
		viewModel = activity?.let { ViewModelProviders.of(it).get(CouponsViewModel::class.java) } ?: throw Exception("Invalid Activity")
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)

		// viewLifecycleOwner stops delivery once the view is destroyed, so couponList isn't
		// touched without a view.
		viewModel.visibleItems.observe(viewLifecycleOwner, CouponsListObserver(this))
		adapter.setViewClickListner(this)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		adapter.setDataset(items)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.coupons_list_view, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		val manager = GridLayoutManager(activity, 2)
		// Header items take the full row, coupons share it two per row
		manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
			override fun getSpanSize(position: Int): Int {
				// Positions index items directly, so they match the adapter's dataset. For
				// example, a header at 0 fills the row, and coupons at 1 and 2 share the next row.
				return when (items[position]) {
					is RecyclerHeaderItem -> 2
					else -> 1
				}
			}
		}
		couponList.layoutManager = manager
		couponList.adapter = adapter
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	fun updateList(scrollToTop: Boolean = false) {
		if (items.isEmpty()) {
			// An empty list hands off to the host's empty view. This is skipped when detached, and
			// it throws if the host isn't a MobileBenefitsView.
			val activity = activity ?: return
			(activity as MobileBenefitsView).setUpEmptyView()
		}
		else if (scrollToTop) {
			// Posting runs the scroll on a later pass of this thread's looper instead of
			// immediately.
			Handler().post(object : Runnable {
				override fun run() {
					couponList.scrollToPosition(0)
				}
			})
		}
	}

	/**
	 * Only RecyclerNormalItem taps act; headers are ignored. The coupon id travels to
	 * MobileBenefitDetailView under the "COUPON" extra.
	 */
	override fun onViewClick(couponEntity: RecyclerItem?) {
		(couponEntity as? RecyclerNormalItem)?.let {
			let {
				val coupon = couponEntity as CouponEntity
				val intent = Intent(activity, MobileBenefitDetailView::class.java).apply {
					putExtra("COUPON", coupon.id)
				}
				startActivity(intent)
			}
		}
	}
}
