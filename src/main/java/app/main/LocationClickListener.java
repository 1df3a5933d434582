/*
 * Forwards clicks to the store details screen's location handler, passing along the clicked view,
 * which may be null.
 */
package app.main;

import android.view.View;

import com.bratanor.hyperinutils.activity.StoreDetailsView;

import org.jetbrains.annotations.Nullable;

public final class LocationClickListener implements View.OnClickListener {
    public final StoreDetailsView storeView;

    public LocationClickListener(StoreDetailsView storeView) {
        this.storeView = storeView;
    }

    @Override
    public final void onClick(@Nullable View it) {
        storeView.locationClicked(it);
    }
}
