package com.bratanor.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bratanor.app.data.DefaultShoppingCenterProxy;
import com.bratanor.hyperinutils.interfaces.CalveLinUserProxyInterface;
import com.bratanor.citycon.community.CommunityProxy;
import com.bratanor.hyperinutils.activity.DefaultBratanorActivity;
import com.bratanor.hyperinutils.interfaces.CityconCommunityProxyInterface;
import com.bratanor.hyperinutils.interfaces.CommonUserProxyInterface;
import com.bratanor.hyperinutils.models.ShoppingCenter;

/**
 * The app's proxy: one instance per process, built on the application context, with the default
 * behaviour of DefaultShoppingCenterProxy (MainView as the main class). The community proxy
 * (membership, login, coupons) serves the user side: the login screens and the coupons behind the
 * login wrapper.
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

    private CommunityProxy communityProxy() {
        return CommunityProxy.Companion.getInstancefromShoppingCenterProxy(context, this);
    }

    @Override
    public CommonUserProxyInterface getCommonUserProxyInterface() {
        return communityProxy();
    }

    @Override
    public CityconCommunityProxyInterface getCityconCommunityProxyInterface() {
        return communityProxy();
    }

    @Override
    public CalveLinUserProxyInterface getCalveLinUserProxyInterface() {
        return communityProxy();
    }

    @Override
    public boolean isCommunityFeaturesEnabled(ShoppingCenter shoppingCenter) {
        return communityProxy().isCommunityFeatureEnabled(shoppingCenter);
    }

    @Override
    public boolean isLoggedIn() {
        return communityProxy().isLoggedIn();
    }

    @Override
    public Class<? extends DefaultBratanorActivity> getLoginActivity() {
        return communityProxy().getLoginActivity();
    }

    @Override
    public Intent getCouponsIntent(Activity activity) {
        return communityProxy().getCouponsIntent(activity, getShoppingCenter());
    }
}
