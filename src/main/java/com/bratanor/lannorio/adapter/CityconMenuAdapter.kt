/*
 * Presents the menu items as an endless carousel: the adapter reports Integer.MAX_VALUE rows and
 * maps each row to items[row % size]. The selected item starts at initialItem or the middle item
 * and moves either through clickItem or through a tap that the onClick callback accepts. Every
 * selection change redraws all rows.
 */
package com.bratanor.lannorio.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.bratanor.lannorio.BR
import com.bratanor.lannorio.R
import com.bratanor.lannorio.data.MenuItem

class CityconMenuAdapter(val context: Context, private val items: List<MenuItem>, initialItem: Int = -1, private val onClick: (MenuItem, Int) -> Boolean)
    : RecyclerView.Adapter<CityconMenuAdapter.NewMenuItemHolder>() {

    var selectedItemPosition: Int
    val realItemsSize: Int

    init {
        // With -1 and five items, index 2 is selected; an empty list or an out-of-range
        // initialItem throws on the next line.
        selectedItemPosition = if (initialItem == -1) items.size / 2 else initialItem
        realItemsSize = items.size
        items[selectedItemPosition].selected = true
    }

    fun clickItem(rowPosition: Int){
        // Rows repeat every items.size, so row 7 with five items maps to item 2.
        val realPosition = rowPosition % items.size

        items[realPosition].selected = true

        // The new item is marked first, so clicking the already selected item leaves it selected.
        if(selectedItemPosition != realPosition){
            items[selectedItemPosition].selected = false
        }

        selectedItemPosition = realPosition

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // The huge count makes the list look endless; realItemsSize holds the true number of
        // items.
        return Integer.MAX_VALUE
    }

    override fun onBindViewHolder(holder: NewMenuItemHolder, position: Int) {
        val realPosition = position % items.size
        holder.bind(items[realPosition])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewMenuItemHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, R.layout.citycon_menu_item, parent, false)
        return NewMenuItemHolder(binding)
    }

    inner class NewMenuItemHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MenuItem) {
            binding.setVariable(BR.menuItem, item)
            binding.executePendingBindings()
            itemView.setOnClickListener {
                val rowPosition = adapterPosition
                // Taps on the selected item do nothing; otherwise a false return from onClick
                // keeps the selection where it is.
                if(!item.selected){
                    if(onClick(item, rowPosition)){
                        val realPosition = rowPosition % items.size
                        item.selected = true
                        if(selectedItemPosition != realPosition){
                            items[selectedItemPosition].selected = false
                        }
                        selectedItemPosition = realPosition
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
