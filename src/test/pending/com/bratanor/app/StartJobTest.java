package com.bratanor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bratanor.app.activity.MainView;
import com.bratanor.hyperinutils.helpers.BratanorLanguageHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStandIn;

/**
 * The start job: from the launcher, through the first-run language picker, to the main screen,
 * filled from the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    private BackendStandIn backend;

    @Before
    public void startBackend() {
        backend = BackendStandIn.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void launcherGoesThroughLanguagePickerToMainScreen() {
        Activity shown = StartApp.run(backend);

        assertTrue(shown instanceof MainView);
        // the language confirmed on the picker is stored, so the picker is not shown again
        assertEquals("sv", BratanorLanguageHelper.getStoredLanguage(shown));
        // on a first run nothing is cached: the drawer's centre came from the stand-in
        assertTrue(((MainView) shown).drawerMenuFragment.menuType != null);
    }
}
