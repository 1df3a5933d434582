/*
 * Fragment that lists exceptional opening hours either for one highlighted store or from the view
 * model's general list, depending on whether a store index was given. getInstance writes the index
 * into the arguments only when it is non-null, and initFromArgs reads it back. initialize fetches
 * the activity-scoped OpeningHoursViewModel, which initializeAfterArgs needs in order to choose
 * the data source and build the adapter. onViewCreated attaches that adapter to the RecyclerView
 * and, in store mode, shows the store name.
 */
package com.bratanor.hyperinutils.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.adapter.ExceptionalHoursListAdapter
import com.bratanor.hyperinutils.interfaces.Scrollable
import com.bratanor.hyperinutils.viewmodels.OpeningHoursViewModel

class ExceptionalHoursListFragment : DefaultBratanorFragment(), Scrollable {

    /**
     * Null selects viewModel.exceptionalOpeningHours, and a value selects that position in
     * viewModel.highlightedStores.
     */
    private var storeIndex: Int? = null
    private lateinit var viewModel: OpeningHoursViewModel
    private lateinit var exceptionalHoursListAdapter: ExceptionalHoursListAdapter

    companion object {
        fun getInstance(storeIndex: Int?): ExceptionalHoursListFragment {
            val fragment = ExceptionalHoursListFragment()
            // When the index is null the fragment gets no arguments Bundle at all.
            storeIndex?.let { nonNullIndex ->
                val bundle = Bundle().apply {
                    putInt("store_index", nonNullIndex)
                }
                fragment.arguments = bundle
            }

            return fragment
        }
    }

    override fun initFromArgs(args: Bundle) {
        super.initFromArgs(args)

        // Bundle.getInt returns 0 when the key is missing, so an args Bundle without store_index
        // selects store 0.
        storeIndex = args.getInt("store_index")
    }

    override fun initialize() {
        super.initialize()

        // The view model is scoped to the activity, so fragments of the same activity share one
        // instance; this throws when the fragment has no activity.
        viewModel = activity?.let {
            ViewModelProviders.of(it).get(OpeningHoursViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
    }

    override fun initializeAfterArgs() {
        super.initializeAfterArgs()

        // storeIndex indexes highlightedStores directly, so it must lie within that list's range.
        exceptionalHoursListAdapter = if (storeIndex != null) {
            val highlightedStores = viewModel.highlightedStores
            val exceptionalOpeningHours = highlightedStores[storeIndex!!].storeExceptionalOpeningHourEntities
            ExceptionalHoursListAdapter(exceptionalOpeningHours, activity!!)
        } else {
            val exceptionalOpeningHours = viewModel.exceptionalOpeningHours
            // This is true when the URL is null or empty, and the adapter receives its negation;
            // for example, a non-empty URL passes true.
            val exceptionalOpeningHoursHidden = shoppingCenter.exceptionalOpeningHoursUrl.isNullOrEmpty()
            ExceptionalHoursListAdapter(exceptionalOpeningHours, activity!!, exceptionalOpeningHoursHidden.not())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.exceptional_hours_list_layout, container, false)
    }

    override fun onResume() {
        super.onResume()

        setTitle(getString(R.string.sc_exceptional_opening_hours_header))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val exceptionalHoursListRef = view.findViewById<RecyclerView>(R.id.exceptional_hours_list)
        exceptionalHoursListRef.layoutManager = LinearLayoutManager(context)
        // The adapter must already exist here, so initializeAfterArgs has to run before
        // onViewCreated.
        exceptionalHoursListRef.adapter = exceptionalHoursListAdapter

        if (storeIndex != null) {
            val textView = view.findViewById<TextView>(R.id.exceptional_opening_hours_text)
            val highlightedStores = viewModel.highlightedStores
            // This uses the same index as the adapter, so the header name matches the listed
            // hours.
            val storeName: String? = highlightedStores[storeIndex!!].name
            textView.text = storeName
        }
    }

    override fun stopScroll() {
        // view!! throws if this is called while the fragment has no view.
        view!!.findViewById<RecyclerView>(R.id.exceptional_hours_list).stopScroll()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
