/*
 * Shows one store in the search results list: the first line holds the string FloorNameHelper
 * builds from the store, the second holds the store's name, both in the given typeface. The
 * constructor accepts only store-type results and unwraps the Store once. getView inflates a fresh
 * row on every call and loads the store logo through Volley, or shows a grey-tinted placeholder
 * when there is no logo URL.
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
import com.google.common.base.Strings;
import com.bratanor.app.R;
import com.bratanor.app.data.holders.SearchResult;
import com.bratanor.hyperinutils.adapter.ListItem;
import com.bratanor.hyperinutils.helpers.FloorNameHelper;
import com.bratanor.hyperinutils.models.Store;
import com.percolate.caffeine.ViewUtils;

public class StoreSearchItem implements ListItem<SearchResult> {

    /**
     * The constructor takes a raw SearchResult and stores it here unchecked; the type check in the
     * constructor is what makes the Store type argument hold.
     */
    public SearchResult<Store> searchResult;
    public Store store;
    public ImageLoader imageLoader;
    public Typeface typeface;
    public int placeholderColor;

    public StoreSearchItem(SearchResult searchResult, ImageLoader imageLoader, Typeface typeface) {
        // Throws IllegalArgumentException for any other result type, which guards the Store cast
        // two lines down.
        Preconditions.checkArgument(searchResult.getType() == SearchResult.ResultType.STORE, "Item is not type store");
        this.searchResult = searchResult;
        this.store = (Store) searchResult.getResult();
        this.imageLoader = imageLoader;
        this.typeface = typeface;
        // Light grey, used only to tint the placeholder logo.
        placeholderColor = Color.parseColor("#DDDDDD");
    }

    @Override
    public View getView(LayoutInflater inflater, View view, ViewGroup parent) {
        // A new row on every call means the placeholder tint never carries over to a row whose
        // logo later loads.
        view = inflater.inflate(R.layout.search_result_item, parent, false);
        TextView name = ViewUtils.findViewById(view, R.id.text1);
        TextView storeNumber = ViewUtils.findViewById(view, R.id.text2);
        NetworkImageView logo = ViewUtils.findViewById(view, R.id.logo);

        name.setText(FloorNameHelper.getStoreFloorString(store));

        if(!Strings.isNullOrEmpty(store.getLogoURL())) {
            // The URL is loaded as given; an empty or null URL goes to the placeholder branch
            // instead.
            logo.setImageUrl(store.getLogoURL(), imageLoader);
        } else {
            // The placeholder serves as the network view's default image and is also shown at
            // once; SRC_ATOP paints the grey over its opaque pixels and keeps its transparent
            // outline.
            logo.setDefaultImageResId(R.drawable.im_store_placeholder);
            logo.setImageResource(R.drawable.im_store_placeholder);
            logo.setColorFilter(placeholderColor, PorterDuff.Mode.SRC_ATOP);
        }

        storeNumber.setText(store.getName());
        name.setTypeface(typeface);
        storeNumber.setTypeface(typeface);

        return view;
    }

    @Override
    public RowType getViewType() {
        return RowType.ITEM;
    }

    @Override
    public SearchResult<Store> getItem() {
        return searchResult;
    }

}
