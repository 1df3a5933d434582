/*
 * Wraps CalveLinHelper with two constructors that pass the context, and optionally a
 * CommunityProxy, straight to the superclass.
 */
package com.bratanor.citycon.community.helpers

import android.content.Context

import com.bratanor.citycon.community.CommunityProxy
import com.bratanor.calveLin.helper.CalveLinHelper

class CommunityHelper : CalveLinHelper {
    constructor(context: Context) : super(context)
    constructor(context: Context, communityProxy: CommunityProxy): super(context, communityProxy)
}
