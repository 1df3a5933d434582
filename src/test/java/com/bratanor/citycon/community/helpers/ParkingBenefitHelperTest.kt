package com.bratanor.citycon.community.helpers

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.bratanor.app.service.FcmNotificationListenerService
import com.bratanor.citycon.community.CommunityProxy
import com.bratanor.citycon.community.CommunityRun
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.activity.LoginWrapperActivity
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface
import com.bratanor.hyperinutils.old.utilities.AppPreferences
import com.bratanor.lannorio.activity.CityconMainView
import com.bratanor.user.MembersBackend
import com.bratanor.user.MembersBackend.await
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * The parking push: the message with the benefit's end, received by the
 * app's push service, becomes a notification on the parking channel; tapping it goes through the
 * login wrapper to the screen that hosts the parking pages, on its parking section at Leave.
 */
@RunWith(RobolectricTestRunner::class)
class ParkingBenefitHelperTest {

    private val app = RuntimeEnvironment.getApplication()

    init { CommunityRun.centre(app) }

    @Test
    fun parkingPushNotifiesAndOpensTheLeavePage() {
        MembersBackend.logIn(app, "+46701113344")
        val proxy = CommunityProxy.getInstance(app)
        await { if (proxy.isLoggedIn()) true else null }
        // the launch creates the app's notification channels
        (app as CommunicatorInterface).shoppingCenterProxy.createNotificationChannels()
        val ends = "2026-12-19T15:30:00+01:00"

        val service = Robolectric.buildService(FcmNotificationListenerService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("title", "Parking"); putString("body", "Free parking ends at %@."); putString("parkingBenefitEnds", ends) }))

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).allNotifications.single()
        val shownEnd = OffsetDateTime.parse(ends).atZoneSameInstant(ZoneId.systemDefault())
            .format(DateTimeFormatter.ofPattern("HH:mm"))
        assertEquals("Free parking ends at $shownEnd.", notification.extras.getString(Notification.EXTRA_TEXT))
        assertNotNull(manager.getNotificationChannel(notification.channelId))
        assertEquals(ends, AppPreferences.getInstance(app).getString(AppPreferences.Keys.PARKING_BENEFIT_ENDS.name, null))

        val tapped = shadowOf(notification.contentIntent).savedIntent
        assertEquals(LoginWrapperActivity::class.java.name, tapped.component!!.className)
        val wrapperController = Robolectric.buildActivity(LoginWrapperActivity::class.java, tapped).setup()
        val wrapper = wrapperController.get()
        val next = shadowOf(wrapper).nextStartedActivity
        assertEquals(CityconMainView::class.java.name, next.component!!.className)

        // the parking section, opened with the notification's extras, shows its Leave page
        val mainController = Robolectric.buildActivity(CityconMainView::class.java, next).setup()
        val main = mainController.get()
        val pager = await { main.findViewById<ViewPager>(R.id.view_pager)?.takeIf { it.adapter != null } }
        assertEquals(2, pager.currentItem)
        // the user's LiveData outlives the test: its observers go with their activities
        mainController.pause().stop().destroy()
        wrapperController.pause().stop().destroy()
    }
}
