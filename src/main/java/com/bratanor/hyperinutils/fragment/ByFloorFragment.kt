package com.bratanor.hyperinutils.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.interfaces.GenericFloor
import com.bratanor.hyperinutils.models.ShoppingCenter
import com.bratanor.hyperinutils.models.Store

/**
 * The floor panel of the store list's filtering header: "all" (order -1, which the filter reads as
 * no floor) and the floors the given stores are on, as the centre's floor helper returns them (the
 * filter compares floors by identity).
 */
class ByFloorFragment : DefaultBratanorFragment() {

    private var stores: List<Store> = emptyList()
    private var onSelect: (GenericFloor) -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val allText = getString(R.string.filter_all_floors)
        val all = object : GenericFloor {
            override fun getDescription() = allText
            override fun getOrderInt() = -1
        }
        // The screen's current centre, the one StoresFragment filters with: the centre handed to
        // newInstance is the one of the first resume, which can be from before the centre's data came.
        val helper = shoppingCenter.floorHelper
        val used = stores.flatMap { helper.getGenericFloors(it).let { f -> listOf(f.primaryFloor, f.secondaryFloor) } }
        val floors = listOf(all) + helper.genericFloors.filter { floor -> used.any { it === floor } }
        return ListView(inflater.context).apply {
            adapter = ArrayAdapter(inflater.context, android.R.layout.simple_list_item_1, floors.map { it.description })
            setOnItemClickListener { _, _, position, _ -> onSelect(floors[position]) }
        }
    }

    companion object {
        fun newInstance(stores: List<Store>, shoppingCenter: ShoppingCenter, onSelect: (GenericFloor) -> Unit) =
            ByFloorFragment().apply {
                this.stores = stores
                this.onSelect = onSelect
            }
    }
}
