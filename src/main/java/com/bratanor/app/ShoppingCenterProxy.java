package com.bratanor.app;

import android.annotation.SuppressLint;
import android.content.Context;

import com.bratanor.app.data.DefaultShoppingCenterProxy;
import com.bratanor.citycon.community.CommunityProxy;
import com.bratanor.hyperinutils.interfaces.CalveLinUserProxyInterface;
import com.bratanor.hyperinutils.interfaces.CityconCommunityProxyInterface;
import com.bratanor.hyperinutils.interfaces.CommonUserProxyInterface;

/**
 * The app's proxy: one instance per process, built on the application context, with the default
 * behaviour of DefaultShoppingCenterProxy (MainView as the main class).
 */
public class ShoppingCenterProxy extends DefaultShoppingCenterProxy {

    @SuppressLint("StaticFieldLeak")
    private static ShoppingCenterProxy instance;

    private ShoppingCenterProxy(Context context) {
        super(context);
    }

    public static ShoppingCenterProxy getInstance(Context context) {
        if (instance == null) {
            instance = new ShoppingCenterProxy(context.getApplicationContext());
        }
        return instance;
    }

    /** The community proxy: the main screen's membership and parking items and the user behind them. */
    private CommunityProxy communityProxy() {
        return CommunityProxy.Companion.getInstancefromShoppingCenterProxy(context, this);
    }

    @Override
    public CityconCommunityProxyInterface getCityconCommunityProxyInterface() {
        return communityProxy();
    }

    @Override
    public CommonUserProxyInterface getCommonUserProxyInterface() {
        return communityProxy();
    }

    @Override
    public CalveLinUserProxyInterface getCalveLinUserProxyInterface() {
        return communityProxy();
    }

    /** Parking follows the community proxy: plates enabled and community features on. */
    @Override
    public boolean getParkingEnabled() {
        return communityProxy().getParkingEnabled(getShoppingCenter());
    }
}
