package com.bratanor.citycon.community

import android.app.Application
import com.android.volley.Response
import com.bratanor.hyperinutils.data.ShoppingCenterWebservice
import com.bratanor.hyperinutils.models.ShoppingCenter
import com.bratanor.user.MembersBackend

/** The membership screens read the centre the splash stored: load it from the stand-in first. */
object CommunityRun {
    fun centre(app: Application): ShoppingCenter {
        MembersBackend.pointAt(app)
        // A fetch an earlier test left unanswered (its answer went to that test's main looper)
        // would hold every later caller in the webservice's queue.
        ShoppingCenterWebservice::class.java.getDeclaredField("fetchingInProgress").apply { isAccessible = true }.set(null, false)
        var centre: ShoppingCenter? = null
        ShoppingCenterWebservice(app).getShoppingCenterData({ centre = it }, Response.ErrorListener { throw it }, true)
        return MembersBackend.await { centre }
    }
}
