/*
 * Serves as the base for a user proxy. Subclasses supply login state, navigation after a status
 * code, handlers for expired, deleted and non-personnel users, the intro activity, token
 * registration and the community and intranet feature checks. The base class delegates user
 * removal to UserRepository. It routes service registration and the main class through
 * shoppingCenterProxy. That proxy is shared state and must be assigned before
 * startRegistrationService or mainClass is used, because both unwrap it with !! and throw
 * NullPointerException while it is null.
 */
package com.bratanor.user

import android.app.Activity
import android.content.Context
import com.bratanor.hyperinutils.activity.DefaultBratanorActivity
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.interfaces.CommonUserProxyInterface
import com.bratanor.hyperinutils.interfaces.ShoppingCenterProxyInterface
import com.bratanor.hyperinutils.models.ShoppingCenter
import com.bratanor.user.interfaces.CommonUserI
import com.bratanor.user.interfaces.CommonUserInterface
import com.bratanor.user.repositories.UserRepository

@Suppress("unused")
abstract class CommonUserProxy<T : CommonUserI> : CommonUserProxyInterface {

    /**
     * The setter only stores the value. Nothing checks it for null until startRegistrationService
     * or mainClass reads it.
     */
    var shoppingCenterProxy: ShoppingCenterProxyInterface? = null
        set(newValue) {
            field = newValue
        }

    abstract fun isLoggedIn(): Boolean

    abstract fun activityTransition(activity: Activity, statusCode: Int?, userType: CommonUserInterface.UserType?)

    abstract fun handleExpiredUserFailure(activity: Activity)
    abstract fun handleDeletedUserFailure(activity: Activity)
    abstract fun handleNotAPersonnelUserFailure(activity: Activity)

    abstract val loginIntroActivity: Class<out DefaultBratanorActivity>

    abstract fun registerToken(context: Context)

    abstract fun isCommunityFeatureEnabled(shoppingCenter: ShoppingCenter?): Boolean

    abstract fun isIntranetFeatureEnabled(shoppingCenter: ShoppingCenter?): Boolean

    fun createNotificationChannels(shoppingCenter: ShoppingCenter?) {}

    open fun removeUser(context: Context, callback: (() -> Unit)?) {
        // The repository is looked up with the application context, not the caller's context. The
        // callback is passed on as given, and may be null.
        UserRepository.getInstance(context.applicationContext).removeUser(callback)
    }

    fun startRegistrationService(context: Context?) {
        // Any error from registration reaches the shared ApiErrorCallback, which does nothing, so
        // a failed registration has no effect here.
        this.shoppingCenterProxy!!.startRegistrationService(context, ApiErrorCallback.instance)
    }


    val mainClass: Class<*>
        get() = this.shoppingCenterProxy!!.getMainClass()

    class ApiErrorCallback : (ApiErrorEntity?) -> Unit {
        override fun invoke(apiErrorEntity: ApiErrorEntity?) {
            // Registration errors are ignored
        }

        companion object {
            /**
             * One stateless callback instance is shared by every registration call.
             */
            val instance = ApiErrorCallback()
        }
    }

}
