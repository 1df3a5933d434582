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
        var centre: ShoppingCenter? = null
        ShoppingCenterWebservice(app).getShoppingCenterData({ centre = it }, Response.ErrorListener { throw it }, true)
        return MembersBackend.await { centre }
    }
}
