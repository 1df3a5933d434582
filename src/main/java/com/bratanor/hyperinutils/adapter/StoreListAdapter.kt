/*
 * Shows stores in a RecyclerView, either sorted or sorted with alphabetical separator rows, and
 * supports filtering. fillVisibleStores rebuilds visibleItems from an array of rows; it runs at
 * construction on all stores and again for each filter result. Filtering always starts from the
 * full stores array, so a query never depends on the previous result. An empty input yields one
 * no-content row instead of an empty list.
 */
package com.bratanor.hyperinutils.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.helpers.BratanorLanguageHelper
import com.bratanor.hyperinutils.interfaces.LocalizedSorter
import com.bratanor.hyperinutils.models.Store

class StoreListAdapter(private val stores: Array<StoreRow>, private val context: Context, private val splitByAlphabet: Boolean = false, private val onClick: (store: Store) -> Unit) : RecyclerView.Adapter<StoreListViewHolder>(), Filterable {

    /**
     * Both typefaces are declared above visibleItems because its initializer calls
     * fillVisibleStores, which reads them, and Kotlin runs initializers in declaration order.
     */
    private val boldTypeface = Typeface.createFromAsset(context.assets, context.resources.getString(R.string.bold_font))
    private val lightTypeface = Typeface.createFromAsset(context.assets, context.resources.getString(R.string.bold_font))
    /**
     * Clears the target first, so each filter result replaces the previous rows.
     */
    private fun fillVisibleStores(rows: Array<StoreRow>, visibleItems: MutableList<StoreRowViewModel>) {
        visibleItems.clear()
        if(rows.isNotEmpty()){
            val sorter = BratanorLanguageHelper.getSorter(context)
            if(splitByAlphabet){
                // The result mixes StoreRow items with SeparatorKey markers; items of any other
                // type match no branch and are not added.
                sorter.sortAndAddKeys(rows.toList())
                    .forEach { item ->
                        when (item) {
                            is StoreRow -> {
                                visibleItems.add(item)
                            }
                            is LocalizedSorter.SeparatorKey -> {
                                // A boolean resource picks the typeface, so it can differ by
                                // resource configuration.
                                visibleItems.add(SeparatorRow(item.key, when(context.resources.getBoolean(R.bool.store_list_separator_is_bold)){
                                    true -> boldTypeface
                                    false -> lightTypeface
                                }))
                            }
                        }
                    }
            }
            else{
                visibleItems.addAll(sorter.sort(rows.toList()))
            }
        }
        else{
            // Shown when there are no stores or the filter matched none.
            visibleItems.add(NoStoresRow(context.getString(R.string.no_content)))
        }
    }

    override fun getFilter(): Filter {
        // A new filter is made per call; its callback refills visibleItems and redraws the whole
        // list.
        return BratanorFilter(stores, object : ((List<StoreRow>) -> Unit) {
            override fun invoke(items: List<StoreRow>) {
                fillVisibleStores(items.toTypedArray(), visibleItems)
                notifyDataSetChanged()
            }
        })
    }

    private val visibleItems: MutableList<StoreRowViewModel> = mutableListOf<StoreRowViewModel>().apply { fillVisibleStores(stores, this) }

    override fun getItemCount(): Int = visibleItems.size

    /**
     * With no else branch, this must cover every StoreRowViewModel subtype, and the numbers must
     * match onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int =
        when(visibleItems[position]){
            is StoreRow -> 1
            is SeparatorRow -> 0
            is NoStoresRow -> 2
        }

    override fun onBindViewHolder(holder: StoreListViewHolder, position: Int) {
        when(holder){
            is StoreRowViewHolder -> holder.bind(visibleItems[position] as StoreRow, onClick)
            is SeparatorRowViewHolder -> holder.bind(visibleItems[position] as SeparatorRow)
            is EmptyRowViewHolder -> holder.bind(visibleItems[position] as NoStoresRow)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreListViewHolder {
        return when(viewType){
            0 -> SeparatorRowViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.store_list_separator, parent, false))
            1 -> StoreRowViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.store_list_item, parent, false))
            else -> EmptyRowViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.store_list_empty, parent, false))
        }
    }
}
