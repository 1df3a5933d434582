package com.bratanor.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.bratanor.app.R;
import com.bratanor.hyperinutils.ContentBackend;
import com.bratanor.hyperinutils.helpers.BratanorLanguageHelper;
import com.bratanor.hyperinutils.testing.BratanorTestingFramework;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendStandIn;

/**
 * The SMS campaign launcher: a campaign link of the campaigns' domain reaches it (its intent filter),
 * and the centre's own pages don't;
 * once the centre is loaded, the link is handed to the splash screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsMarketingHandlerTest {

    private final BackendStandIn backend = ContentBackend.getBackend();

    @Test
    public void campaignLinkIsHandedToSplashOnceTheCentreIsLoaded() {
        Application app = RuntimeEnvironment.getApplication();
        BratanorTestingFramework.setEnvironment(app, backend.baseUrl(), backend.apiKey(), backend.scid());
        BratanorLanguageHelper.getContextAndSetAndSaveLocale(app, "en");

        String link = "https://" + app.getString(R.string.sms_marketing_link_domain) + "/christmas.html";
        Intent campaign = new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.getPackageName());
        assertEquals(SmsMarketingHandler.class.getName(), app.getPackageManager().resolveActivity(campaign, 0).activityInfo.name);
        // the centre's own pages (Update profile, Read more) are not the app's to take
        for (int page : new int[]{R.string.citycon_profile_center_url, R.string.read_more_url}) {
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(app.getString(page)))
                    .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.getPackageName());
            assertNull(app.getPackageManager().resolveActivity(view, 0));
        }
        campaign.setClass(app, SmsMarketingHandler.class);
        SmsMarketingHandler handler = Robolectric.buildActivity(SmsMarketingHandler.class, campaign).setup().get();
        ContentBackend.INSTANCE.idleUntil(handler::isFinishing);

        Intent opened = shadowOf(handler).getNextStartedActivity();
        assertEquals(Splash.class.getName(), opened.getComponent().getClassName());
        assertEquals(link, opened.getDataString());
        assertEquals(link, handler.pendingLink);
        assertTrue(handler.isFinishing());
    }
}
