package com.bratanor.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bratanor.hyperinutils.ContentBackend;
import com.bratanor.hyperinutils.old.utilities.AppPreferences;
import com.bratanor.hyperinutils.testing.BratanorTestingFramework;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import stubs.backend.BackendStandIn;

/**
 * The start command (host part only): starts the backend stand-in, points the app's environment
 * override at it, launches the manifest's launcher activity with the real Application, lets the
 * app's own navigation run, and shows each screen it opens. On the first-run language picker the
 * host, as the user, confirms the language offered. Prints the activity shown at the end and
 * writes target/start-screen.png.
 * Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** The screens the last run showed, in order. */
    public static final List<Class<?>> screens = new ArrayList<>();

    @Test
    public void start() throws Exception {
        Activity shown = run(ContentBackend.getBackend());
        System.out.println("Activity shown: " + shown.getClass().getName());
        File png = screenshot(shown, new File("target/start-screen.png"));
        System.out.println("Screen: " + png.getAbsolutePath());
    }

    /** Launches the app against the backend and follows its navigation; returns the last screen. */
    public static Activity run(BackendStandIn backend) {
        return run(backend, null);
    }

    /** The same, the app opened by a link (as a browser, a message or a link handler opens it). */
    public static Activity run(BackendStandIn backend, Uri link) {
        Application app = RuntimeEnvironment.getApplication();
        // a first run: the preferences singleton may still hold an earlier test's values
        AppPreferences.instance = null;
        // ... and so may the community proxy and the request flags (see MembersBackend.pointAt)
        com.bratanor.user.MembersBackend.INSTANCE.pointAt(app);
        // ... and the app's proxy, built on an earlier test's Application (it follows this one's
        // screens to open a launch link)
        try {
            java.lang.reflect.Field proxy = ShoppingCenterProxy.class.getDeclaredField("instance");
            proxy.setAccessible(true);
            proxy.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        screens.clear();
        BratanorTestingFramework.setEnvironment(app, backend.baseUrl(), backend.apiKey(), backend.scid());
        Intent launch = link == null ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent(Intent.ACTION_VIEW, link).setClass(app, com.bratanor.app.activity.Splash.class);
        Activity current = show(launch);
        Deque<Activity> below = new ArrayDeque<>();
        Activity caller = null;
        Intent callerRequest = null;
        int quiet = 0;
        for (int i = 0; i < 200; i++, quiet++) {
            settle(100);
            ShadowActivity.IntentForResult next = shadowOf(current).getNextStartedActivityForResult();
            if (next != null) {
                if (next.requestCode >= 0) {
                    caller = current;
                    callerRequest = next.intent;
                }
                below.push(current);
                current = show(next.intent);
                quiet = 0;
                if (current.getClass().getSimpleName().equals("ChangeLanguageActivity")) {
                    settle(500);
                    current.findViewById(R.id.select_language_btn).performClick();
                    // the screen closes once the centre's data has come back in that language
                    long end = System.currentTimeMillis() + 20000;
                    while (!current.isFinishing() && System.currentTimeMillis() < end) settle(50);
                } else if (current.getClass().getSimpleName().equals("CommunityIntroActivity")) {
                    // the first run's membership intro: the user goes on without joining
                    settle(300);
                    current.findViewById(com.bratanor.citycon.community.R.id.skip).performClick();
                } else if (current.getClass().getSimpleName().equals("MobileLiftView")) {
                    // the centre's lift notice pops up over the main screen: close it
                    System.out.println("Lift shown: " + ((TextView) current.findViewById(R.id.lift_title)).getText());
                    current.findViewById(R.id.lift_close).performClick();
                }
                continue;
            }
            if (current.isFinishing() && !below.isEmpty()) {
                Activity previous = below.pop();
                if (previous == caller) {
                    ShadowActivity finished = shadowOf(current);
                    shadowOf(caller).receiveResult(callerRequest, finished.getResultCode(), finished.getResultIntent());
                    caller = null;
                }
                current = previous;
                quiet = 0;
                continue;
            }
            if (!current.isFinishing() && quiet > 30) {
                break;
            }
        }
        settle(1500);
        // the main screen refreshes a stored member's coupons: let that answer land in this run
        long end = System.currentTimeMillis() + 10000;
        while (com.bratanor.calveLin.repositories.CouponRepository.Companion.isRequestInProgress()
                && System.currentTimeMillis() < end) {
            settle(50);
        }
        return current;
    }

    private static final List<ActivityController<? extends Activity>> OPENED = new ArrayList<>();

    /**
     * Destroys the screens a run opened, so their observers of app-wide data end with the test;
     * first lets a coupon fetch still under way answer (answering in the next test, it would mark
     * that test's member's coupons as fresh).
     */
    public static void closeAll() {
        long end = System.currentTimeMillis() + 5000;
        while (com.bratanor.calveLin.repositories.CouponRepository.Companion.isRequestInProgress()
                && System.currentTimeMillis() < end) {
            settle(50);
        }
        for (ActivityController<? extends Activity> controller : OPENED) controller.pause().stop().destroy();
        OPENED.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Activity show(Intent intent) {
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            screens.add(type);
            return open(type, intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens a screen (intent may be null), to be destroyed by closeAll. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    /** Runs the main looper's work for a while, so that answers from the network are delivered. */
    static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the middle of a laid-out view the way a finger does: a touch down and up on its window. */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        View window = view.getRootView();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static File screenshot(Activity activity, File file) throws IOException {
        View decor = activity.getWindow().getDecorView();
        int width = 1080, height = 1920;
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new android.graphics.Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
