/*
 * Relays each list emitted by an observed LiveData into the store details screen's coupon
 * LiveData, including null lists, which are not filtered out.
 */
package app.main;

import androidx.lifecycle.Observer;

import com.bratanor.hyperinutils.activity.StoreDetailsView;

import java.util.List;

public final class StoreListObserver implements Observer<List> {
    public final StoreDetailsView storeView;

    public StoreListObserver(StoreDetailsView storeView) {
        this.storeView = storeView;
    }

    @Override
    public void onChanged(List couponEntities) {
        storeView.couponsLiveData.setValue(couponEntities);
    }
}
