package com.cyrarix.sdk.monitors.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.cyrarix.sdk.monitors.MonitorHarness;
import com.cyrarix.sdk.monitors.lifecicle.ActivityLifecycleForwarder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenshotMonitorTest {

    @Test
    public void answersWithAJpegOfTheShownActivity() throws Exception {
        MonitorHarness sdk = new MonitorHarness(new ScreenshotMonitor());
        assertEquals("There is no Activity", ((Map) sdk.request("screenshot", Collections.emptyMap())).get("error"));

        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleForwarder());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout content = new FrameLayout(activity);
        content.setBackgroundColor(Color.RED);
        activity.setContentView(content);
        Map answer = (Map) sdk.request("screenshot", Collections.emptyMap());
        byte[] jpeg = (byte[]) ((Map) answer.get("data")).get("bytes");
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        Bitmap image = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(640, image.getWidth());
        assertTrue(Color.red(image.getPixel(320, image.getHeight() / 2)) > 200);
    }
}
