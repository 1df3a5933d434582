package com.bratanor.hyperinutils;

import android.app.Application;

import com.bratanor.app.ShoppingCenterSettings;
import com.bratanor.hyperinutils.interfaces.BratanorSettings;
import com.bratanor.hyperinutils.interfaces.CalveLinUserProxyInterface;
import com.bratanor.hyperinutils.interfaces.CityconCommunityProxyInterface;
import com.bratanor.hyperinutils.interfaces.CommonUserProxyInterface;
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface;
import com.bratanor.hyperinutils.interfaces.MobileImagesHelperInterface;
import com.bratanor.hyperinutils.interfaces.ShoppingCenterProxyInterface;

/**
 * Test host for the content webservices and repositories while the app's own Application
 * (com.bratanor.app.old.App) can't compile yet (it needs the whole app shell): it gives them the
 * app's settings, which the environment override then points at the backend stand-in. No proxies.
 */
public class ContentTestApplication extends Application implements CommunicatorInterface {

    @Override
    public ShoppingCenterProxyInterface getShoppingCenterProxy() {
        return null;
    }

    @Override
    public CommonUserProxyInterface getCommonUserProxyInterface() {
        return null;
    }

    @Override
    public CalveLinUserProxyInterface getCalveLinUserProxyInterface() {
        return null;
    }

    @Override
    public CityconCommunityProxyInterface getCityconCommunityProxy() {
        return null;
    }

    @Override
    public Class getSplashViewClass() {
        return null;
    }

    @Override
    public Class getChangeLanguageClass() {
        return null;
    }

    @Override
    public Class getGenericWebViewClass() {
        return null;
    }

    @Override
    public BratanorSettings getSettings() {
        return ShoppingCenterSettings.INSTANCE;
    }

    @Override
    public MobileImagesHelperInterface getMobileImagesHelper() {
        return null;
    }
}
