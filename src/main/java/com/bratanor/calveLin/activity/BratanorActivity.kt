package com.bratanor.calveLin.activity

import com.bratanor.calveLin.CalveLinProxy
import com.bratanor.calveLin.DefaultCalveLinProxy
import com.bratanor.calveLin.helper.CalveLinHelper
import com.bratanor.hyperinutils.activity.DefaultBratanorActivity
import com.bratanor.hyperinutils.models.ShoppingCenter
import com.bratanor.user.activity.CommonUserBrataNorActivity
import com.bratanor.user.interfaces.CalveLinUserI

/**
 * A {@link CommonUserBrataNorActivity} that gives access to the common community proxy and helper
 */

abstract class BratanorActivity : CommonUserBrataNorActivity() {

    /**
     * Built on first access and reused afterwards; uses the application context so the proxy
     * singleton does not hold on to this activity.
     */
    private val communityProxyLazy = lazy{
        DefaultCalveLinProxy.getInstance(applicationContext).calveLinUserProxy
    }

    /**
     * Created lazily because it reads calveLinProxy, which needs the activity context that
     * is unavailable at construction time.
     */
    private val communityHelperLazy = lazy{
        CalveLinHelper(
                this,getCalveLinProxy()
        )
    }

    open fun isCouponsEnabled(): Boolean{
        // A null shopping center counts as coupons disabled.
        if (mShoppingCenter?.isCouponsEnabled() == true) return true
        return false
    }

    /**
     * Get common community helper
     */
    open val calveLinHelper: CalveLinHelper
        get() {
            return communityHelperLazy.value
        }

    /**
     * Get the community proxy
     */
    fun getCalveLinProxy(): CalveLinProxy<CalveLinUserI> = communityProxyLazy.value
}
