/*
 * Suspending step that removes previously stored coupons with one DAO call per group of ids, then
 * saves the replacement list.
 */
package app.community.coupons

import com.bratanor.calveLin.repositories.CouponRepository
import com.bratanor.hyperinutils.models.CouponEntity

/**
 * Deletes the old coupons group by group, then saves the new ones.
 */
class ReplaceCouponsCoroutine(
    private val couponRepository: CouponRepository,
    private val couponGroups: List<List<CouponEntity>>,
    private val couponsToSave: List<CouponEntity>
) {
    suspend operator fun invoke() {
        // Each group becomes its own deleteOldCoupons call with that group's ids, and an empty
        // couponGroups list skips deletion entirely.
        couponGroups.forEach { savedCoupons ->
            couponRepository.getDao().deleteOldCoupons(savedCoupons.map { element: CouponEntity -> element.id })
        }

        // Runs only after all the group deletes have returned, so the saves come after the
        // removals.
        couponRepository.getDao().saveAll(couponsToSave)
    }
}
