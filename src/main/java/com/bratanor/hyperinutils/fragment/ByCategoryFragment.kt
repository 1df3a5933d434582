package com.bratanor.hyperinutils.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.models.FieldOfBusiness
import com.bratanor.hyperinutils.models.Store

/**
 * The category panel of the store list's filtering header: "all" (a category without id, which
 * the filter reads as no category) and the centre's categories that the given stores use.
 */
class ByCategoryFragment : DefaultBratanorFragment() {

    private var stores: List<Store> = emptyList()
    private var onSelect: (FieldOfBusiness) -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val all = FieldOfBusiness().apply { description = getString(R.string.filter_all_categories) }
        val used = stores.flatMap { listOf(it.fieldOfBusinessId) + it.additionalFieldOfBusinessIds }.toSet()
        val categories = listOf(all) + shoppingCenter.fieldsOfBusiness.filter { it.id in used }
        return ListView(inflater.context).apply {
            adapter = ArrayAdapter(inflater.context, android.R.layout.simple_list_item_1, categories.map { it.description })
            setOnItemClickListener { _, _, position, _ -> onSelect(categories[position]) }
        }
    }

    companion object {
        fun newInstance(stores: List<Store>, onSelect: (FieldOfBusiness) -> Unit) =
            ByCategoryFragment().apply {
                this.stores = stores
                this.onSelect = onSelect
            }
    }
}
