package com.bratanor.hyperinutils.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.bratanor.app.R;
import com.bratanor.app.StartApp;
import com.bratanor.app.activity.MainView;
import com.bratanor.app.fragment.DrawerMenuFragment;
import com.bratanor.hyperinutils.ContentBackend;
import com.bratanor.hyperinutils.DrawerListItem;
import com.bratanor.hyperinutils.activity.DefaultBratanorActivity;
import com.bratanor.hyperinutils.helpers.BratanorLanguageHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendStandIn;

/** Language change from the drawer: the front page is rebuilt and the centre's data reloaded in the new language. */
@RunWith(RobolectricTestRunner.class)
public class LanguagesMenuItemCreatorTest {

    @After
    public void tearDown() {
        StartApp.closeAll();
    }

    private final BackendStandIn backend = ContentBackend.getBackend();

    private static DrawerMenuFragment drawerOf(MainView main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DrawerMenuFragment) return (DrawerMenuFragment) fragment;
        }
        return null;
    }

    private static int indexOf(DrawerMenuFragment drawer, String text) {
        List<String> texts = new ArrayList<>();
        for (DrawerListItem item : drawer.menuAdapter.items) texts.add(item.getText());
        return texts.indexOf(text);
    }

    @Test
    public void choosingSvenskaReloadsTheCentreInSwedish() {
        MainView main = (MainView) StartApp.run(backend);
        assertEquals("Mon-Fri 10-20, Sat 10-18, Sun 11-17", DefaultBratanorActivity.mShoppingCenter.getOpeningHours());

        MainView[] rebuilt = {null};
        Application app = RuntimeEnvironment.getApplication();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle state) {
                if (activity instanceof MainView) rebuilt[0] = (MainView) activity;
            }
            public void onActivityStarted(Activity activity) {}
            public void onActivityResumed(Activity activity) {}
            public void onActivityPaused(Activity activity) {}
            public void onActivityStopped(Activity activity) {}
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
            public void onActivityDestroyed(Activity activity) {}
        });
        DrawerMenuFragment drawer = drawerOf(main);
        ListView list = drawer.getView().findViewById(R.id.drawer_list);
        list.performItemClick(null, indexOf(drawer, "Svenska"), 0);
        ContentBackend.INSTANCE.idleUntil(() -> rebuilt[0] != null && rebuilt[0].getRecreateListener() == null
                && drawerOf(rebuilt[0]) != null && indexOf(drawerOf(rebuilt[0]), "Parkering") >= 0);

        assertNotSame(main, rebuilt[0]);
        assertEquals("sv", BratanorLanguageHelper.getStoredLanguage(app));
        assertEquals("Mån-Fre 10-20, Lör 10-18, Sön 11-17", DefaultBratanorActivity.mShoppingCenter.getOpeningHours());
        // the rebuilt drawer lists the centre's links in Swedish
        assertTrue(indexOf(drawerOf(rebuilt[0]), "Parkering") >= 0);

        // back to English the same way, which also leaves the app in the language the other tests use
        MainView swedish = rebuilt[0];
        DrawerMenuFragment svDrawer = drawerOf(swedish);
        ((ListView) svDrawer.getView().findViewById(R.id.drawer_list)).performItemClick(null, indexOf(svDrawer, "English"), 0);
        ContentBackend.INSTANCE.idleUntil(() -> rebuilt[0] != swedish && rebuilt[0].getRecreateListener() == null
                && drawerOf(rebuilt[0]) != null && indexOf(drawerOf(rebuilt[0]), "Parking") >= 0);
        assertEquals("en", BratanorLanguageHelper.getStoredLanguage(app));
        assertEquals("Mon-Fri 10-20, Sat 10-18, Sun 11-17", DefaultBratanorActivity.mShoppingCenter.getOpeningHours());
    }
}
