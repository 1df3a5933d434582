package com.bratanor.lannorio.fragment

import androidx.fragment.app.Fragment
import com.android.volley.Response
import com.bratanor.hyperinutils.ContentBackend
import com.bratanor.hyperinutils.activity.DefaultBratanorActivity
import com.bratanor.hyperinutils.data.ShoppingCenterWebservice
import com.bratanor.hyperinutils.models.ShoppingCenter
import com.bratanor.hyperinutils.testing.BratanorTestingFramework
import com.bratanor.lannorio.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** Test host: any screen of the app with a content frame, showing one section of the main screen. */
class SectionHost : DefaultBratanorActivity() {
    override fun initSetContentView() = setContentView(R.layout.generic_view)

    companion object {
        /** Loads the centre from the backend stand-in, as the splash does, then shows the section. */
        fun show(section: Fragment): SectionHost {
            val app = RuntimeEnvironment.getApplication()
            val backend = ContentBackend.backend
            BratanorTestingFramework.setEnvironment(app, backend.baseUrl(), backend.apiKey(), backend.scid())
            var centre: ShoppingCenter? = null
            ShoppingCenterWebservice(app).getShoppingCenterData({ centre = it }, Response.ErrorListener { throw it }, true)
            ContentBackend.idleUntil { centre != null }
            val host = Robolectric.buildActivity(SectionHost::class.java).setup().get()
            host.supportFragmentManager.beginTransaction().replace(R.id.content_frame, section).commitNow()
            return host
        }
    }
}
