/*
 * Screen that shows search results for a word passed in the launching intent under SEARCH_WORD.
 * onCreate styles the search bar, puts the word in it and runs performSearch. performSearch clears
 * earlier results, shows the progress bar, removes any earlier result fragment and asks
 * SearchWebservice for data. On success, showResults puts either an empty-state fragment or a
 * SearchResultFragment into content_frame. On failure, an alert appears and the error is logged
 * and sent to Crashlytics. Tapping a result opens an offer or store detail screen.
 */
package com.bratanor.app.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.bratanor.app.R;
import com.bratanor.app.data.SearchWebservice;
import com.bratanor.app.data.holders.SearchResult;
import com.bratanor.app.data.models.SearchResultItem;
import com.bratanor.app.fragment.SearchResultFragment;
import com.bratanor.hyperinutils.activity.OfferDetailsView;
import com.bratanor.hyperinutils.activity.StoreDetailsView;
import com.bratanor.hyperinutils.fragment.AbstractListFragment;
import com.bratanor.hyperinutils.fragment.EmptyViewFragment;
import com.bratanor.hyperinutils.helpers.DebugTimer;
import com.bratanor.hyperinutils.models.Offer;
import com.bratanor.hyperinutils.models.Store;
import com.percolate.caffeine.MiscUtils;

import java.util.List;

import kotlin.Unit;

import app.mainview.ui.listeners.SearchEditorActionListener;

public class SearchResultView extends BratanorActivity implements AbstractListFragment.OnFragmentInteractionListener<SearchResult> {
    public static final String SEARCH_WORD = "searchWord";

    /**
     * Strings and the icon below are read from resources by initResources.
     */
    public String noInternetMessage;
    public String okButtonText;
    public String screenTitle;
    public String noResultsMessage;
    public Drawable searchIcon;
    public int searchIconColor;
    public EditText searchBar;

    public InputMethodManager inputMethodManager;
    public String searchWord;
    /**
     * Both lists start empty so they exist before any search; showResults replaces them with the
     * lists from the result.
     */
    public List<Store> stores = Lists.newArrayList();
    public List<Offer> offers = Lists.newArrayList();
    public SearchResultFragment searchResultFragment;
    public FirebaseCrashlytics crashlytics;

    @Override
    public void initResources() {
        super.initResources();
        noInternetMessage = getResources().getString(R.string.error_no_internet);
        okButtonText = getResources().getString(R.string.error_OK);
        screenTitle = getResources().getString(R.string.search_res_screen_title);
        noResultsMessage = getResources().getString(R.string.no_results_found);
        searchIcon = getResources().getDrawable(R.drawable.ic_search, null);
        searchIconColor = getResources().getColor(R.color.search_icon_color, null);
    }

    @Override
    public void initSetContentView() {
        setContentView(R.layout.search_result_view);
    }

    @Override
    public void initialize() {
        super.initialize();

        inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
    }

    @Override
    public void loadViews() {
        super.loadViews();
        searchBar = findViewById(R.id.search_bar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        crashlytics = FirebaseCrashlytics.getInstance();
        // The word is null if the intent lacks the extra, and performSearch then does nothing.
        searchWord = getIntent().getStringExtra(SEARCH_WORD);

        searchBar.setTypeface(mSecondaryTypeface);
        searchBar.setText(searchWord);
        searchBar.setOnEditorActionListener(new SearchEditorActionListener(this));

        // ic_search must be a bitmap resource, since the drawable is cast to BitmapDrawable.
        Bitmap bitmap = ((BitmapDrawable) searchIcon).getBitmap();
        // The icon is scaled to a 36 dp square in pixels for this screen, then tinted and placed
        // at the start of the bar.
        int size = MiscUtils.dpToPx(this, 36);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
        Drawable d = new BitmapDrawable(getResources(), scaledBitmap);
        d.setTint(searchIconColor);
        searchBar.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
        // Runs the first search for the word taken from the intent.
        performSearch();

        initToolbar(screenTitle);
    }

    public final void performSearch() {
        // A null or empty word leaves the screen unchanged, with no progress bar and no request.
        if (Strings.isNullOrEmpty(searchWord)) {
            return;
        }
        stores.clear();
        offers.clear();

        findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        // Only the fragment from an earlier search is removed. An empty-state fragment is not kept
        // in a field, so it stays until a later replace.
        if (searchResultFragment != null) {
            mFragmentManager.beginTransaction()
                    .remove(searchResultFragment)
                    .commit();
        }

        DebugTimer.start();
        Log.d("App", "Searching for " + searchWord);
        // The success lambda returns Unit.INSTANCE because the callback is a Kotlin function type.
        new SearchWebservice(this).getSearchData(searchWord, result -> {
                    showResults(result.getSearchResults());
                    return Unit.INSTANCE;
                }, v -> {
                    // The failure path stops the timer and hides the progress bar itself, since
                    // showResults is not called on this path.
                    new AlertDialog.Builder(this, R.style.AlertDialogTheme)
                            .setMessage(noInternetMessage)
                            .setNeutralButton(okButtonText, (dialog1, which) -> dialog1.dismiss())
                            .create()
                            .show();
                    Log.e("Error", "Failed to fetch search result");
                    v.printStackTrace();
                    crashlytics.recordException(v);
                    DebugTimer.stop();
                    findViewById(R.id.progressBar).setVisibility(View.GONE);
                });
    }

    public final void showResults(SearchResultItem result) {
        // These lists replace the ones cleared in performSearch rather than refilling them.
        stores = result.getStores();
        offers = result.getOffers();
        Log.d("App", "Search found " +
                stores.size() + " stores and " +
                offers.size() + " offers");

        // The no-results fragment appears only when both lists are empty.
        if (offers.isEmpty() && stores.isEmpty()) {
            // commitAllowingStateLoss lets the transaction run even when the result arrives after
            // the activity saved its state, where commit would throw.
            mFragmentManager.beginTransaction()
                    .replace(R.id.content_frame, EmptyViewFragment.newInstance(noResultsMessage, false))
                    .commitAllowingStateLoss();
        } else {
            // The fragment is kept in a field so the next performSearch can remove it.
            searchResultFragment = SearchResultFragment.newInstance(offers, stores);
            mFragmentManager.beginTransaction()
                    .replace(R.id.content_frame, searchResultFragment)
                    .commitAllowingStateLoss();
        }

        DebugTimer.stop();
        findViewById(R.id.progressBar).setVisibility(View.GONE);
    }

    @Override
    public void onFragmentInteraction(SearchResult searchResult) {
        Intent intent = null;
        // An offer is passed whole as an extra, while a store is passed only as its id.
        if (searchResult.getType() == SearchResult.ResultType.OFFER) {
            intent = new Intent(this, OfferDetailsView.class);
            intent.putExtra("offer", (Offer) searchResult.getResult());
        } else if (searchResult.getType() == SearchResult.ResultType.STORE) {
            intent = new Intent(this, StoreDetailsView.class);
            Store store = (Store) searchResult.getResult();
            intent.putExtra("storeId", store.getId());
        }
        startActivity(intent);
    }

}
