/*
 * Shows coupons in a RecyclerView as data-bound cards mixed with date header rows. The view type
 * picks the holder. Coupon positions bind a CouponEntity converted into card data, and header
 * positions let a dynamic header item update its own holder. The ImageHelper is given this adapter
 * as its blur listener, so blurred images come back through onBlurredImageReceived. The context
 * must be an Activity, because it is cast to one both here and in the blur callback.
 */
package com.bratanor.calveLin.adapters

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.bratanor.calveLin.BR
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.adapter.RecyclerListAdapter
import com.bratanor.hyperinutils.helpers.BlurHelper
import com.bratanor.hyperinutils.helpers.ImageHelper
import com.bratanor.hyperinutils.holder.CouponsDateHolder
import com.bratanor.hyperinutils.interfaces.DynamicRecyclerHeaderItem
import com.bratanor.hyperinutils.interfaces.RecyclerHeaderItem
import com.bratanor.hyperinutils.interfaces.RecyclerItem
import com.bratanor.hyperinutils.models.CouponEntity
import com.bratanor.hyperinutils.models.toCardData
import com.bratanor.hyperinutils.models.toLatestItem

/**
 * RecyclerListAdapter to display coupons
 */

class CouponsListAdapter(mContext: Context) : RecyclerListAdapter<RecyclerItem>(mContext),
        BlurHelper.BlurImageListener{

    /**
     * A non-Activity context makes this cast throw a ClassCastException when the adapter is
     * constructed.
     */
    var imageHelper = ImageHelper(mContext as Activity,this)

    override fun onBlurredImageReceived(view: ImageView?, blurredImage: Drawable?) {
        if(view!=null){
            (mContext as Activity).runOnUiThread {
                view.background = blurredImage
            }
        }
    }

    override fun onBindNonEmptyViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        if (holder is CouponItemHolder) {
            // This cast relies on every position that got a CouponItemHolder holding a
            // CouponEntity in mDataset.
            val item = mDataset[position] as CouponEntity
            holder.bind(item, imageHelper)
        } else {
            val headerItem = mDataset[position] as RecyclerHeaderItem
            // Only dynamic headers are updated here, using their own stored object; other header
            // items get no binding.
            if (headerItem is DynamicRecyclerHeaderItem<*>) {
                @Suppress("UNCHECKED_CAST")
                (headerItem as DynamicRecyclerHeaderItem<Any?>).updateHolder(holder, headerItem.`object`)
            }
        }
    }

    override fun onCreateNonEmptyViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        val viewHolder: RecyclerView.ViewHolder
        // VIEW_TYPE_NORMAL produces coupon cards; every other type falls through to the date
        // header holder, so bind must see CouponEntity only at VIEW_TYPE_NORMAL positions.
        if (viewType == RecyclerListAdapter.VIEW_TYPE_NORMAL) {
            val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),R.layout.card_component, parent, false)
            viewHolder = CouponItemHolder(binding)
        } else {
            val v: View =
                    LayoutInflater.from(parent.context).inflate(R.layout.benefit_validity_header, parent, false)
            viewHolder = CouponsDateHolder(v)
        }
        return viewHolder
    }

    inner class CouponItemHolder(val binding: ViewDataBinding) :
            RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CouponEntity, handler: ImageHelper) {
            // The entity becomes a latest item labelled with the app name, then card data using
            // the coupon-ends text.
            binding.setVariable(BR.componentItem, item.toLatestItem(mContext.getString(R.string.app_name)).toCardData(mContext.getString(R.string.coupon_ends)))
            binding.setVariable(BR.handler, handler)
            // Applying the bindings now keeps a recycled card from briefly showing the previous
            // coupon.
            binding.executePendingBindings()

        }
    }
}
