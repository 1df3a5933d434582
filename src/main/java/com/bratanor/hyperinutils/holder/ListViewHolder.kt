/*
 * Base holder for data-binding rows, using the binding's root as its item view.
 */
package com.bratanor.hyperinutils.holder

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class ListViewHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
