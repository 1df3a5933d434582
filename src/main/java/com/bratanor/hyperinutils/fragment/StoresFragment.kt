/*
 * Hosts a store browser: a header with category and floor filters above a child StoreListFragment
 * that shows the current selection. onViewCreated sets up the FilteringHeader and loads every
 * store into allStores through StoresWebservice, then shows the whole list. A category or floor
 * choice combines with the other filter that is already stored, filters allStores through
 * StoreHelper, and swaps in a new child fragment. The search field from this layout is handed to
 * each new child.
 */
package com.bratanor.hyperinutils.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.adapter.FilteringHeader
import com.bratanor.hyperinutils.data.StoresWebservice
import com.bratanor.hyperinutils.helpers.StoreHelper
import com.bratanor.hyperinutils.interfaces.GenericFloor
import com.bratanor.hyperinutils.interfaces.Scrollable
import com.bratanor.hyperinutils.models.FieldOfBusiness
import com.bratanor.hyperinutils.models.Store
import com.bratanor.hyperinutils.view.LockableNestedScrollView

class StoresFragment : DefaultBratanorFragment(), Scrollable {

    var fieldOfBusinessFilter: FieldOfBusiness? = null
    private var floorFilter: GenericFloor? = null

    /**
     * Holds only the newest child, and showStoreList replaces it on every filter change.
     */
    protected var storeListFragment: StoreListFragment? = null

    private var filteringHeader: FilteringHeader? = null
    val allStores: MutableList<Store> = mutableListOf()

    /**
     * Removes the old child and adds the new one in a single transaction, which is pushed on the
     * back stack. commitAllowingStateLoss does not throw if the state has already been saved.
     */
    fun showStoreList(list: List<Store>) {
        val trans = childFragmentManager.beginTransaction()
        if (storeListFragment != null) {
            trans.remove(storeListFragment!!)
        }
        storeListFragment = StoreListFragment.newInstance(list)
        // The child has no view yet, so its adapter is not set up, and it applies the field's text
        // itself when it builds the list.
        storeListFragment!!.setSearchField(requireView().findViewById<EditText>(R.id.search_field))
        trans.add(R.id.content_frame, storeListFragment!!)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    /**
     * Keeps the current floor filter, so both filters apply together.
     */
    fun categorySelected(category: FieldOfBusiness) {
        fieldOfBusinessFilter = category
        showStoreList(
            StoreHelper.filterStoreByFieldOfBusinessAndFloor(
                allStores,
                category,
                floorFilter,
                shoppingCenter
            )
        )
    }

    /**
     * Locks the outer scroll view so that it ignores scrolling.
     */
    fun disableScrollView() {
        requireView().findViewById<LockableNestedScrollView>(R.id.other_scroll_view)
            .setLocked(true)
    }

    fun enableScrollView() {
        requireView().findViewById<LockableNestedScrollView>(R.id.other_scroll_view)
            .setLocked(false)
    }

    /**
     * Keeps the current category filter, so both filters apply together.
     */
    fun floorSelected(floor: GenericFloor) {
        floorFilter = floor
        showStoreList(
            StoreHelper.filterStoreByFieldOfBusinessAndFloor(
                allStores,
                fieldOfBusinessFilter,
                floor,
                shoppingCenter
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.stores_fragment_layout, container, false)

    override fun onPause() {
        super.onPause()
        filteringHeader?.onFragmentPause()
    }

    override fun onResume() {
        super.onResume()
        // allStores may still be empty if the web request has not finished yet.
        filteringHeader?.initStores(allStores, shoppingCenter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val categoryParent = requireView().findViewById<FrameLayout>(R.id.category_order_parent)
        val categoryText = requireView().findViewById<TextView>(R.id.category_order)
        val floorParent = requireView().findViewById<FrameLayout>(R.id.floor_order_parent)
        val floorText = requireView().findViewById<TextView>(R.id.floor_order)
        val header = FilteringHeader(categoryParent, categoryText, floorParent, floorText, this)
        filteringHeader = header

        filteringHeader?.setup()

        progressBarLazy.value.visibility = View.VISIBLE
        StoresWebservice(activity!!).getStoresData({ stores ->
            progressBarLazy.value.visibility = View.GONE
            allStores.clear()
            allStores.addAll(stores.stores)
            // The callback can arrive after the view is gone, and showStoreList calls requireView,
            // so it runs only while a view exists.
            if (this.view != null) showStoreList(allStores)
        }, {
            progressBarLazy.value.visibility = View.GONE
            // Clearing the header means later onPause and onResume calls skip it.
            filteringHeader = null
        })
    }

    /**
     * Looks the progress bar up in the activity's layout, not this fragment's, and casts it to
     * RelativeLayout.
     */
    private val progressBarLazy = lazy { activity!!.findViewById<View>(R.id.progressBar) as RelativeLayout }

    companion object {
        const val STORE_FILTER_FOB_ID = "STORE_FILTER_FOB_ID"
        const val STORE_FILTER_FOB_TYPE = "STORE_FILTER_FOB_TYPE"
        const val TYPE_EXCLUDE = "TYPE_EXCLUDE"
        const val TYPE_INCLUDE_EXCLUSIVE = "TYPE_INCLUDE_EXCLUSIVE"
    }

    override fun stopScroll() {
        // Makes a smooth scroll of zero distance on the outer scroll view, then asks the child
        // list to stop scrolling as well.
        requireView().findViewById<LockableNestedScrollView>(R.id.other_scroll_view).smoothScrollBy(0, 0)
        storeListFragment?.stopScroll()
    }
}
