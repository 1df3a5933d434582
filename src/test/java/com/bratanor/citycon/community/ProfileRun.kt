package com.bratanor.citycon.community

import android.os.Looper
import com.bratanor.app.StartApp
import org.robolectric.Shadows.shadowOf

/** What the profile tests share beside CommunityRun. */
object ProfileRun {
    /**
     * Lets the answers still on their way arrive before a test ends: a screen's centre fetch whose
     * answer is dropped with the test's looper would hold ShoppingCenterWebservice's one-fetch flag
     * for the rest of the run. Then the screens the test opened through StartApp.open are
     * destroyed, so their observers of the app-wide user and coupons don't act in the next test.
     */
    fun settle() {
        val end = System.currentTimeMillis() + 500
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        StartApp.closeAll()
    }
}
