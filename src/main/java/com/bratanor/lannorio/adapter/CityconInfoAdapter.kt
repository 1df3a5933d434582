/*
 * Shows a fixed list of info items as data-bound rows and hands a tapped row's item to the
 * listener. Each row inflates citycon_info_item, binds the item to its cityconInfoItem variable
 * and executes bindings at once, so a recycled view does not show its old item for a frame.
 */
package com.bratanor.lannorio.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.bratanor.lannorio.BR
import com.bratanor.lannorio.R
import com.bratanor.lannorio.data.CityconInfoItem

class CityconInfoAdapter(private val items: List<CityconInfoItem>, val listener: (CityconInfoItem) -> Unit)
    : RecyclerView.Adapter<CityconInfoAdapter.InfoItemHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: InfoItemHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoItemHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, R.layout.citycon_info_item, parent, false)
        return InfoItemHolder(binding)
    }

    inner class InfoItemHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: CityconInfoItem) {
            binding.setVariable(BR.cityconInfoItem, item)
            binding.executePendingBindings()
            // The click listener is set again on every bind, so a recycled row reports the item it
            // currently shows.
            itemView.setOnClickListener{
                listener(item)
            }
        }
    }
}
