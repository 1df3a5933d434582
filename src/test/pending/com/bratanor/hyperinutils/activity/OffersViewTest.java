package com.bratanor.hyperinutils.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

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
    public void offersOfOneStoreAreListed() throws InterruptedException {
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
    }
}
