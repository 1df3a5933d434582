/*
 * Shows a scrollable list of stores that it reads from the fragment arguments, and marks each
 * store that has a coupon, a lunch menu or offers. initFromArgs fills storeRows and
 * splitAlphabetically, and setupRecyclerView builds a new StoreListAdapter from a snapshot of
 * storeRows. When a user proxy exists, onViewCreated feeds the redeemable coupons through
 * couponsLiveData, and each emission updates the row flags and then rebuilds the adapter.
 * Otherwise the list is built once. An outside EditText set through setSearchField filters the
 * current adapter as its text changes, and each new adapter gets the field's current text again.
 */
package com.bratanor.hyperinutils.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.activity.DefaultBratanorActivity
import com.bratanor.hyperinutils.adapter.StoreListAdapter
import com.bratanor.hyperinutils.adapter.StoreRow
import com.bratanor.hyperinutils.adapter.toStoreRowViewModel
import com.bratanor.hyperinutils.data.response.LoyaltyTermNotApprovedError
import com.bratanor.hyperinutils.helpers.ErrorHelper
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface
import com.bratanor.hyperinutils.interfaces.Scrollable
import com.bratanor.hyperinutils.models.CouponEntity
import com.bratanor.hyperinutils.models.Store

class StoreListFragment : DefaultBratanorFragment(), Scrollable {

    private lateinit var viewAdapter: StoreListAdapter
    lateinit var viewManager: RecyclerView.LayoutManager
    private var searchField: EditText? = null

    val storeRows: MutableList<StoreRow> = mutableListOf()

    /**
     * The first read needs an attached activity, and the application context must implement
     * CommunicatorInterface, or the cast throws ClassCastException.
     */
    val shoppingCenterProxyLazy = lazy {
        (activity!!.applicationContext as CommunicatorInterface).shoppingCenterProxy
    }
    private val calveLinUserProxyLazy = lazy {
        (activity!!.applicationContext as CommunicatorInterface).calveLinUserProxyInterface
    }
    /**
     * Stays the same across view re-creation, while couponsSource is swapped each time
     * onViewCreated runs.
     */
    private val couponsLiveData = MediatorLiveData<List<CouponEntity>>()
    private var couponsSource: LiveData<List<CouponEntity>>? = null

    /**
     * Can be null, and onViewCreated checks for that before it loads coupons.
     */
    private val calveLinUserProxy get() = calveLinUserProxyLazy.value

    /**
     * Returns the LiveData of coupons from the proxy. If the proxy reports that loyalty terms are
     * not approved, the user is asked to approve them, with another load as the follow-up. Any
     * other error shows a generic message.
     */
    private fun loadRedeemableCoupons(): LiveData<List<CouponEntity>> =
        calveLinUserProxy!!.getRedeemableCouponsWithStores(activity!!, { apiErrorEntity ->
            when (apiErrorEntity) {
                is LoyaltyTermNotApprovedError -> {
                    calveLinUserProxy!!.onUserDocumentNotApproval(activity!!) { loadRedeemableCoupons() }
                }
                else -> ErrorHelper.showGenericError(activity!!, apiErrorEntity.errorMessagesId)
            }
        })

    /**
     * Runs once per coupon emission, so it must tolerate repeated calls, each of which replaces
     * the adapter with one built from the current storeRows.
     */
    private fun setupRecyclerView() {
        viewManager = LinearLayoutManager(context)
        // The adapter gets a copy of storeRows taken now, so later changes to the flags only show
        // after this method runs again.
        viewAdapter = StoreListAdapter(
            storeRows.toTypedArray(),
            context!!,
            splitAlphabetically,
        ) { store ->
            shoppingCenterProxyLazy.value.handleStoresClickEvent(store, activity as DefaultBratanorActivity)
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            // use this setting to improve performance if you know that changes
            // in content do not change the layout size of the RecyclerView
            setHasFixedSize(true)

            // use a linear layout manager
            layoutManager = viewManager

            // specify the viewAdapter
            adapter = viewAdapter

            val dividerItemDecoration = DividerItemDecoration(context, androidx.recyclerview.widget.DividerItemDecoration.VERTICAL)
            context.getDrawable(R.drawable.store_list_divider)?.let { dividerItemDecoration.setDrawable(it) }

            // Stops extra dividers from stacking up when the adapter is rebuilt on each coupon
            // update.
            if (itemDecorationCount == 0) addItemDecoration(dividerItemDecoration)
        }
        // A new adapter shows all rows: the search field's words apply to it too.
        searchField?.let { viewAdapter.filter.filter(it.text) }
    }

    override fun initFromArgs(args: Bundle) {
        super.initFromArgs(args)
        storeRows.clear()
        // A store keeps its lunch-menu flag only if the shopping center also has lunch enabled.
        // For example, a store with the flag true in a center with lunch disabled ends up false.
        // The Store objects taken from the bundle are changed in place before they are turned into
        // rows.
        storeRows.addAll(args.getParcelableArrayList<Store>(STORES_ARG)?.map { it.apply { it.isHasLunchMenu = it.isHasLunchMenu && shoppingCenter.isLunchEnabled } }?.map {
            it.toStoreRowViewModel()
        } ?: emptyList())

        // A missing key reads as false here, but newInstance always writes it.
        splitAlphabetically = args.getBoolean(SPLIT_ALPHABETICALLY_ARG)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.store_list_fragment_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (calveLinUserProxy != null) {
            // Drops the source from an earlier view so that only the newest load feeds
            // couponsLiveData.
            couponsSource?.let { couponsLiveData.removeSource(it) }
            couponsSource = loadRedeemableCoupons().also { source ->
                couponsLiveData.addSource(source) {
                    couponsLiveData.value = it
                }
            }
            // Bound to the view lifecycle, so the observer is removed when the view is destroyed.
            couponsLiveData.observe(viewLifecycleOwner) { coupons ->
                storeRows.forEach { row ->
                    row.hasCoupons = coupons.any { it.storeId == row.store.id } && shoppingCenterProxyLazy.value.isCouponsEnabled
                    row.hasShortcuts = row.hasCoupons || row.hasLunchMenu || row.hasOffers
                }
                setupRecyclerView()
            }
        } else {
            setupRecyclerView()
        }
    }

    /**
     * May be called before the view exists, which is how StoresFragment uses it.
     */
    fun setSearchField(searchField: EditText) {
        this.searchField = searchField
        this.searchField?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // no-op
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
                // no-op
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                // Typing before the adapter exists is skipped here, and setupRecyclerView applies
                // the text later.
                if (::viewAdapter.isInitialized) viewAdapter.filter.filter(s)
            }

        })
        // Applies any text already in the field straight away; before setupRecyclerView has made
        // the adapter, setupRecyclerView applies it.
        if (::viewAdapter.isInitialized) viewAdapter.filter.filter(this.searchField?.text)
    }

    /**
     * Calls requireView, so it throws if there is no view yet.
     */
    override fun stopScroll() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).stopScroll()
    }

    companion object {
        private const val STORES_ARG = "stores_arg"
        private const val SPLIT_ALPHABETICALLY_ARG = "splitAlphabetically_arg"

        fun newInstance(
            stores: List<Store>,
            splitAlphabetically: Boolean = true,
        ): StoreListFragment {
            val args = Bundle()
            args.putParcelableArrayList(STORES_ARG, ArrayList(stores))
            args.putBoolean(SPLIT_ALPHABETICALLY_ARG, splitAlphabetically)
            return StoreListFragment().apply { arguments = args }
        }
    }

    /**
     * Defaults to true, and initFromArgs replaces it with the value from the arguments.
     */
    private var splitAlphabetically: Boolean = true
}
