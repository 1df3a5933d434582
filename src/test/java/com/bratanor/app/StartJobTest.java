package com.bratanor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.bratanor.app.activity.MainView;
import com.bratanor.app.fragment.DrawerMenuFragment;
import com.bratanor.calveLin.activity.MobileBenefitDetailView;
import com.bratanor.calveLin.activity.MobileBenefitsView;
import com.bratanor.citycon.community.activity.CityconMyProfile;
import com.bratanor.citycon.community.activity.CityconProfilePermissions;
import com.bratanor.hyperinutils.ContentBackend;
import com.bratanor.hyperinutils.activity.EventsView;
import com.bratanor.hyperinutils.helpers.BratanorLanguageHelper;
import com.bratanor.lannorio.activity.CityconMainView;
import com.bratanor.user.activity.ReApprovalTermsOfServiceActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendStandIn;

/**
 * The start job: from the launcher, through the first-run language picker, to the main screen,
 * filled from the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    // one stand-in for the run: the app's singletons keep the first address they were given
    private final BackendStandIn backend = ContentBackend.getBackend();

    @After
    public void tearDown() {
        StartApp.closeAll();
    }

    @Test
    public void launcherGoesThroughLanguagePickerToMainScreen() {
        Activity shown = StartApp.run(backend);

        assertTrue(shown instanceof MainView);
        // the picker offers the device's language (en) when the app has it; confirmed, it is stored,
        // so the picker is not shown again
        assertEquals("en", BratanorLanguageHelper.getStoredLanguage(shown));
        // on a first run nothing is cached: the drawer's centre came from the stand-in
        DrawerMenuFragment drawer = null;
        for (Fragment fragment : ((MainView) shown).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DrawerMenuFragment) drawer = (DrawerMenuFragment) fragment;
        }
        assertTrue(drawer != null && drawer.menuType != null);
    }

    @Test
    public void launchLinkOpensItsScreenOverTheMainScreen() {
        Activity shown = StartApp.run(backend, Uri.parse("trekanten://news"));

        assertTrue(shown instanceof EventsView);
        assertTrue(StartApp.screens.indexOf(MainView.class) < StartApp.screens.indexOf(EventsView.class));
    }

    @Test
    public void launchLinkTheAppDoesNotKnowEndsOnTheMainScreen() {
        assertTrue(StartApp.run(backend, Uri.parse("trekanten://stores")) instanceof MainView);
    }

    @Test
    public void screensTheAppStartsAreDeclared() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (Class<?> screen : new Class<?>[] {CityconMainView.class, CityconMyProfile.class, CityconProfilePermissions.class,
                ReApprovalTermsOfServiceActivity.class, MobileBenefitsView.class, MobileBenefitDetailView.class}) {
            app.getPackageManager().getActivityInfo(new ComponentName(app, screen), 0);
        }
    }
}
