package com.bratanor.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.bratanor.hyperinutils.ContentBackend;
import com.bratanor.hyperinutils.helpers.BratanorLanguageHelper;
import com.bratanor.hyperinutils.models.Offer;
import com.bratanor.hyperinutils.models.Store;
import com.bratanor.hyperinutils.testing.BratanorTestingFramework;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.backend.BackendStandIn;

/** The search job: a word typed in the drawer lists the matching stores and offers. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultViewTest {

    private final BackendStandIn backend = ContentBackend.getBackend();

    /** A search for the word, pointed at the stand-in in English, not yet started. */
    private ActivityController<SearchResultView> search(String word) {
        Application app = RuntimeEnvironment.getApplication();
        BratanorTestingFramework.setEnvironment(app, backend.baseUrl(), backend.apiKey(), backend.scid());
        BratanorLanguageHelper.getContextAndSetAndSaveLocale(app, "en");
        return Robolectric.buildActivity(SearchResultView.class, new Intent(app, SearchResultView.class).putExtra(SearchResultView.SEARCH_WORD, word));
    }

    @Test
    public void aWordListsTheStoresAndOffersThatMatchIt() {
        SearchResultView view = search("coffee").setup().get();
        ContentBackend.INSTANCE.idleUntil(() -> view.searchResultFragment != null);

        assertTrue(view.searchResultFragment != null);
        boolean store11 = false;
        for (Store store : view.stores) store11 |= store.getId() == 11L;
        assertTrue(store11);
        assertEquals(1, view.offers.size());
        Offer offer = view.offers.get(0);
        assertEquals(201L, (long) offer.getId());
        // the list holds a separator and a row for each section
        assertEquals(view.stores.size() + 1 + view.offers.size() + 1, view.searchResultFragment.mListItems.size());
    }

    @Test
    public void aSearchLeftBeforeItsReplyKeepsTheReply() {
        ActivityController<SearchResultView> controller = search("coffee");
        // the stand-in answers under its own lock: held here, its reply comes after the user has left
        synchronized (backend) {
            controller.setup().pause().stop();
        }
        SearchResultView view = controller.get();
        ContentBackend.INSTANCE.idleUntil(() -> view.searchResultFragment != null);

        assertEquals(1, view.offers.size());
    }
}
