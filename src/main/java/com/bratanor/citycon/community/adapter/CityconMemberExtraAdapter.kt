/*
 * Shows a fixed list of MemberExtraItem rows, each inflated from one data-bound layout. The
 * adapter hands each position's item to its holder, which binds the item and sends taps to the
 * adapter's listener.
 */
package com.bratanor.citycon.community.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.bratanor.citycon.community.BR
import androidx.recyclerview.widget.RecyclerView
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.data.MemberExtraItem

class CityconMemberExtraAdapter(private val items: List<MemberExtraItem>,val listener : (MemberExtraItem) -> Unit) :
    RecyclerView.Adapter<CityconMemberExtraAdapter.MemberExtraItemHolder>(){
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: MemberExtraItemHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberExtraItemHolder =
        MemberExtraItemHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.citycon_member_extra_item,
                parent,
                false
            )
        )

    inner class MemberExtraItemHolder(val binding: ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root) {

            fun bind(item: MemberExtraItem) {
                binding.setVariable(BR.cityconMemberExtraItem, item)
                // Applies the binding at once rather than on the next frame, so a recycled row
                // never briefly shows its previous item.
                binding.executePendingBindings()
                // Set again on every bind, replacing the old listener, so a recycled row reports
                // the item it now shows.
                itemView.setOnClickListener { listener(item) }
            }
        }
}
