/*
 * Holds the coupon screen state: a user sync has to succeed before redeemable coupons are fetched,
 * and LiveData chains carry the results to observers. syncUser writes userSyncSucceed, which
 * CouponsLoader watches through couponDataLoaded; a true value makes it attach the repository's
 * coupon LiveData. Each change to redeemableCoupons recomputes selectedDatesForCoupons, while
 * store filtering, date lookups and visible items read that same list. handleApiErrorEntity turns
 * API errors into one-shot events for terms approval, expired session, deleted user or a generic
 * message.
 */
package com.bratanor.calveLin.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.coupon.CouponListObserver
import app.coupon.CouponsErrorHandler
import app.coupon.UserSaveCallbackHolder
import app.coupon.UserSyncAction
import com.google.common.collect.Lists
import com.bratanor.calveLin.helper.CouponsHelper
import com.bratanor.calveLin.repositories.CouponRepository
import com.bratanor.hyperinutils.architecture.ArchitectureEvent
import com.bratanor.hyperinutils.data.constants.TERMS_NOT_APPROVED_REQUEST_CODE
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.data.response.LoyaltyTermNotApprovedError
import com.bratanor.hyperinutils.data.response.UserNotFoundError
import com.bratanor.hyperinutils.data.response.UserSessionExpiredError
import com.bratanor.hyperinutils.helpers.DateHelper
import com.bratanor.hyperinutils.interfaces.RecyclerItem
import com.bratanor.hyperinutils.models.CouponEntity
import com.bratanor.hyperinutils.models.Store
import com.bratanor.user.repositories.UserRepository
import java.util.Date

class CouponsViewModel(application: Application) : AndroidViewModel(application) {

    private val couponRepository: CouponRepository by lazy {
        CouponRepository.getInstance(context = application.applicationContext)
    }

    private val userRepository: UserRepository by lazy {
        UserRepository.getInstance(context = application.applicationContext)
    }

    private val couponsHelper: CouponsHelper by lazy { CouponsHelper() }

    val redeemableCoupons: MutableLiveData<List<CouponEntity>> by lazy {
        MutableLiveData<List<CouponEntity>>().apply {
            this.value = ArrayList()
        }
    }

    val selectedDatesForCoupons = MediatorLiveData<List<Date>>()

    val couponDataLoaded: MediatorLiveData<Boolean> by lazy {
        MediatorLiveData<Boolean>().apply { value = false }
    }

    private val userSyncSucceed: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>().apply { this.value = false }
    }

    val visibleItems: MutableLiveData<List<RecyclerItem>> by lazy {
        MutableLiveData<List<RecyclerItem>>().apply { this.value = emptyList() }
    }

    private val _genericError: MutableLiveData<ArchitectureEvent<Int>> = MediatorLiveData()

    val genericError: LiveData<ArchitectureEvent<Int>>
        get() = _genericError

    private val _termsNotApproved: MutableLiveData<ArchitectureEvent<Boolean>> = MediatorLiveData()

    val termsNotApproved: LiveData<ArchitectureEvent<Boolean>>
        get() = _termsNotApproved

    private val _expiredUserError: MutableLiveData<ArchitectureEvent<Boolean>> = MediatorLiveData()

    val expiredUserError: LiveData<ArchitectureEvent<Boolean>>
        get() = _expiredUserError

    private val _deletedUserError: MutableLiveData<ArchitectureEvent<Boolean>> = MediatorLiveData()

    val deletedUserError: LiveData<ArchitectureEvent<Boolean>>
        get() = _deletedUserError

    init {
        // MediatorLiveData only observes its sources while it has an active observer, so the sync
        // result is ignored and no coupons are fetched unless couponDataLoaded is observed.
        couponDataLoaded.addSource(userSyncSucceed, CouponsLoader(this))

        // Runs for every new coupon list, including the filtered lists written by
        // filterRedeemableCouponsByStore, so the selected dates follow the current filter.
        selectedDatesForCoupons.addSource(redeemableCoupons) { redeemableCoupons ->
            selectedDatesForCoupons.value = couponsHelper.getSelectedDates(redeemableCoupons)
        }
    }

    class CouponsLoader(@JvmField val viewModel: CouponsViewModel) : Observer<Boolean> {
        override fun onChanged(synced: Boolean) {
            // The initial false value and failed syncs attach nothing; each true value calls
            // getCoupons again and adds its result as another source.
            if (synced) {
                viewModel.couponDataLoaded.addSource(
                    viewModel.getCoupons(),
                    CouponListObserver<Any>(this)
                )
            }
        }
    }

    internal fun getCoupons() =
        couponRepository.getRedeemableCoupons(errorHandling = CouponsErrorHandler(this))

    /**
     * Returns true only for errors outside the three specific types, after posting their message
     * id as a generic error. Each specific type posts its own event and returns false.
     */
    internal fun handleApiErrorEntity(apiErrorEntity: ApiErrorEntity, action: () -> Unit): Boolean {
        return if (apiErrorEntity is LoyaltyTermNotApprovedError) {
            // Stores the retry under TERMS_NOT_APPROVED_REQUEST_CODE so the action can be re-run
            // once the user approves the loyalty terms.
            userRepository.requestCodeMap[TERMS_NOT_APPROVED_REQUEST_CODE] = action
            _termsNotApproved.value = ArchitectureEvent(true)
            false
        } else if (apiErrorEntity is UserSessionExpiredError) {
            _expiredUserError.value = ArchitectureEvent(true)
            false
        } else if (apiErrorEntity is UserNotFoundError) {
            _deletedUserError.value = ArchitectureEvent(true)
            false
        } else {
            _genericError.value = ArchitectureEvent(apiErrorEntity.errorMessagesId)
            true
        }
    }

    /**
     * Filter and apply redeemable coupons to apply to selected store
     * @param store
     */
    fun filterRedeemableCouponsByStore(store: Store?) {
        // Filters the full set last loaded and writes the result back, so repeated calls start
        // from every redeemable coupon rather than an already filtered list.
        val current = redeemableCoupons.value!!
        // This is an identity check, not an equality check. If the list is the one this method
        // last wrote, the stored full set is kept; any other list, such as a fresh load, becomes
        // the new full set. For example, load [A,B,C], filter to [A], then filter again: current
        // is that same [A] object, so filtering restarts from [A,B,C].
        if (current !== lastFilteredRedeemableCoupons) {
            unfilteredRedeemableCoupons = current
        }
        val filtered = this.couponsHelper.filterItems(store, unfilteredRedeemableCoupons)
        lastFilteredRedeemableCoupons = filtered
        this.redeemableCoupons.value = filtered
    }

    /**
     * Starts empty and is replaced only when redeemableCoupons holds a list this method did not
     * produce.
     */
    private var unfilteredRedeemableCoupons: List<CouponEntity> = emptyList()

    private var lastFilteredRedeemableCoupons: List<CouponEntity>? = null

    /**
     * Obtain list of available coupons in specified [date]
     *
     * @param date
     * @return
     */
    fun offersForDate(date: Date): List<CouponEntity> {
        val couponsForDate1: MutableList<CouponEntity> = Lists.newArrayList()
        val dateString = DateHelper.formatISODate(date)
        // Keeps a coupon only when the formatted date string is absent from its excluded dates and
        // the helper finds it valid on that date. Exclusion is a plain string match, so excluded
        // dates must use the same format that DateHelper.formatISODate produces.
        this.redeemableCoupons.value!!.forEach {
            if (!it.validity.excludedDates.contains(dateString) && couponsHelper.isValidIn(it, date)) {
                couponsForDate1.add(it)
            }

        }

        return couponsForDate1
    }

    /** PUBLIC METHODS - BEGIN */

    /**
     * Request for user synchronization
     */
    fun syncUser() {
        userRepository.syncUser(object : (ApiErrorEntity) -> Unit, UserSaveCallbackHolder {
            override val outer = this@CouponsViewModel

            override fun invoke(error: ApiErrorEntity) {
                // A generic error returns true, so userSyncSucceed still becomes true and coupon
                // loading goes ahead. The three specific errors leave it false, and only the terms
                // error stores UserSyncAction as a retry.
                userSyncSucceed.value = handleApiErrorEntity(error, UserSyncAction(this))
            }

        }, object : () -> Unit {
            override fun invoke() {
                userSyncSucceed.value = true
            }
        })
    }

    /**
     * The default is read at call time, so a call with no argument shows the current coupon list,
     * which may already be filtered by store.
     */
    fun updateVisibleItems(items: List<RecyclerItem> = redeemableCoupons.value!!) {
        visibleItems.value = items
    }
}
