package com.bratanor.hyperinutils.old.lifts

import android.app.Activity
import com.bratanor.hyperinutils.ContentBackend
import com.bratanor.hyperinutils.activity.MobileLiftView
import com.bratanor.hyperinutils.data.MobileLiftsWebservice
import com.bratanor.hyperinutils.models.MobileSpecificContent
import com.bratanor.hyperinutils.testing.BratanorTestingFramework
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import com.bratanor.hyperinutils.old.utilities.AppPreferences
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LiftDisplayerTest {

    private val backend = ContentBackend.backend
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aNoticeIsShownOnceThenNotAgainWithinItsHours() {
        // the preferences singleton outlives a test's app: start from this app's empty preferences
        AppPreferences.instance = null
        // ... and the stand-in's start, when this test was the first to use it, recorded the notice as seen here
        AppPreferences.getInstance(app).remove(listOf("PREVIOUS_MSC_ID", "LAST_SHOWN_MSC_DATE"))
        BratanorTestingFramework.setEnvironment(app, backend.baseUrl(), backend.apiKey(), backend.scid())
        var lifts: List<MobileSpecificContent>? = null
        MobileLiftsWebservice(app).getLiftsData({ lifts = it.mobileLifts }, { throw AssertionError(it) })
        ContentBackend.idleUntil { lifts != null }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        LiftDisplayer.contentData(activity, lifts!!)
        val shown = shadowOf(activity).nextStartedActivity
        assertEquals(MobileLiftView::class.java.name, shown.component!!.className)
        assertEquals(501L, (shown.getSerializableExtra("lift") as MobileSpecificContent).id)
        assertEquals("Welcome to Lakeside Centre", (shown.getSerializableExtra("lift") as MobileSpecificContent).title)

        // 501 comes back only after its 24 hours; 502 ended in 2021 and is never shown
        LiftDisplayer.contentData(activity, lifts!!)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
