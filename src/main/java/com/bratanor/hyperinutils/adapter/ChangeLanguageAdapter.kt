/*
 * Shows a list of languages where exactly one row is marked selected, and reports that language
 * through selectedLanguage. The click callback created in onCreateViewHolder and both bind methods
 * share selectedPosition. A tap on a different row notifies the old and new positions with payload
 * markers. The payload bind then sets only the activated state instead of rebinding the whole row.
 */
package com.bratanor.hyperinutils.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.bratanor.hyperinutils.R

class ChangeLanguageAdapter(
    private val languages: List<Language>,
    private val lightTypeFace: Typeface,
    initialSelectedIndex: Int
) : RecyclerView.Adapter<ChangeLanguageAdapter.LanguageViewHolder>() {

    /**
     * These markers are passed to notifyItemChanged and come back in the payload list of the
     * three-argument onBindViewHolder.
     */
    private val deselectPayload = 101
    private val selectPayload = 102
    /**
     * This is not range-checked, so it must be a valid index into languages before
     * selectedLanguage or a bind reads it.
     */
    private var selectedPosition = initialSelectedIndex

    override fun getItemCount() = languages.size

    fun ViewGroup.inflate(@LayoutRes layoutRes: Int): View {
        return LayoutInflater.from(context).inflate(layoutRes, this, false)
    }

    /**
     * This indexes the list directly, so an empty list or an out-of-range selection throws instead
     * of returning null.
     */
    fun selectedLanguage() = languages[selectedPosition]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        // The old index is notified before it is overwritten. Reversing the order would notify the
        // new row twice and leave the old row activated.
        return LanguageViewHolder(
            parent.inflate(R.layout.change_language_listitem), lightTypeFace
        ) { holder: LanguageViewHolder ->
            if (holder.adapterPosition != selectedPosition) {
                // Deselect the currently selected item
                notifyItemChanged(selectedPosition, deselectPayload)

                // Assign new selected index position
                selectedPosition = holder.adapterPosition

                // Select new item
                notifyItemChanged(selectedPosition, selectPayload)
            }
        }
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        holder.textView.text = languages[position].displayLanguage

        // Both branches are needed because holders are recycled, and a reused view would otherwise
        // keep the activated flag of its previous row.
        if (position == selectedPosition) {
            holder.toggle(true)
        } else {
            holder.toggle(false)
        }
    }

    /**
     * With no payload this falls back to a full bind. Either marker sets the activated state from
     * the current selection, so queued select and deselect payloads cannot leave a stale state.
     */
    override fun onBindViewHolder(
        holder: LanguageViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            with(payloads) {
                when {
                    contains(selectPayload) -> {
                        holder.toggle(position == selectedPosition)
                    }
                    contains(deselectPayload) -> {
                        holder.toggle(position == selectedPosition)
                    }
                }
            }
        }
    }

    class LanguageViewHolder(
        v: View,
        typeface: Typeface,
        private val listener: (LanguageViewHolder) -> Unit
    ) :
        RecyclerView.ViewHolder(v) {
        val textView: TextView = v.findViewById<View>(R.id.language_text) as TextView

        init {
            // The holder itself is passed, so the adapter reads adapterPosition at tap time rather
            // than a position captured when the row was bound.
            v.setOnClickListener { listener(this) }
            textView.typeface = typeface
        }

        fun toggle(selected: Boolean) {
            itemView.isActivated = selected
            textView.isActivated = selected
        }
    }

    /**
     * The adapter reads only displayLanguage; locale reaches callers through selectedLanguage.
     */
    data class Language(val locale: String, val displayLanguage: String)
}
