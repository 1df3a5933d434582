package com.bratanor.calveLin

import android.content.Context
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface
import com.bratanor.user.interfaces.CalveLinUserI

/**
 * Holds the coupon proxy the app supplies: the application is the CommunicatorInterface, and its
 * getCalveLinUserProxyInterface() is a CalveLinProxy (the community proxy in this app).
 */
class DefaultCalveLinProxy private constructor(context: Context) {

    @Suppress("UNCHECKED_CAST")
    val calveLinUserProxy: CalveLinProxy<CalveLinUserI> =
        (context.applicationContext as CommunicatorInterface).calveLinUserProxyInterface as CalveLinProxy<CalveLinUserI>

    companion object {
        @JvmStatic
        fun getInstance(context: Context): DefaultCalveLinProxy = DefaultCalveLinProxy(context)
    }
}
