/*
 * Acts as a process-wide singleton that connects the shopping-center screens with the community
 * membership features. It decides which activity follows splash, login and registration, builds
 * login-wrapped intents for protected screens, and answers login and parking queries. Its main
 * state is communityUser, which is filled asynchronously by observing the user repository on the
 * main thread, so isLoggedIn and parkingPlate report false or empty until the first emission
 * arrives. Several destination choices dereference shoppingCenterProxy, which one of the companion
 * factories must set first.
 */
package com.bratanor.citycon.community

import android.annotation.SuppressLint
import android.app.Activity
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import com.google.common.base.Strings
import com.bratanor.citycon.community.activity.CityconThankYouView
import com.bratanor.citycon.community.activity.CommunityIntroActivity
import com.bratanor.citycon.community.activity.LoginWrapperActivity
import com.bratanor.citycon.community.activity.MarketingPermissionsActivity
import com.bratanor.citycon.community.fragment.CityconMyMembershipFragment
import com.bratanor.citycon.community.fragment.parking.ParkingBenefitFragment
import com.bratanor.citycon.community.helpers.CommunityHelper
import com.bratanor.citycon.community.helpers.ParkingBenefitHelper
import com.bratanor.calveLin.CalveLinProxy
import com.bratanor.calveLin.activity.MobileBenefitsView
import com.bratanor.hyperinutils.activity.DefaultBratanorActivity
import com.bratanor.hyperinutils.activity.StoreDetailsView
import com.bratanor.hyperinutils.fragment.DefaultBratanorFragment
import com.bratanor.hyperinutils.interfaces.CityconCommunityProxyInterface
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface
import com.bratanor.hyperinutils.interfaces.FooterButtonFragmentBuilder
import com.bratanor.hyperinutils.interfaces.ShoppingCenterProxyInterface
import com.bratanor.hyperinutils.models.ShoppingCenter
import com.bratanor.hyperinutils.old.utilities.AppPreferences
import com.bratanor.login.activity.CityconLoginView
import com.bratanor.user.interfaces.CommonUserInterface
import com.bratanor.user.interfaces.CommunityUserI
import com.bratanor.user.model.User
import com.bratanor.user.repositories.UserRepository
import org.apache.http.HttpStatus

/**
 * The constructor is private, so instances come only from getInstance or
 * getInstancefromShoppingCenterProxy, which share one instance.
 */
class CommunityProxy private constructor(private val context: Context) : CalveLinProxy<CommunityUserI>(),
    CityconCommunityProxyInterface {
    private val appPreferences: AppPreferences =
        AppPreferences.getInstance(context.applicationContext)
    /**
     * Stays null until the repository observer first fires; isLoggedIn, parkingPlate and
     * addParamsToRegistrationToServer all treat null as no user.
     */
    private var communityUser: User? = null
    private val communityHelper: CommunityHelper
    private var deeplinkPrefix: String = ""
    private val userRepository: UserRepository
    /**
     * Read once at construction, and used only by shouldModifyThirdFooterButton.
     */
    private val registerPlateEnabled: Boolean

    init {

        communityHelper = CommunityHelper(context, this)
        userRepository = UserRepository.getInstance(context.applicationContext)
        registerPlateEnabled =
            context.resources.getBoolean(R.bool.community_register_plate_enabled)
        deeplinkPrefix = context.resources.getString(R.string.deeplink_prefix)

        // Drop the leading character of the configured prefix
        if (deeplinkPrefix.length > 1) {
            deeplinkPrefix = deeplinkPrefix.substring(1)
        }
        // Keep the community user in sync with the stored one, observed on the main thread
        Handler(Looper.getMainLooper()).post {
            // observeForever must run on the main thread, which is why it is posted. The observer
            // is never removed, so it lives as long as the singleton.
            userRepository.user.observeForever { user -> communityUser = user }
        }
    }

    override fun activityTransition(
        activity: Activity,
        statusCode: Int?,
        userType: CommonUserInterface.UserType?
    ) {
        // A null userType counts as non-intranet and leads to CityconThankYouView.
        val isIntranet = userType === CommonUserInterface.UserType.INTRANET
        val destination =
            if (isIntranet) shoppingCenterProxy!!.intranetProfileView else CityconThankYouView::class.java
        var intent = Intent(activity, destination)

        //noinspection deprecation
        if (statusCode != null && statusCode == HttpStatus.SC_CREATED) {
            // go marketing
            intent = Intent(activity, MarketingPermissionsActivity::class.java)
            intent.putExtra("override_dest", destination)
        }
        // the screen a login wrapper was asked for goes on with the login (addStackAfterWelcomeToCommunity)
        intent.putExtras(activity.intent)
        activity.startActivity(intent)
        // The slide animation applies only to the non-intranet path.
        if (!isIntranet) {
            activity.overridePendingTransition(
                R.anim.activity_slide_in_right,
                R.anim.activity_slide_out_left
            )
        }
        // Finishing removes the calling screen from the back stack, so Back does not return to it.
        activity.finish()
    }

    /**
     * Mutates and returns the same map. With no user the map is unchanged, and a null email is
     * sent as an empty string.
     */
    fun addParamsToRegistrationToServer(params: MutableMap<String, String>): MutableMap<String, String> {
        if (communityUser != null) {
            val emailAddress = communityUser!!.emailAddress
            params["emailAddress"] = Strings.nullToEmpty(emailAddress)
        }
        return params
    }


    fun addStackAfterWelcomeToCommunity(
        taskStackBuilder: TaskStackBuilder,
        context: Context?
    ) {
        // The main screen opens on the membership fragment. CLEAR_TOP reuses an existing instance
        // instead of stacking a new one.
        val webActivity = Intent(context, mainClass)
        webActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        webActivity.putExtra("visibleFragment", "membership")
        taskStackBuilder.addNextIntent(webActivity)
        (context as? Activity)?.intent?.getParcelableExtra<Intent>(AFTER_LOGIN)?.let { taskStackBuilder.addNextIntent(it) }
    }

    /**
     * Shows the register view when the shopping center has the community feature and it hasn't been shown yet.
     */
    fun getClassAfterSplash(shoppingCenter: ShoppingCenter?): Class<*> {
        // The flag defaults to false, so a center with community enabled shows the intro until
        // something else stores the flag as true.
        val shown = appPreferences.getBoolean(AppPreferences.Keys.REGISTER_VIEW_SHOWN, false)
        return if (isCommunityFeatureEnabled(shoppingCenter) && !shown) {
            // start community intro.
            CommunityIntroActivity::class.java
        } else shoppingCenterProxy!!.mainClass
    }

    /**
     * Returns null when the feature is off. A logged-out user gets the login wrapper with
     * MobileBenefitsView in the "class" extra, and a logged-in user gets MobileBenefitsView
     * directly.
     */
    fun getCouponsIntent(
        activity: Activity?,
        shoppingCenter: ShoppingCenter?
    ): Intent? {
        val couponsIntent: Intent?
        if (isCommunityFeatureEnabled(shoppingCenter)) {
            if (isLoggedIn()) {
                couponsIntent = Intent(activity, MobileBenefitsView::class.java)
            } else {
                couponsIntent = getLoginWrappedIntent(activity, null)
                couponsIntent.putExtra("class", MobileBenefitsView::class.java)
            }
        } else {
            couponsIntent = null
        }
        return couponsIntent
    }

    fun getLoginActivity(): Class<out DefaultBratanorActivity> {
        return CityconLoginView::class.java
    }

    override val loginIntroActivity: Class<out DefaultBratanorActivity>
        get() = CommunityIntroActivity::class.java

    /**
     * With null extras the wrapper intent carries no extras at all.
     */
    fun getLoginWrappedIntent(origin: Context?, extras: Bundle?): Intent {
        val loginWrap = Intent(origin, LoginWrapperActivity::class.java)
        if (extras != null) {
            loginWrap.putExtras(extras)
        }
        return loginWrap
    }

    override val myMembershipFragment: DefaultBratanorFragment get() {
        return CityconMyMembershipFragment()
    }

    /**
     * True only when both the plate-registration resource and the center's community flag are
     * true.
     */
    fun getParkingEnabled(shoppingCenter: ShoppingCenter?): Boolean {
        return context.resources.getBoolean(R.bool.community_register_plate_enabled)
                && isCommunityFeatureEnabled(shoppingCenter)
    }

    /**
     * Yields an empty string both when there is no user and when the user has no plate.
     */
    override val parkingPlate: String
        get() = if (communityUser != null) Strings.nullToEmpty(communityUser!!.registerPlate) else ""

    override val parkingView: DefaultBratanorFragment get() {
        return ParkingBenefitFragment()
    }

    fun getStoresDetailsViewClass(): Class<*> {
        return StoreDetailsView::class.java
    }

    override fun handleDeletedUserFailure(activity: Activity) {
        // A deleted user logs out with 404.
        communityHelper.logout(HttpStatus.SC_NOT_FOUND, activity)
    }

    override fun handleExpiredUserFailure(activity: Activity) {
        // An expired session logs out with 401, so CommunityHelper can tell the two cases apart.
        communityHelper.logout(HttpStatus.SC_UNAUTHORIZED, activity)
    }

    override fun handleNotAPersonnelUserFailure(activity: Activity) {
        communityHelper.notAPersonnelUserErrorHandle(activity)
    }

    override fun isCommunityFeatureEnabled(shoppingCenter: ShoppingCenter?): Boolean {
        // A null center counts as disabled, so every caller that depends on it falls back to
        // non-community behaviour.
        return shoppingCenter != null && shoppingCenter.isCommunityFeaturesEnabled
    }

    override fun isIntranetFeatureEnabled(shoppingCenter: ShoppingCenter?): Boolean {
        // Returns false for any center, including null.
        return false
    }

    override fun isCommunityUserLoggedIn(): Boolean {
        return isLoggedIn()
    }

    override fun isLoggedIn(): Boolean =
        communityUser != null && communityUser!!.loggedIn

    override fun registerToken(context: Context) {
        startRegistrationService(context)
    }

    fun setThirdFooterBuilder(builder: FooterButtonFragmentBuilder) {
        // Sets the parking icon on the third footer button, which shouldModifyThirdFooterButton
        // gates.
        builder.footerImageId(R.drawable.ic_util_parking)
            .destinationClass(Activity::class.java)
    }

    fun shouldModifyThirdFooterButton(shoppingCenter: ShoppingCenter?): Boolean {
        return registerPlateEnabled && isCommunityFeatureEnabled(shoppingCenter)
    }

    val storeIdConstant: String
        get() = "storeId"

    companion object {
        /** The login wrapper's own intent, carried through the login to open its screen after it. */
        const val AFTER_LOGIN = "after_login"

        @SuppressLint("StaticFieldLeak")
        private var instance: CommunityProxy? = null
        /**
         * The context from the first call builds the instance, and later contexts matter only for
         * filling a missing proxy. The application context must implement CommunicatorInterface,
         * or the cast throws.
         */
        fun getInstance(context: Context): CommunityProxy {
            if (instance == null) {
                instance = CommunityProxy(context)
            }
            // An existing proxy is kept here, unlike getInstancefromShoppingCenterProxy, which
            // always replaces it.
            if (instance!!.shoppingCenterProxy == null) {
                instance!!.shoppingCenterProxy =
                    (context.applicationContext as CommunicatorInterface).shoppingCenterProxy
            }
            return instance!!
        }

        fun getInstancefromShoppingCenterProxy(
            context: Context,
            shoppingCenterProxy: ShoppingCenterProxyInterface
        ): CommunityProxy {
            if (instance == null) {
                instance = CommunityProxy(context)
            }
            // Overwrites any proxy set earlier, so the last caller decides where destinations
            // resolve.
            instance!!.shoppingCenterProxy = shoppingCenterProxy
            return instance!!
        }

        fun handleNotification(
            context: Context?, title: String?, message: String?,
            data: Map<*, *>?
        ): Boolean {
            // Delegates to ParkingBenefitHelper after casting the payload to a String map, and
            // returns its result to signal whether the notification was handled.
            return ParkingBenefitHelper.handleNotification(
                context,
                title,
                message,
                data as Map<String, String>?
            )
        }
    }
}
