/*
 * Shows shopping-centre opening hours as a vertical list, built from an OpeningHoursViewModel
 * scoped to the hosting activity. initialize fetches that view model. initializeAfterArgs then
 * builds the adapter from its hours, exceptional-hours flag and highlighted stores. onViewCreated
 * attaches the adapter and hides the activity's progress bar. The host must be an
 * OpeningHoursView, because the adapter takes that activity's exceptionalHoursOnClickListener.
 */
package com.bratanor.hyperinutils.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.activity.OpeningHoursView
import com.bratanor.hyperinutils.adapter.OpeningHoursListAdapter
import com.bratanor.hyperinutils.interfaces.Scrollable
import com.bratanor.hyperinutils.viewmodels.OpeningHoursViewModel

class OpeningHoursListFragment : DefaultBratanorFragment(), Scrollable {

    lateinit var viewModel: OpeningHoursViewModel
    lateinit var openingHoursListAdapter: OpeningHoursListAdapter

    /**
     * Looked up in the activity's layout on first use; it throws if the fragment is detached or
     * the view is not a RelativeLayout.
     */
    private val progressBar by lazy { activity!!.findViewById<View>(R.id.progressBar) as RelativeLayout }

    override fun initialize() {
        super.initialize()

        // Scoping to the activity gives every fragment of that activity the same view model
        // instance.
        viewModel = activity?.let { ViewModelProviders.of(it).get(OpeningHoursViewModel::class.java) } ?: throw Exception("Invalid Activity")
    }

    override fun initializeAfterArgs() {
        val newOpeningHoursList = viewModel.shoppingCenterOpeningHours
        val hasExceptionalOpeningHours = viewModel.hasExceptionalOpeningHour
        val exceptionalOpeningHoursUrl = getShoppingCenter().exceptionalOpeningHoursUrl
        // True only when the centre's URL is non-null and non-empty.
        val externalExceptionalOpeningHours = exceptionalOpeningHoursUrl != null && exceptionalOpeningHoursUrl.isNotEmpty()
        val highlightedStores = viewModel.highlightedStores
        // The cast of activity to OpeningHoursView throws a ClassCastException under any other
        // host activity.
        openingHoursListAdapter = OpeningHoursListAdapter(
                newOpeningHoursList,
                hasExceptionalOpeningHours,
                externalExceptionalOpeningHours,
                highlightedStores,
                context ?: throw NullPointerException(),
                (activity as OpeningHoursView).exceptionalHoursOnClickListener)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.opening_hours_list_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.opening_hours_list).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.opening_hours_list).adapter = openingHoursListAdapter
        // The shared progress bar is hidden only once the list has its adapter.
        progressBar.visibility = View.GONE
    }

    override fun stopScroll() {
        // Halts any scroll or fling in progress; requireView throws if the view is already
        // destroyed.
        requireView().findViewById<RecyclerView>(R.id.opening_hours_list).stopScroll()

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
