/*
 * Sealed base for the store list's data-bound holders, built from the binding's root view.
 */
package com.bratanor.hyperinutils.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

sealed class StoreListViewHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
