package com.bratanor.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.bratanor.hyperinutils.ContentBackend;
import com.bratanor.hyperinutils.helpers.BratanorLanguageHelper;
import com.bratanor.hyperinutils.testing.BratanorTestingFramework;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendStandIn;

/** The SMS campaign launcher: once the centre is loaded, the campaign's link is handed to the splash screen. */
@RunWith(RobolectricTestRunner.class)
public class SmsMarketingHandlerTest {

    private final BackendStandIn backend = ContentBackend.getBackend();

    @Test
    public void campaignLinkIsHandedToSplashOnceTheCentreIsLoaded() {
        Application app = RuntimeEnvironment.getApplication();
        BratanorTestingFramework.setEnvironment(app, backend.baseUrl(), backend.apiKey(), backend.scid());
        BratanorLanguageHelper.getContextAndSetAndSaveLocale(app, "en");

        Intent campaign = new Intent(app, SmsMarketingHandler.class).setData(Uri.parse("trekanten://news"));
        SmsMarketingHandler handler = Robolectric.buildActivity(SmsMarketingHandler.class, campaign).setup().get();
        ContentBackend.INSTANCE.idleUntil(handler::isFinishing);

        Intent opened = shadowOf(handler).getNextStartedActivity();
        assertEquals(Splash.class.getName(), opened.getComponent().getClassName());
        assertEquals("trekanten://news", opened.getDataString());
        assertEquals("trekanten://news", handler.pendingLink);
        assertTrue(handler.isFinishing());
    }
}
