package com.bratanor.app.fragment;

import com.bratanor.app.R;
import com.bratanor.app.adapter.search.OfferSearchItem;
import com.bratanor.app.adapter.search.SearchSeparator;
import com.bratanor.app.adapter.search.StoreSearchItem;
import com.bratanor.app.data.holders.SearchResult;
import com.bratanor.bratanor_network.api.ImageLoaderProvider;
import com.bratanor.hyperinutils.activity.DefaultBratanorActivity;
import com.bratanor.hyperinutils.adapter.ListItem;
import com.bratanor.hyperinutils.fragment.AbstractListFragment;
import com.bratanor.hyperinutils.models.Offer;
import com.bratanor.hyperinutils.models.Store;
import com.android.volley.toolbox.ImageLoader;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * The search results: a separator and the matching stores, then a separator and the matching
 * offers; a section without hits is left out.
 */
public class SearchResultFragment extends AbstractListFragment<SearchResult> {

    public static SearchResultFragment newInstance(List<Offer> offers, List<Store> stores) {
        SearchResultFragment fragment = new SearchResultFragment();
        for (Store store : stores) {
            fragment.mItems.add(new SearchResult<>(store, SearchResult.ResultType.STORE));
        }
        for (Offer offer : offers) {
            fragment.mItems.add(new SearchResult<>(offer, SearchResult.ResultType.OFFER));
        }
        return fragment;
    }

    @Override
    public List<ListItem<SearchResult>> convertToItems(List<SearchResult> items) {
        ImageLoader imageLoader = ImageLoaderProvider.get(requireContext());
        DefaultBratanorActivity activity = (DefaultBratanorActivity) requireActivity();
        List<ListItem<SearchResult>> listItems = Lists.newArrayList();
        SearchResult.ResultType section = null;
        for (SearchResult result : items) {
            if (result.getType() != section) {
                section = result.getType();
                String title = getString(section == SearchResult.ResultType.STORE ? R.string.menu_stores : R.string.menu_offers);
                listItems.add(new SearchSeparator(title, activity.mBoldTypeface));
            }
            if (section == SearchResult.ResultType.STORE) {
                listItems.add(new StoreSearchItem(result, imageLoader, activity.mSecondaryTypeface));
            } else {
                listItems.add(new OfferSearchItem(result, imageLoader, activity.mSecondaryTypeface));
            }
        }
        return listItems;
    }
}
