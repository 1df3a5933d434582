package com.bratanor.user

import android.content.Context
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface
import com.bratanor.user.interfaces.CommonUserI

/**
 * Holds the common-user proxy the app supplies: the application is the CommunicatorInterface, and
 * its getCommonUserProxyInterface() is a CommonUserProxy (the community proxy in this app).
 */
class DefaultCommonUserProxy private constructor(context: Context) {

    @Suppress("UNCHECKED_CAST")
    val commonUserProxy: CommonUserProxy<in CommonUserI> =
        (context.applicationContext as CommunicatorInterface).commonUserProxyInterface as CommonUserProxy<in CommonUserI>

    companion object {
        @JvmStatic
        fun getInstance(context: Context): DefaultCommonUserProxy = DefaultCommonUserProxy(context)
    }
}
