/*
 * Supplies the common-user proxy to a lazy delegate by asking DefaultCommonUserProxy.getInstance
 * with the application context.
 */
package com.bratanor.user.viewmodels

import android.app.Application
import com.bratanor.user.CommonUserProxy
import com.bratanor.user.DefaultCommonUserProxy
import com.bratanor.user.interfaces.CommonUserI

internal class CommonUserProxyFactory(private val application: Application) : () -> CommonUserProxy<in CommonUserI> {
    override fun invoke() = DefaultCommonUserProxy.getInstance(application.applicationContext)
            .commonUserProxy
}
