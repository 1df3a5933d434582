package com.bratanor.citycon.community.activity

import com.bratanor.app.StartApp
import com.bratanor.app.activity.MainView
import com.bratanor.citycon.community.CommunityProxy
import com.bratanor.citycon.community.CommunityRun
import com.bratanor.hyperinutils.ContentBackend
import com.bratanor.hyperinutils.old.utilities.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The community intro after the splash: the stand-in's centre has the community
 * features on, so a first run shows the intro before the main screen; skipped once, later starts
 * go straight to the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class CommunityIntroActivityTest {

    @After
    fun tearDown() = StartApp.closeAll()

    @Test
    fun firstRunShowsTheIntroOnce() {
        val first = StartApp.run(ContentBackend.backend)
        assertEquals(StartApp.screens.toString(), MainView::class.java, first.javaClass)
        assertEquals(MainView::class.java, StartApp.screens[StartApp.screens.indexOf(CommunityIntroActivity::class.java) + 1])
        assertTrue(AppPreferences.getInstance(RuntimeEnvironment.getApplication())
            .getBoolean(AppPreferences.Keys.REGISTER_VIEW_SHOWN, false))
        // later starts go from the splash straight to the main screen
        val app = RuntimeEnvironment.getApplication()
        assertEquals(MainView::class.java, CommunityProxy.getInstance(app).getClassAfterSplash(CommunityRun.centre(app)))
    }
}
