/*
 * Base activity that adds a URL helper and a shared shopping-center proxy to the inherited
 * activity. It also checks features on the inherited mShoppingCenter.
 */
package com.bratanor.app.activity;

import com.bratanor.app.ShoppingCenterProxy;
import com.bratanor.app.data.BratanorURL;
import com.bratanor.hyperinutils.activity.DefaultBratanorActivity;

public abstract class BratanorActivity extends DefaultBratanorActivity {
    public BratanorURL mBratanorUrl;
    public ShoppingCenterProxy shoppingCenterProxy;

    /**
     * Creates the proxy on first use, so callers that run before initialize still get an instance;
     * initialize then assigns the proxy again.
     */
    public ShoppingCenterProxy getShoppingCenterProxy() {
        if (shoppingCenterProxy == null) {
            shoppingCenterProxy = ShoppingCenterProxy.getInstance(getApplicationContext());
        }
        return shoppingCenterProxy;
    }

    @Override
    public void initialize() {
        super.initialize();

        mBratanorUrl = BratanorURL.Companion.getInstance(getApplicationContext());
        shoppingCenterProxy = ShoppingCenterProxy.getInstance(getApplicationContext());
    }

    public boolean isBenefitsEnabled() {
        // Both feature checks return false while mShoppingCenter is still null.
        return mShoppingCenter != null && mShoppingCenter.isBenefitEnabled();
    }

    public boolean isCouponsEnabled() {
        return mShoppingCenter != null && mShoppingCenter.isCouponsEnabled();
    }
}
