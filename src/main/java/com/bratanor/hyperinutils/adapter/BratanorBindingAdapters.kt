/*
 * Data binding adapters that let layout XML load remote images and set visibility, activation,
 * tint, backgrounds, elevation and dp-based sizes on views. In the image adapters, a null or empty
 * URL never reaches Picasso, and the fallback drawable is shown instead. Adapters that take a
 * nullable Boolean leave the view untouched when the bound value is null.
 */
package com.bratanor.hyperinutils.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import com.daimajia.swipe.SwipeLayout
import com.google.common.base.Strings
import com.bratanor.hyperinutils.helpers.ImageHelper
import com.squareup.picasso.Picasso

/**
 * Both attributes must be present for this overload. The load is resized to the default drawable's
 * intrinsic size and centred inside it, so a loaded image fits the placeholder's footprint. The
 * early return keeps the fallback below from replacing the request.
 */
@BindingAdapter(value = ["displayImageUrl", "defaultDrawable"])
fun loadImage(view: ImageView, displayImageUrl: String?, defaultDrawable: Drawable) {
    displayImageUrl?.let {
        if (it.isNotEmpty()) {
            Picasso
                    .with(view.context)
                    .load(displayImageUrl)
                    .placeholder(defaultDrawable)
                    .resize(defaultDrawable.intrinsicWidth, defaultDrawable.intrinsicHeight)
                    .centerInside()
                    .into(view)
            return
        }
    }
    view.setImageDrawable(defaultDrawable)
}

@BindingAdapter(value = ["bind:displayImageUrl", "bind:placeHolderDrawable"])
fun loadImage(view: ImageView, displayImageUrl: String?, placeHolderDrawable: Int) {
    // This overload takes a drawable resource id rather than a Drawable and leaves all the
    // handling to ImageHelper.
    ImageHelper.loadImage(view, displayImageUrl, placeHolderDrawable)
}

@BindingAdapter(value = ["displayImageUrl", "placeHolderDrawable", "placeholderDrawableTint"])
fun loadImage(view: ImageView, displayImageUrl: String?, placeHolderDrawable: Drawable, placeHolderDrawableTint: Int) {
    if(Strings.isNullOrEmpty(displayImageUrl)){
        // mutate() gives this drawable its own state, so the tint does not carry over to other
        // users of the same drawable resource.
        placeHolderDrawable.mutate().setTint(placeHolderDrawableTint)
        view.setImageDrawable(placeHolderDrawable)
        return
    }

    // Removes any colour filter left on the view, for example by src_tint, so the loaded image
    // shows in its own colours. fit() then sizes the request to the view's laid-out bounds.
    view.clearColorFilter()

    Picasso
            .with(view.context)
            .load(displayImageUrl)
            .placeholder(placeHolderDrawable)
            .fit()
            .centerInside()
            .into(view)
}

@BindingAdapter(value = ["bind:displayImageUrl", "bind:id", "bind:handler", "bind:placeHolderDrawable"])
fun loadImageWithBlurredBackground(view: ImageView?, displayImageUrl: String?, id: Long?, handler: ImageHelper, placeHolderDrawable: Int) {
    handler.loadImageWithBlurredBackground(view, displayImageUrl, id, placeHolderDrawable)
}

@BindingAdapter("app:swipeEnabled")
fun swipeEnabled(view: SwipeLayout, enabled: Boolean) {
    view.setSwipeEnabled(enabled)
}

@BindingAdapter("app:activated")
fun activatedUnless(view: View, activated: Boolean?) {
    // A null binding value keeps the current activated state.
    activated?.let {
        view.isActivated = it
    }
}

@BindingAdapter("app:goneUnless")
fun goneUnless(view: View, visible: Boolean?) {
    visible?.let {
        view.visibility = if (it) View.VISIBLE else View.GONE
    }
}

@BindingAdapter("app:invisibleUnless")
fun invisibleUnless(view: View, visible: Boolean?) {
    visible?.let {
        view.visibility = if (it) View.VISIBLE else View.INVISIBLE
    }
}

@BindingAdapter("app:src_tint")
fun imageViewSrcTint(view: ImageView, colorRes: Int) {
    // colorRes is a colour resource id that is resolved to a colour int here, not a colour value
    // itself.
    view.setColorFilter(ContextCompat.getColor(view.context, colorRes))
}


@BindingAdapter("app:src_res")
fun imageViewResource(view: ImageView, resourceId: Int) {
    val imageViewDisplay = view
    imageViewDisplay.setImageResource(resourceId)
}

@BindingAdapter("app:background_res")
fun imageViewBackgroundResource(view: ImageView, resourceId: Int) {
    val imageViewDisplay = view
    imageViewDisplay.setBackgroundResource(resourceId)
}

@BindingAdapter("app:dimens")
fun imageViewDimens(view: ImageView, size: Int) {
    val imageViewDisplay = view

    val params = imageViewDisplay.layoutParams
    // size is in dp, so 48 at density 2.0 gives 96 px on both sides, with any fraction truncated
    // by toInt. The view must already have layout params, and assigning them back requests a new
    // layout.
    params.height = (size.toFloat() * imageViewDisplay.context.resources.displayMetrics.density).toInt()
    params.width = (size.toFloat() * imageViewDisplay.context.resources.displayMetrics.density).toInt()
    imageViewDisplay.layoutParams = params
}

@BindingAdapter("app:custom_elevation")
fun imageViewElevation(view: ImageView, size: Int) {
    // The result stays a float with no rounding, so 4 dp at density 2.625 gives 10.5 px.
    view.elevation = size.toFloat() * view.context.resources.displayMetrics.density
}

/**
 * Has the same name as the ImageView overload but works on any View and sets only the width. For
 * example, 100 dp at density 1.5 gives 150 px.
 */
@BindingAdapter("app:dimens_width")
fun imageViewDimens(view: View, size: Int) {
    val imageViewDisplay = view

    val params = imageViewDisplay.layoutParams
    params.width = (size.toFloat() * imageViewDisplay.context.resources.displayMetrics.density).toInt()
    imageViewDisplay.layoutParams = params
}
