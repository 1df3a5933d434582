/*
 * Handles session-ending and account-state errors for the signed-in user by showing dialogs, and
 * reports a successful login to the API. The repository singleton is fetched once at construction;
 * user removal and the home screen class both come from the proxy. On logout, the activity's
 * observers are detached from the user data before the user is removed, otherwise they could be
 * notified of the removal. The personnel error updates the stored user and shows its dialog
 * without waiting for the update.
 */
package com.bratanor.user.helper

import android.app.Activity
import android.content.Context
import android.content.DialogInterface

import androidx.lifecycle.LifecycleOwner

import com.bratanor.commonuser.R
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.helpers.Closure
import com.bratanor.hyperinutils.helpers.DialogBuilder
import com.bratanor.hyperinutils.helpers.NavigationHelper
import com.bratanor.user.CommonUserProxy
import com.bratanor.user.DefaultCommonUserProxy
import com.bratanor.user.interfaces.CommonUserInterface
import com.bratanor.user.model.User
import com.bratanor.user.repositories.UserRepository

open class CommonUserHelper(var context: Context, private val commonUserProxy: CommonUserProxy<*>) {

    private lateinit var userRepository: UserRepository

    /**
     * The application context is used, so the repository does not hold onto the given activity.
     */
    init {
        userRepository = UserRepository.getInstance(context.applicationContext)
    }

    /**
     * Falls back to the proxy held by the default proxy singleton.
     */
    constructor(context: Context) : this(context, DefaultCommonUserProxy.getInstance(context.applicationContext).commonUserProxy)

    /**
     * The activity must be a LifecycleOwner; otherwise the cast below throws.
     */
    fun logout(errorCode: Int, activity: Context) {
        var title: String
        // 404: the user has been deleted
        if (errorCode == 404) {
            title = context.getString(R.string.bratanor_network_logout_deleted_user_dialog_title)
        } else {
            // Any code other than 404, such as 401, shows the expired-session title.
            title = context.getString(R.string.bratanor_network_logout_expired_user_dialog_title)
        }
        userRepository.user.removeObservers(activity as LifecycleOwner)
        removeUser()
        // Shared by both dialog callbacks so that home is opened at most once.
        var navigatedHome = false
        val navigateHomeOnce = {
            if (!navigatedHome) {
                navigatedHome = true
                NavigationHelper.navigateToHome(activity, commonUserProxy.mainClass)
            }
        }
        DialogBuilder.with(activity)
            .title(title)
            .cancelable(false)
            .positiveButton(context.getString(R.string.common_ok))
            .positiveAction(object : Closure<Void> {
                override fun execute(`object`: Void?) = navigateHomeOnce()
            })
            .onDismiss(object : DialogInterface.OnDismissListener {
                // Dismissal also follows OK, so navigation to home runs only once.
                override fun onDismiss(dialog: DialogInterface?) = navigateHomeOnce()
            })
            .build()
    }

    /**
     * The stored user is changed inside a callback, so the dialog may appear before the save runs;
     * a null user is left as is.
     */
    fun notAPersonnelUserErrorHandle(activity: Activity) {
        // Make user not personnel
        userRepository.getUser { userEntity ->
            userEntity?.apply {
                personnelUser = false
                userRepository.save(this)
            }
        }
        // show no longer personnel error dialog
        DialogBuilder.with(activity)
            .title(context.getString(R.string.logout_no_longer_personnel_title))
            .text(context.getString(R.string.bratanor_network_logout_no_longer_personnel_description))
            .cancelable(false)
            .positiveButton(context.getString(R.string.common_ok))
            .positiveAction(object : Closure<Void> {
                override fun execute(`object`: Void?) {
                    NavigationHelper.navigateToHome(activity, commonUserProxy.mainClass)
                }
            })
            .build()
    }

    /**
     * The optional callback is passed through to the proxy unchanged.
     */
    fun removeUser(function: (() -> Unit)? = null) {
        commonUserProxy.removeUser(context, function)
    }

    /**
     * Sends the logged in user's community id and token to the API and saves the returned user
     *
     * @param commonUserInterface CommonUserInterface
     * @param successListener     called after the updated user is saved
     * @param errorHandler        called when the API request fails
     */
    fun updateAPIOfSuccessfulLogin(commonUserInterface: CommonUserInterface, successListener: () -> Unit, errorHandler: (ApiErrorEntity) -> Unit) {
        // Only the token and community id go into the request, on a fresh User.
        val user = User()
        // The argument must be a User instance, or this cast throws.
        user.userToken = (commonUserInterface as User).userToken
        user.communityId = commonUserInterface.communityId
        userRepository.editUser(user, {
            // The API response is merged into the original object, which is then saved before
            // success is reported.
            commonUserInterface.update(it)
            userRepository.save(commonUserInterface)
            successListener()
        }, errorHandler)
    }
}
