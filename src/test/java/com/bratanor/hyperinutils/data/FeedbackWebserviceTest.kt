package com.bratanor.hyperinutils.data

import com.bratanor.hyperinutils.ContentBackend
import com.bratanor.hyperinutils.mappers.FeedbackMapper
import com.bratanor.hyperinutils.models.Feedback
import com.bratanor.hyperinutils.models.FeedbackCategory
import com.bratanor.hyperinutils.models.Store
import com.bratanor.hyperinutils.testing.BratanorTestingFramework
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FeedbackWebserviceTest {

    private val backend = ContentBackend.backend
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun feedbackToAStoreIsSentWithItsTypesAndSender() {
        BratanorTestingFramework.setEnvironment(app, backend.baseUrl(), backend.apiKey(), backend.scid())
        val store = Store().apply { id = 12L }
        val feedback = Feedback("Ann", "ann@example.com", "Great boots", true, store,
            mutableListOf(FeedbackCategory.THANKS, FeedbackCategory.OTHER))
        var answered = false
        FeedbackWebservice(app).sendFeedbackData(FeedbackMapper().mapBean(feedback), { answered = true }, { throw AssertionError(it) })
        ContentBackend.idleUntil { answered }

        val sent = backend.feedback().last()
        assertEquals("Great boots", sent.get("feedback").asString)
        assertEquals("THANKS,OTHER", sent.get("types").asString)
        assertEquals("12", sent.get("storeId").asString)
        assertEquals("true", sent.get("requiresResponse").asString)
    }
}
