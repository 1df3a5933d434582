/*
 * Holds the membership screen's coupon and login state as LiveData and wires it together in the
 * constructor. The init block seeds couponsVisible from the current shopping center, and a
 * shopping-center listener can then only turn it off. The user feeds userIsLoggedIn, which
 * together with hasCoupons drives couponShowAllIsVisible through CouponShowAllObserver.
 * handleEmptyCoupons and handleNonEmptyCoupons update the visibility flags after a coupon load,
 * and API errors from syncUser become one-shot error events.
 */
package com.bratanor.citycon.community.viewmodels

import android.annotation.SuppressLint
import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import app.membership.MembershipCouponsTrigger
import app.membership.MembershipErrorHandler

import com.bratanor.citycon.community.R
import com.bratanor.calveLin.helper.CouponsHelper
import com.bratanor.calveLin.repositories.CouponRepository
import com.bratanor.hyperinutils.architecture.ArchitectureEvent
import com.bratanor.hyperinutils.data.ShoppingCenterWebservice
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.data.response.UserNotFoundError
import com.bratanor.hyperinutils.data.response.UserSessionExpiredError
import com.bratanor.hyperinutils.helpers.ShoppingCenterListener
import com.bratanor.hyperinutils.models.CouponEntity
import com.bratanor.hyperinutils.models.LatestItem
import com.bratanor.hyperinutils.models.ShoppingCenter
import com.bratanor.user.model.User
import com.bratanor.user.repositories.UserRepository

/**
 * The lint check is suppressed for the stored context; only applicationContext is handed to the
 * repositories.
 */
@SuppressLint("StaticFieldLeak")
class MyMembershipViewModel(var context: Context, addToShoppingCenterListeners: (ShoppingCenterListener) -> Unit) : ViewModel() {

    var coupons = mutableListOf<CouponEntity>()

    val latestItems: MediatorLiveData<List<LatestItem>> by lazy(LatestItemsFactory.latestItemsInstance)
    internal val couponRepository: CouponRepository = CouponRepository.getInstance(context.applicationContext)
    private val userRepository: UserRepository = UserRepository.getInstance(context.applicationContext)

    internal val couponsHelper: CouponsHelper = CouponsHelper()

    internal val appName: String = context.getString(R.string.app_name)

    val user: LiveData<User> by lazy(userRepository::user)
    val userIsLoggedIn = MediatorLiveData<Boolean>()
    val couponsVisible: MutableLiveData<Boolean> by lazy(BooleanLiveDataFactory.couponsVisibleInstance)
    val emptyCouponViewIsVisible: MutableLiveData<Boolean> by lazy(BooleanLiveDataFactory.emptyViewHiddenInstance)
    val hasCoupons: MutableLiveData<Boolean> by lazy(BooleanLiveDataFactory.hasCouponsInstance)

    private val _genericError: MutableLiveData<ArchitectureEvent<Int>> = MediatorLiveData()
    val genericError: LiveData<ArchitectureEvent<Int>>
        get() = _genericError
    private val _expiredUserError: MutableLiveData<ArchitectureEvent<Boolean>> = MediatorLiveData()
    val expiredUserError: LiveData<ArchitectureEvent<Boolean>>
        get() = _expiredUserError
    private val _deletedUserError: MutableLiveData<ArchitectureEvent<Boolean>> = MediatorLiveData()
    val deletedUserError: LiveData<ArchitectureEvent<Boolean>>
        get() = _deletedUserError

    val couponShowAllIsVisible = MediatorLiveData<Boolean>()

    init {
        val shoppingCenterWebservice = ShoppingCenterWebservice(context)
        shoppingCenterWebservice.getCurrentShoppingCenterData().apply {
            // Runs in the constructor, so couponsVisible holds the center's flag before the
            // latestItems check below reads it.
            couponsVisible.value = isCouponsEnabled
        }
        addToShoppingCenterListeners(object : ShoppingCenterListener() {
            override fun onResponse(mShoppingCenter: ShoppingCenter?) {
                // ANDs the response flag with the current value: a null center or disabled coupons
                // gives false, and once false this listener never restores true; only
                // handleNonEmptyCoupons does. The !! relies on the value seeded above.
                couponsVisible.value = mShoppingCenter?.isCouponsEnabled.let {
                    return@let (it ?: false) && couponsVisible.value!!
                }
            }
        })

        // Both sources compute the same conjunction; the branch tells the observer which operand
        // the changed value is.
        couponShowAllIsVisible.addSource(hasCoupons, CouponShowAllObserver(0, this))
        couponShowAllIsVisible.addSource(userIsLoggedIn, CouponShowAllObserver(1, this))
        userIsLoggedIn.addSource(user, object : Observer<User?> {
            override fun onChanged(t: User?) {
                // A null user or one with loggedIn false maps to false, so userIsLoggedIn never
                // becomes null from this source.
                userIsLoggedIn.value = t != null && t.loggedIn
            }
        })

        // Checked once: if coupons were disabled at construction, latestItems never gets this
        // source, even if couponsVisible later turns true.
        if (couponsVisible.value!!) {
            latestItems.addSource(userIsLoggedIn, MembershipCouponsTrigger(this))
        }
    }

    internal fun getCoupons() = couponRepository.getRedeemableCoupons(MembershipErrorHandler(this))

    /**
     * A logged-in user with no coupons gets the whole coupon section hidden; otherwise the empty
     * view shows and hasCoupons becomes false, which makes couponShowAllIsVisible false through
     * CouponShowAllObserver.
     */
    fun handleEmptyCoupons() {
        if (userIsLoggedIn.value == true) {
            couponsVisible.value = false
        } else {
            emptyCouponViewIsVisible.value = true
            hasCoupons.value = false
        }
    }

    fun handleNonEmptyCoupons() {
        couponsVisible.value = true
        emptyCouponViewIsVisible.value = false
        hasCoupons.value = true
    }

    fun syncUser() {
        userRepository.syncUser(::handleApiErrorEntity)
    }

    /**
     * Expired-session and user-not-found errors become Boolean events; any other error carries its
     * message resource id.
     */
    fun handleApiErrorEntity(apiErrorEntity: ApiErrorEntity) {
        when (apiErrorEntity) {
            is UserSessionExpiredError -> _expiredUserError.value = ArchitectureEvent(true)
            is UserNotFoundError -> _deletedUserError.value = ArchitectureEvent(true)
            else -> _genericError.value = ArchitectureEvent(apiErrorEntity.errorMessagesId)
        }
    }

}
