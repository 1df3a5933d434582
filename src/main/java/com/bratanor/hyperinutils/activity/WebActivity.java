/*
 * Web screen that exposes the app-wide shopping center proxy. The proxy is read from the
 * application context in initialize, and the getter fetches it lazily if it is still null.
 */
package com.bratanor.hyperinutils.activity;

import com.bratanor.hyperinutils.interfaces.CommunicatorInterface;
import com.bratanor.hyperinutils.interfaces.ShoppingCenterProxyInterface;

public class WebActivity extends DefaultWebActivity {

    public ShoppingCenterProxyInterface shoppingCenterProxy;

    /**
     * Falls back to the application context when called before initialize has set the field. The
     * application context must implement CommunicatorInterface.
     */
    public ShoppingCenterProxyInterface getShoppingCenterProxy() {
        if (shoppingCenterProxy == null) {
            shoppingCenterProxy = ((CommunicatorInterface) getApplicationContext()).getShoppingCenterProxy();
        }

        return shoppingCenterProxy;
    }

    @Override
    public void initialize() {
        super.initialize();
        shoppingCenterProxy = ((CommunicatorInterface) getApplicationContext()).getShoppingCenterProxy();
    }
}
