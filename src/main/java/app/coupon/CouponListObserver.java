/*
 * Copies each non-null coupon list emitted by an observed LiveData into the loader's view model,
 * then flags the coupon data as loaded.
 */
package app.coupon;

import androidx.lifecycle.Observer;

import com.bratanor.calveLin.viewmodels.CouponsViewModel;

import java.util.List;

public final class CouponListObserver<T> implements Observer<List> {
    public final CouponsViewModel.CouponsLoader owner;

    public CouponListObserver(CouponsViewModel.CouponsLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(List couponEntities) {
        // Null lists are dropped, leaving both values untouched.
        if(couponEntities != null) {
            owner.viewModel.getRedeemableCoupons().setValue(couponEntities);
            owner.viewModel.getCouponDataLoaded().setValue(true);
        }
    }
}
