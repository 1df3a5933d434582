package com.bratanor.hyperinutils.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.bratanor.app.activity.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A dynamic link opens the splash screen with the app link it carries, its parameters as extras. */
@RunWith(RobolectricTestRunner.class)
public class DynamicLinkHandlerTest {

    @Test
    public void dynamicLinkOpensSplashWithItsAppLink() {
        String appLink = "trekanten://offers?id=201";
        String deepLink = "https://www.example.com/open?url=" + Uri.encode(appLink);
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://trekanten.page.link/?link=" + Uri.encode(deepLink)));

        DynamicLinkHandler handler = Robolectric.buildActivity(DynamicLinkHandler.class, intent).setup().get();

        Intent opened = shadowOf(handler).getNextStartedActivity();
        assertEquals(Splash.class.getName(), opened.getComponent().getClassName());
        assertEquals(appLink, opened.getDataString());
        assertEquals("201", opened.getStringExtra("id"));
        assertTrue(handler.isFinishing());
    }
}
