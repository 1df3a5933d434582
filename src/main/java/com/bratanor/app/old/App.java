/*
 * Application class that stores itself as the process-wide context, starts Firebase and
 * Crashlytics, and implements CommunicatorInterface. Through that interface it hands other code
 * the app's proxies, settings, image helper and activity classes. Code using getCtx, including
 * MobileImagesHelper and ApplicationData's static setup, depends on onCreate having run first.
 */
package com.bratanor.app.old;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.bratanor.app.ShoppingCenterProxy;
import com.bratanor.app.ShoppingCenterSettings;
import com.bratanor.app.activity.Splash;
import com.bratanor.app.helper.MobileImagesHelper;
import com.bratanor.app.language.ChangeLanguageActivity;
import com.bratanor.hyperinutils.activity.GenericWebViewActivity;
import com.bratanor.hyperinutils.helpers.BratanorLanguageHelper;
import com.bratanor.hyperinutils.interfaces.CityconCommunityProxyInterface;
import com.bratanor.hyperinutils.interfaces.CalveLinUserProxyInterface;
import com.bratanor.hyperinutils.interfaces.CommonUserProxyInterface;
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface;
import com.bratanor.hyperinutils.interfaces.BratanorSettings;
import com.bratanor.hyperinutils.interfaces.MobileImagesHelperInterface;
import com.bratanor.hyperinutils.interfaces.ShoppingCenterProxyInterface;

public class App extends MultiDexApplication implements CommunicatorInterface {

    /**
     * Null until onCreate assigns it.
     */
    public static Context appContext;

    public static Context getCtx() {
        return appContext;
    }

    @Override
    public void attachBaseContext(Context base) {
        // The context passed up is the one returned by BratanorLanguageHelper.onApplicationAttach,
        // so the application runs on that wrapped context.
        super.attachBaseContext(BratanorLanguageHelper.onApplicationAttach(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before the other setup so getCtx is valid for anything it triggers.
        appContext = this;

        FirebaseApp.initializeApp(this);

        // The return value is discarded; the call only obtains the instance.
        FirebaseCrashlytics.getInstance();

        // Called for its effect only; the key is not kept.
        ShoppingCenterSettings.INSTANCE.getAPP_SPECTOR_API_KEY();
    }

    @Override
    public ShoppingCenterProxyInterface getShoppingCenterProxy() {
        // The proxy getters all go through the same ShoppingCenterProxy.getInstance.
        return ShoppingCenterProxy.getInstance(appContext);
    }

    @Override
    public CommonUserProxyInterface getCommonUserProxyInterface() {
        return ShoppingCenterProxy.getInstance(appContext).getCommonUserProxyInterface();
    }

    @Override
    public MobileImagesHelperInterface getMobileImagesHelper() {
        return MobileImagesHelper.getInstance(getCtx());
    }

    @Override
    public CalveLinUserProxyInterface getCalveLinUserProxyInterface() {
        return ShoppingCenterProxy.getInstance(appContext).getCalveLinUserProxyInterface();
    }

    @Override
    public BratanorSettings getSettings() {
        return ShoppingCenterSettings.INSTANCE;
    }

    /**
     * The getters below give other code the activity classes to launch for splash, web view and
     * language change.
     */
    @Override
    public Class getSplashViewClass() {
        return Splash.class;
    }

    @Override
    public Class getGenericWebViewClass() {
        return GenericWebViewActivity.class;
    }

    @Override
    public Class getChangeLanguageClass() {
        return ChangeLanguageActivity.class;
    }

    @Override
    public CityconCommunityProxyInterface getCityconCommunityProxy() {
        return ShoppingCenterProxy.getInstance(appContext).getCityconCommunityProxyInterface();
    }

}
