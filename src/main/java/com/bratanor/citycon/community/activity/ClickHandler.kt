/*
 * Routes a click by the index fixed at construction: 0 finishes the dialog activity, and 1 opens
 * home on the membership fragment, then launches a view intent for the profile-center URL.
 */
package com.bratanor.citycon.community.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.bratanor.citycon.community.R
import com.bratanor.hyperinutils.helpers.NavigationHelper

class ClickHandler (private val index: Int,  private val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Any other index does nothing. Both cases cast target to UpdateProfileDialogActivity, so
        // any other target type throws here.
        when (index) {
            0 -> {
                (target as UpdateProfileDialogActivity).finish()
            }
            1 -> {
                val urlBundle = Bundle()
                urlBundle.putString("visibleFragment", "membership")
                NavigationHelper.navigateToHome(target as UpdateProfileDialogActivity, target.communityProxy.mainClass, urlBundle)
                val i = Intent(Intent.ACTION_VIEW,
                    Uri.parse(target.getString(R.string.citycon_profile_center_url)
                    )
                )
                target.startActivity(i)
            }
        }
    }
}
