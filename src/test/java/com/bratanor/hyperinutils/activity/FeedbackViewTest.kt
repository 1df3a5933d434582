package com.bratanor.hyperinutils.activity

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import com.bratanor.hyperinutils.ContentBackend
import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.testing.BratanorTestingFramework
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
/** The feedback job through the app itself (its App, proxy and toolbar): types, text, sender, summary, send. */
class FeedbackViewTest {

    private val backend = ContentBackend.backend
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun feedbackGoesThroughItsStepsAndIsSent() {
        BratanorTestingFramework.setEnvironment(app, backend.baseUrl(), backend.apiKey(), backend.scid())
        val view = Robolectric.buildActivity(FeedbackView::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        fillIn(view, "ann@example.com")
        view.findViewById<android.view.View>(R.id.send_btn).performClick()
        val started = mutableListOf<String>()
        ContentBackend.idleUntil {
            generateSequence { shadowOf(view).nextStartedActivity }.forEach { started += it.component!!.className }
            ThankYouView::class.java.name in started
        }

        assertTrue(ThankYouView::class.java.name in started)
        val sent = backend.feedback().last()
        assertEquals("Lovely café", sent.get("feedback").asString)
        assertEquals("THANKS", sent.get("types").asString)
        assertEquals("ann@example.com", sent.get("emailAddress").asString)
    }

    @Test
    fun aBadEmailIsFlaggedOnItsOwnFieldUntilItIsMended() {
        BratanorTestingFramework.setEnvironment(app, backend.baseUrl(), backend.apiKey(), backend.scid())
        val controller = Robolectric.buildActivity(FeedbackView::class.java).setup()
        val view = controller.get()
        fillIn(view, "ann@example")
        val shown = { id: Int -> view.findViewById<View>(id).visibility == View.VISIBLE }
        assertEquals(listOf(true, false), listOf(shown(R.id.email_warning), shown(R.id.name_warning)))

        view.findViewById<EditText>(R.id.email_edit).setText("ann@example.com")
        assertEquals(listOf(false, false), listOf(shown(R.id.email_warning), shown(R.id.name_warning)))
        controller.pause().stop().destroy()
    }

    /** A type, the text, then Ann with the given e-mail, each step left with Next. */
    private fun fillIn(view: FeedbackView, email: String) {
        val next = { shadowOf(view).clickMenuItem(R.id.next); shadowOf(Looper.getMainLooper()).idle() }
        val types = view.findViewById<ListView>(android.R.id.list)
        types.performItemClick(types.getChildAt(1), 1, 1)
        next()
        view.findViewById<EditText>(R.id.feedback).setText("Lovely café")
        next()
        view.findViewById<EditText>(R.id.name_edit).setText("Ann")
        view.findViewById<EditText>(R.id.email_edit).setText(email)
        next()
    }
}
