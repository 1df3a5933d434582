package com.bratanor.hyperinutils.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratanor.hyperinutils.ContentBackend;
import com.bratanor.hyperinutils.helpers.BratanorLanguageHelper;
import com.bratanor.hyperinutils.models.Offer;
import com.bratanor.hyperinutils.testing.BratanorTestingFramework;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class OffersViewTest {

    private final BackendStandIn backend = ContentBackend.getBackend();

    @Test
    public void offersOfOneStoreAreListedAndOneOpensInItsDetails() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        BratanorTestingFramework.setEnvironment(app, backend.baseUrl(), backend.apiKey(), backend.scid());
        BratanorLanguageHelper.getContextAndSetAndSaveLocale(app, "en");

        Intent intent = new Intent(app, OffersView.class).putExtra(OffersView.STORE_ID, 12L);
        OffersView view = Robolectric.buildActivity(OffersView.class, intent).setup().get();
        long deadline = System.currentTimeMillis() + 10000;
        while (view.offers == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        // store 12 has two offers; 204 ended in 2021, so one is listed
        assertEquals(1, view.offers.size());
        for (Offer offer : view.offers) {
            assertEquals(Long.valueOf(12), offer.getStoreId());
        }

        // Tapping the listed offer opens its details
        RecyclerView list = view.findViewById(com.bratanor.hyperinutils.R.id.offer_list);
        deadline = System.currentTimeMillis() + 10000;
        while ((list == null || list.getChildCount() == 0) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            list = view.findViewById(com.bratanor.hyperinutils.R.id.offer_list);
        }
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(view).getNextStartedActivity();
        assertEquals(OfferDetailsView.class.getName(), opened.getComponent().getClassName());
        OfferDetailsView details = Robolectric.buildActivity(OfferDetailsView.class, opened).setup().get();
        assertEquals("Winter boots -20%", details.offerTitleView.getText().toString());
        assertNotNull(details.storeNameView.getText());
        // the row to the offer's store says what it opens
        assertTrue(details.callToActionStore.isShown());
        assertEquals(app.getString(com.bratanor.hyperinutils.R.string.offer_details_store),
                ((TextView) details.callToActionStore.findViewById(com.bratanor.hyperinutils.R.id.label_text)).getText().toString());
        System.out.println("Offer details: " + details.offerTitleView.getText() + " / " + details.storeNameView.getText()
                + " / " + details.offerFirstRowView.getText());
    }
}
