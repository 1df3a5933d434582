/*
 * Shows exceptional opening hours as a fixed list of rows. The list is built once in init: for
 * each entry, a divider carrying the entry's reason, then a text caption. An optional
 * call-to-action row at the end opens a web view screen. getItemViewType maps each row's class to
 * a number, onCreateViewHolder maps that number to a holder, and onBindViewHolder casts the row
 * back to the holder's type.
 */
package com.bratanor.hyperinutils.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.activity.ExceptionalOpeningHoursWebView
import com.bratanor.hyperinutils.holder.CallToActionRowViewHolder
import com.bratanor.hyperinutils.holder.DividerRowViewHolder
import com.bratanor.hyperinutils.holder.ListViewHolder
import com.bratanor.hyperinutils.holder.TextCaptionRowViewHolder
import com.bratanor.hyperinutils.interfaces.CallToActionHandlerInterface
import com.bratanor.hyperinutils.models.CallToActionData
import com.bratanor.hyperinutils.models.DividerData
import com.bratanor.hyperinutils.models.ExceptionalOpeningHourEntity
import com.bratanor.hyperinutils.models.TextCaptionData
import com.bratanor.hyperinutils.models.toTextCaptionData
import com.bratanor.hyperinutils.viewmodels.CallToActionRowViewModel
import com.bratanor.hyperinutils.viewmodels.RowViewModel

import java.util.ArrayList

class ExceptionalHoursListAdapter(
        private val exceptionalOpeningHours: List<ExceptionalOpeningHourEntity>,
        private val context: Context,
        private val seeMoreInformationVisible: Boolean = false
) : RecyclerView.Adapter<ListViewHolder>() {

    /**
     * Rows are built only once, so later changes to the source list or the flag are not shown.
     */
    private val rows: List<RowViewModel>

    init {
        val outputRows = ArrayList<RowViewModel>()

        // For example, two entries with the flag set give five rows: divider, caption, divider,
        // caption, call to action.
        exceptionalOpeningHours.forEach { item ->
            outputRows.add(DividerData(item.reason))
            outputRows.add(item.toTextCaptionData(context))
        }

        if (seeMoreInformationVisible) {
            // The !! makes construction throw if the icon drawable cannot be loaded.
            val ctaData = CallToActionData(
                    context.getDrawable(R.drawable.ic_contact_web)!!,
                    context.getString(R.string.opening_hours_see_more_information_link_text)
            )

            outputRows.add(CallToActionRowViewModel(ctaData, object : CallToActionHandlerInterface {
                override fun onClickAction() {
                    // The activity is started from the context given to the adapter, with no
                    // options bundle.
                    ContextCompat.startActivity(
                            context,
                            Intent(context, ExceptionalOpeningHoursWebView::class.java),
                            null
                    )
                }
            }))
        }

        rows = outputRows
    }

    override fun getItemCount() = rows.size

    /**
     * These numbers must match the branches in onCreateViewHolder. Any row that is neither a
     * divider nor a caption, including the call to action, becomes 2.
     */
    override fun getItemViewType(position: Int) = when (rows[position]) {
        is DividerData -> 0
        is TextCaptionData -> 1
        else -> 2
    }

    override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
        // Each holder was created from the view type of a row at this position, so the cast in
        // each branch matches the row's real class.
        when (holder) {
            is TextCaptionRowViewHolder -> {
                holder.bind(rows[position] as TextCaptionData)
            }
            is DividerRowViewHolder -> {
                holder.bind(rows[position] as DividerData)
            }
            is CallToActionRowViewHolder -> {
                holder.bind(rows[position] as CallToActionRowViewModel)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // The else branch takes type 2 and any other value, so it always returns a call-to-action
        // holder.
        return when (viewType) {
            0 -> DividerRowViewHolder(
                    DataBindingUtil.inflate(
                            inflater,
                            R.layout.divider_component,
                            parent,
                            false
                    )
            )
            1 -> TextCaptionRowViewHolder(
                    DataBindingUtil.inflate(
                            inflater,
                            R.layout.text_caption_component,
                            parent,
                            false
                    )
            )
            else -> CallToActionRowViewHolder(
                    DataBindingUtil.inflate(
                            inflater,
                            R.layout.call_to_action_component,
                            parent,
                            false
                    )
            )
        }
    }
}
