/*
 * Feeds each non-null coupon emitted by an observed LiveData into the benefit detail screen and
 * rebuilds it.
 */
package app.benefit;

import androidx.lifecycle.Observer;

import com.bratanor.calveLin.activity.MobileBenefitDetailView;
import com.bratanor.hyperinutils.models.CouponEntity;

public final class CouponObserver<T> implements Observer<CouponEntity> {
    public final MobileBenefitDetailView benefitView;

    public CouponObserver(MobileBenefitDetailView benefitView) {
        this.benefitView = benefitView;
    }

    @Override
    public void onChanged(CouponEntity couponEntity) {
        // Null emissions skip both steps, leaving the previous coupon and layout in place.
        if(couponEntity != null) {
            benefitView.couponEntity = couponEntity;
            benefitView.setupView();
        }
    }
}
