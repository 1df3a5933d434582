package com.bratanor.hyperinutils.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.bratanor.app.activity.Splash;
import com.bratanor.hyperinutils.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A dynamic link of the app's domain reaches the handler (its intent filter), which opens the
 * splash screen with the app link it carries, its parameters as extras.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicLinkHandlerTest {

    @Test
    public void dynamicLinkOpensSplashWithItsAppLink() {
        String appLink = "trekanten://offers?id=201";
        String deepLink = "https://www.example.com/open?url=" + Uri.encode(appLink);
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://"
                + app.getString(R.string.dynamic_link_domain) + "/?link=" + Uri.encode(deepLink)))
                .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.getPackageName());
        assertEquals(DynamicLinkHandler.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);

        DynamicLinkHandler handler = Robolectric.buildActivity(DynamicLinkHandler.class, intent).setup().get();

        Intent opened = shadowOf(handler).getNextStartedActivity();
        assertEquals(Splash.class.getName(), opened.getComponent().getClassName());
        assertEquals(appLink, opened.getDataString());
        assertEquals("201", opened.getStringExtra("id"));
        assertTrue(handler.isFinishing());
    }

    @Test
    public void dynamicLinkWithoutAppLinkOpensSplashWithNoData() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://"
                + app.getString(R.string.dynamic_link_domain) + "/?link="
                + Uri.encode("https://www.example.com/open")));

        DynamicLinkHandler handler = Robolectric.buildActivity(DynamicLinkHandler.class, intent).setup().get();

        Intent opened = shadowOf(handler).getNextStartedActivity();
        assertEquals(Splash.class.getName(), opened.getComponent().getClassName());
        assertNull(opened.getData());
        assertTrue(handler.isFinishing());
    }
}
