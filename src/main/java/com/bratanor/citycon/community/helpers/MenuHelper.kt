/*
 * Handles toolbar menu selections for a hosting activity: back navigation through the fragment
 * back stack, a logout confirmation dialog and a help web page. The host must set fragmentManager,
 * parentActivity, frameId and listener before menu events arrive, because
 * handleOnOptionsItemSelected dereferences them with !!. The verification screen is found by back
 * stack entry name, so ProfileVerificationFragment must be added with its class name as the entry
 * name. A false result tells the caller to fall back to default handling.
 */
package com.bratanor.citycon.community.helpers

import android.app.Activity
import android.content.Context
import android.view.MenuItem

import androidx.fragment.app.FragmentManager

import com.bratanor.citycon.community.CommunityProxy
import com.bratanor.citycon.community.R
import com.bratanor.citycon.community.fragment.ProfileVerificationFragment
import com.bratanor.hyperinutils.fragment.WebFragment
import com.bratanor.hyperinutils.helpers.Closure
import com.bratanor.hyperinutils.helpers.DialogBuilder

import app.navigation.MenuUserRemoveClosure

class MenuHelper(mContext: Context) {

    @JvmField val context = mContext
    @JvmField val communityProxy = CommunityProxy.getInstance(mContext.applicationContext)

    var parentActivity: Activity? = null
    var fragmentManager: FragmentManager? = null
    var frameId = 0
    var listener: OnVerificationBackPressedListener? = null

    fun handleOnOptionsItemSelected(item: MenuItem) : Boolean {
        var handled = true
        val id = item.itemId
        // Home with a non-empty back stack is handled here by popping; with an empty stack it
        // falls through to the later home branch, which calls onBackPressed.
        if (id == android.R.id.home && fragmentManager!!.backStackEntryCount > 0) {
            var nameCurrentFragment = fragmentManager!!.getBackStackEntryAt(fragmentManager!!.backStackEntryCount - 1).name
            // When verification is on top, the listener is told first so it can restore the
            // toolbar title and its fragment state before the pop.
            if (nameCurrentFragment == ProfileVerificationFragment::class.java.name) {
                listener!!.changeToolbarTitle()
                listener!!.manageFragment()
            }

            // If verification sits just below the top, for example stack [A, Verification, Help],
            // popping inclusively to index 1 removes both Help and Verification and leaves A.
            if (fragmentManager!!.backStackEntryCount >= 2) {
                nameCurrentFragment = fragmentManager!!.getBackStackEntryAt(fragmentManager!!.backStackEntryCount - 2).name
                if (nameCurrentFragment == ProfileVerificationFragment::class.java.name) {
                    fragmentManager!!.popBackStack(fragmentManager!!.getBackStackEntryAt(fragmentManager!!.backStackEntryCount - 2).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    return handled
                }
            }
            fragmentManager!!.popBackStack()
        } else if (id == R.id.log_out) {
            DialogBuilder.with(parentActivity)
                    .title(context.resources.getString(R.string.common_user_logout))
                    .text(context.resources.getString(R.string.community_logout_confirmation_text))
                    .positiveButton(context.resources.getString(R.string.common_user_logout))
                    .negativeText(context.resources.getString(R.string.common_cancel))
                    .positiveAction(MenuUserRemoveClosure<Void>(this) as Closure<Void>)
                    .build()
        } else if (id == android.R.id.home) { // Must be after all other checks
            parentActivity!!.onBackPressed()
        } else if (id == R.id.help) {
            val url = context.resources.getString(R.string.mobile_help)
            val title = context.resources.getString(R.string.common_community_help_title)
            val helpFragment = WebFragment.Builder().url(url).title(title).logEventName("CommunityHelpInstructions").hideControls().build()
            // Help is added with a null back stack name, so it never matches the verification name
            // checks above.
            fragmentManager!!.beginTransaction().replace(frameId, helpFragment).addToBackStack(null).commit()
        } else {
            handled = false
        }
        return handled
    }

    interface OnVerificationBackPressedListener {
        fun changeToolbarTitle()
        fun manageFragment()
    }
}
