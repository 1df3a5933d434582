/*
 * Lists offers fetched from OffersWebservice, optionally narrowed to one store. onCreate shows the
 * progress bar and starts the request. When the request succeeds, onOffersLoaded filters the list,
 * replaces the content frame with a list fragment or an empty-state fragment, and hides the
 * progress bar. A failed request is logged, recorded and shown through ErrorHelper. Back presses
 * and onPause close the right-side drawer first if it is open.
 */
package com.bratanor.hyperinutils.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.VolleyError;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.fragment.EmptyViewFragment;
import com.bratanor.hyperinutils.fragment.OfferListFragment;
import com.bratanor.hyperinutils.helpers.DebugTimer;
import com.bratanor.hyperinutils.helpers.ErrorHelper;
import com.bratanor.hyperinutils.helpers.OffersWebservice;
import com.bratanor.hyperinutils.models.Offer;
import com.bratanor.hyperinutils.models.Offers;

import java.util.List;

import kotlin.Unit;

public class OffersView extends DefaultBratanorActivity {

    /**
     * Intent extra key for the optional store filter; an absent key reads as -1.
     */
    public static final String STORE_ID = "storeId";


    public String menuTitle;
    public String emptyText;
    public DrawerLayout drawerLayout;

    public FirebaseCrashlytics crashlytics;

    /**
     * Holds the filtered list once loading has finished; it is null until then.
     */
    public List<Offer> offers;

    public Long storeId;

    @Override
    public void initResources() {
        super.initResources();

        menuTitle = getResources().getString(R.string.menu_offers);
        emptyText = getResources().getString(R.string.offers_view_empty_text);
    }

    @Override
    public void initSetContentView() {
        setContentView(R.layout.offers_list_view);
    }

    @Override
    public void loadViews() {
        super.loadViews();

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
    }

    @Override
    public void onBackPressed() {
        // While the right drawer is open, back only closes it and does not leave the screen.
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        crashlytics = FirebaseCrashlytics.getInstance();
        // -1 means "no store filter"; any other value keeps only that store's offers.
        storeId = getIntent().getLongExtra(STORE_ID, -1);

        // Started before the request and stopped in onOffersLoaded, so it times only the success
        // path.
        DebugTimer.start();

        findViewById(R.id.progressBar).setVisibility(View.VISIBLE);

        new OffersWebservice(this).getOffersData(offers -> {
            onOffersLoaded(offers);
            return Unit.INSTANCE;
        }, (VolleyError error) -> {
            Log.e("Error", "Failed to parse offers");
            error.printStackTrace();
            crashlytics.recordException(error);
            ErrorHelper.showGenericApiError(error, this);
        });

        initToolbar(menuTitle);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Dismisses the menu if it is open
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawers();
        }
    }

    public final void onOffersLoaded(Offers offers) {
        this.offers = offers.get();

        // storeId is a Long, so this compares its unboxed value with -1.
        if (storeId != -1) {
            List<Offer> storeOffers = Lists.newArrayList();
            for (Offer offer : this.offers) {

                // Long.equals compares values, not references. Offers with no store id are
                // dropped. Example: with storeId 7, offers with store ids 7, 3 and null leave just
                // the first one.
                if (offer.getStoreId() != null && offer.getStoreId().equals(storeId)) {
                    storeOffers.add(offer);
                }
            }
            this.offers = storeOffers;
        }

        Log.d("App", "Loaded " + this.offers.size() + "%d offers");

        DebugTimer.stop();

        if (!Iterables.isEmpty(this.offers)) {
            // commitAllowingStateLoss lets the swap happen even if the response arrives after the
            // activity's state was saved, where a plain commit would throw.
            mFragmentManager.beginTransaction()
                    .replace(R.id.content_frame,
                            OfferListFragment.Companion.newInstance(this.offers))
                    .commitAllowingStateLoss();
        } else {
            // A resource flag is passed through to the empty view, which decides whether its
            // apology text is hidden.
            boolean sorryHidden = getResources().getBoolean(R.bool.empty_offers_sorry_hidden);
            mFragmentManager.beginTransaction()
                    .replace(R.id.content_frame,
                            EmptyViewFragment.newInstance(emptyText, R.drawable.im_view_hero_5, sorryHidden))
                    .commitAllowingStateLoss();
        }

        findViewById(R.id.progressBar).setVisibility(View.GONE);
    }
}
