/*
 * Shows one offer in the search results list: the store name on the first line and the offer title
 * on the second, both in the given typeface. The offer image is loaded through Volley, or a
 * grey-tinted placeholder is shown when the offer has no image URL. The constructor accepts only
 * offer-type results and unwraps the Offer once, so getView reads the typed object while getItem
 * returns the original search result.
 */
package com.bratanor.app.adapter.search;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.google.common.base.Preconditions;
import com.bratanor.app.R;
import com.bratanor.app.data.holders.SearchResult;
import com.bratanor.hyperinutils.adapter.ListItem;
import com.bratanor.hyperinutils.models.Offer;
import com.percolate.caffeine.ViewUtils;

public class OfferSearchItem implements ListItem<SearchResult> {

    public Offer offer;
    public Typeface typeface;
    public ImageLoader imageLoader;
    public SearchResult searchResult;
    public int placeholderColor;

    public OfferSearchItem(SearchResult searchResult, ImageLoader imageLoader, Typeface typeface) {
        // Throws IllegalArgumentException for any other result type before the cast below, so a
        // non-offer result never reaches the Offer cast.
        Preconditions.checkArgument(searchResult.getType() == SearchResult.ResultType.OFFER, "Result is not offer type");
        this.searchResult = searchResult;
        this.offer = (Offer) searchResult.getResult();
        this.typeface = typeface;
        this.imageLoader = imageLoader;
        // Light grey, used only to tint the placeholder icon.
        placeholderColor = Color.parseColor("#DDDDDD");
    }

    @Override
    public View getView(LayoutInflater inflater, View view, ViewGroup parent) {
        // A new row is inflated on every call, so the tint set in the placeholder branch never
        // stays on a row that later shows a loaded image.
        view = inflater.inflate(R.layout.search_result_item, parent, false);
        TextView textView = ViewUtils.findViewById(view, R.id.text1);
        TextView textView2 = ViewUtils.findViewById(view, R.id.text2);

        NetworkImageView logo = ViewUtils.findViewById(view, R.id.logo);

        textView.setText(offer.getStoreName());
        textView2.setText(offer.getTitle());
        textView.setTypeface(typeface);
        textView2.setTypeface(typeface);
        String displayImageUrl = offer.getDisplayImageUrl();
        // Only a null URL selects the placeholder; any other value is handed to the image loader.
        if (displayImageUrl != null) {
            logo.setImageUrl(displayImageUrl, imageLoader);
        } else {
            // The placeholder is set both as the network view's default image and as the shown
            // image right away, and SRC_ATOP paints the grey over the icon's opaque pixels while
            // keeping its transparent outline.
            logo.setDefaultImageResId(R.drawable.ic_tips_et_benefits);
            logo.setImageResource(R.drawable.ic_tips_et_benefits);
            logo.setColorFilter(placeholderColor, PorterDuff.Mode.SRC_ATOP);
        }

        return view;
    }

    @Override
    public RowType getViewType() {
        return RowType.ITEM;
    }

    @Override
    public SearchResult getItem() {
        return searchResult;
    }
}
