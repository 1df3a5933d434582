/*
 * Shows offers in a RecyclerView as data-bound card_component cards and passes each tapped offer
 * to the listener. Each offer is converted through toLatestItem and then toCardData before
 * binding. One ImageHelper is shared and bound as the handler of every card. As BlurImageListener,
 * the adapter posts received blurred images to the UI thread, where BlurredImageUpdater sets them
 * as the view's background. The context must be an Activity, because it is cast at construction
 * and again when images arrive.
 */
package com.bratanor.hyperinutils.adapter

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.bratanor.hyperinutils.BR
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.helpers.BlurHelper
import com.bratanor.hyperinutils.helpers.ImageHelper
import com.bratanor.hyperinutils.models.toCardData
import com.bratanor.hyperinutils.models.toLatestItem
import com.bratanor.hyperinutils.models.Offer

class OffersListAdapter(private var offersList: List<Offer>, private val listener: (Offer) -> Unit, private var context: Context) : RecyclerView.Adapter<OffersListAdapter.OfferItemHolder>(),
        BlurHelper.BlurImageListener {
    /**
     * The cast throws at construction if context is not an Activity.
     */
    var handler: ImageHelper = ImageHelper(context as Activity, this)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferItemHolder {
        return OfferItemHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.card_component, parent, false) as ViewDataBinding)
    }

    override fun getItemCount(): Int = offersList.size

    override fun onBindViewHolder(holder: OfferItemHolder, position: Int) {
        holder.bind(offersList[position], handler)
    }

    override fun onBlurredImageReceived(view: ImageView?, blurredImage: Drawable?) {
        // The background is set inside a Runnable posted to the activity's UI thread, so this
        // callback may be invoked from any thread.
        val runnable = BlurredImageUpdater(view, blurredImage)
        // The context is expected to be an Activity
        (context as Activity).runOnUiThread(runnable)
    }

    inner class OfferItemHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Offer, handler: ImageHelper) {
            binding.setVariable(BR.componentItem, item.toLatestItem().toCardData())
            binding.setVariable(BR.handler, handler)
            // Applies the new values at once, so a recycled card does not briefly show the
            // previous offer's data.
            binding.executePendingBindings()
            // The click listener is set again on every bind, so a recycled holder reports the
            // offer it currently shows.
            this.itemView.setOnClickListener{
                listener.invoke(item)
            }
        }
    }

}
