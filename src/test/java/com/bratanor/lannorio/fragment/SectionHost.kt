package com.bratanor.lannorio.fragment

import androidx.fragment.app.Fragment
import com.bratanor.citycon.community.CommunityRun
import com.bratanor.hyperinutils.activity.DefaultBratanorActivity
import com.bratanor.lannorio.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/** Test host: any screen of the app with a content frame, showing one section of the main screen. */
class SectionHost : DefaultBratanorActivity() {
    override fun initSetContentView() = setContentView(R.layout.generic_view)

    companion object {
        private val opened = mutableListOf<ActivityController<SectionHost>>()

        /** Destroys the hosts shown, so their sections stop observing app-wide data. */
        fun closeAll() {
            opened.forEach { it.pause().stop().destroy() }
            opened.clear()
        }

        /** Loads the centre from the backend stand-in, as the splash does, then shows the section. */
        fun show(section: Fragment): SectionHost {
            CommunityRun.centre(RuntimeEnvironment.getApplication())
            val controller = Robolectric.buildActivity(SectionHost::class.java).setup()
            opened.add(controller)
            val host = controller.get()
            host.supportFragmentManager.beginTransaction().replace(R.id.content_frame, section).commitNow()
            return host
        }
    }
}
