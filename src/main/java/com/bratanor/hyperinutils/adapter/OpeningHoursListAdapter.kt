/*
 * Builds a fixed list of rows for a RecyclerView showing shopping-center opening hours and store
 * special opening hours, then maps each row to a view type and a data-bound holder. All rows are
 * built once, at construction, so the content never changes afterwards. getItemViewType and
 * onCreateViewHolder share the numbers 0 to 3, and onBindViewHolder relies on that pairing when it
 * casts rows. Exceptional-hours clicks reach callToActionClickAction with null for the center or a
 * store's index.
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
import com.bratanor.hyperinutils.holder.HeaderRowViewHolder
import com.bratanor.hyperinutils.holder.ListViewHolder
import com.bratanor.hyperinutils.holder.TextCaptionRowViewHolder
import com.bratanor.hyperinutils.interfaces.CallToActionHandlerInterface
import com.bratanor.hyperinutils.models.CallToActionData
import com.bratanor.hyperinutils.models.DividerData
import com.bratanor.hyperinutils.models.HeaderData
import com.bratanor.hyperinutils.models.HighlightedStoreEntity
import com.bratanor.hyperinutils.models.TextCaptionData
import com.bratanor.hyperinutils.models.UnformattedOpeningHoursEntity
import com.bratanor.hyperinutils.models.toTextCaptionData
import com.bratanor.hyperinutils.viewmodels.CallToActionRowViewModel
import com.bratanor.hyperinutils.viewmodels.RowViewModel

/**
 * If shoppingCenterHasExceptionalOpeningHour is true, only the in-app callback row is added, even
 * when shoppingCenterHasExceptionalOpeningHoursUrl is also true.
 */
class OpeningHoursListAdapter(private val openingHours: List<UnformattedOpeningHoursEntity>, private val shoppingCenterHasExceptionalOpeningHour: Boolean, private val shoppingCenterHasExceptionalOpeningHoursUrl: Boolean, private val storeOpeningHours: List<HighlightedStoreEntity>, private val context: Context, private val callToActionClickAction: (Int?) -> Unit) : RecyclerView.Adapter<ListViewHolder>() {
    /**
     * Example: two center hours, the exceptional flag set and one store with three hours and
     * exceptional entries give header, two captions, action(null), header, divider, three
     * captions, action(0): ten rows.
     */
    private val rowViewModels: List<RowViewModel> = ArrayList<RowViewModel>().apply { fillRowViewModels(openingHours, shoppingCenterHasExceptionalOpeningHour, storeOpeningHours) }

    /**
     * Rows go in a fixed order: center section, at most one center action row, then the store
     * section. A header is added only when its list is non-empty.
     */
    private fun MutableList<RowViewModel>.fillRowViewModels(openingHours: List<UnformattedOpeningHoursEntity>, hasExceptionalOpeningHour: Boolean, storeOpeningHours: List<HighlightedStoreEntity>) {
        clear()
        if (openingHours.isNotEmpty()) {
            add(HeaderData(context.getString(R.string.sc_opening_hours)))
            openingHours.forEach { add(it.toTextCaptionData(context)) }
        }
        if (hasExceptionalOpeningHour) {
            addExceptionalOpeningHoursRow(this, null)
        }
        else if(shoppingCenterHasExceptionalOpeningHoursUrl){
            // Reached only when no in-app exceptional row was added; the forced drawable unwrap
            // throws during construction if the icon resolves to null.
            add(
                CallToActionRowViewModel(
                    CallToActionData(
                        context.getDrawable(R.drawable.ic_contact_web)!!, context.getString(R.string.opening_hours_see_more_information_link_text)
                    ),
                    object : CallToActionHandlerInterface {
                        override fun onClickAction() {
                            ContextCompat.startActivity(
                                context,
                                Intent(context, ExceptionalOpeningHoursWebView::class.java),
                                null
                            )
                        }
                    }
                )
            )
        }
        if (storeOpeningHours.isNotEmpty()) {
            add(HeaderData(context.getString(R.string.store_special_opening_hours)))
            // Each store adds a divider with its name, its caption rows and at most one action
            // row.
            storeOpeningHours.forEach { storeEntity ->
                add(DividerData(storeEntity.name))
                storeEntity.unformattedOpeningHourEntities.forEach { add(it.toTextCaptionData(context)) }
                // The list is nullable; comparing with true treats null like empty, so no action
                // row is added.
                if (storeEntity.storeExceptionalOpeningHourEntities?.isNotEmpty() == true) {
                    // indexOf gives the store's position, e.g. 1 for the second store, for the
                    // handler to look up.
                    addExceptionalOpeningHoursRow(this, storeOpeningHours.indexOf(storeEntity))
                }
            }
        }
    }

    /**
     * Shared by both sections; each handler captures its own index, null meaning the shopping
     * center.
     */
    private fun addExceptionalOpeningHoursRow(rowViewModels: MutableList<RowViewModel>, index: Int?) {
        rowViewModels.add(
            CallToActionRowViewModel(
                CallToActionData(
                    context.getDrawable(R.drawable.ic_hours)!!, context.getString(R.string.see_exceptional_opening_hours)
                ),
                object : CallToActionHandlerInterface {
                    override fun onClickAction() {
                        callToActionClickAction(index)
                    }
                }
            )
        )
    }

    override fun getItemCount(): Int = rowViewModels.size

    /**
     * Rows that are not header, caption or action, such as DividerData, get 3, which
     * onCreateViewHolder's else branch turns into a divider holder.
     */
    override fun getItemViewType(position: Int): Int =
        when (rowViewModels[position]) {
            is HeaderData -> 0
            is TextCaptionData -> 1
            is CallToActionRowViewModel -> 2
            else -> 3
        }

    override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
        // Each cast matches because the holder was created from this position's view type;
        // changing one mapping alone would make a cast throw.
        when (holder) {
            is HeaderRowViewHolder -> {
                holder.bind(rowViewModels[position] as HeaderData)
            }
            is TextCaptionRowViewHolder -> {
                holder.bind(rowViewModels[position] as TextCaptionData)
            }
            is CallToActionRowViewHolder -> {
                holder.bind(rowViewModels[position] as CallToActionRowViewModel)
            }
            is DividerRowViewHolder -> {
                holder.bind(rowViewModels[position] as DividerData)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> HeaderRowViewHolder(
                DataBindingUtil.inflate(
                    layoutInflater,
                    R.layout.opening_hours_header,
                    parent,
                    false
                )
            )
            1 -> TextCaptionRowViewHolder(
                DataBindingUtil.inflate(
                    layoutInflater,
                    R.layout.text_caption_component,
                    parent,
                    false
                )
            )
            2 -> CallToActionRowViewHolder(
                DataBindingUtil.inflate(
                    layoutInflater,
                    R.layout.call_to_action_component,
                    parent,
                    false
                )
            )

            else -> DividerRowViewHolder(
                DataBindingUtil.inflate(
                    layoutInflater,
                    R.layout.divider_component,
                    parent,
                    false
                )
            )
        }
    }
}
