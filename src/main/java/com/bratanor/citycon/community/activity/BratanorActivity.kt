/*
 * Base activity for the community screens that gives each subclass a CommunityProxy, created from
 * the application context only on first access.
 */
package com.bratanor.citycon.community.activity

import com.bratanor.citycon.community.CommunityProxy
import com.bratanor.user.activity.CommonUserBrataNorActivity

abstract class BratanorActivity : CommonUserBrataNorActivity() {

    private val communityProxyLazy = lazy { CommunityProxy.getInstance(applicationContext) }
    val communityProxy: CommunityProxy by communityProxyLazy

}
