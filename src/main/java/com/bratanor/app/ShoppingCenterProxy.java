package com.bratanor.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bratanor.app.data.DefaultShoppingCenterProxy;
import com.bratanor.app.visiowebmap.VisioWebMapComponent;
import com.bratanor.hyperinutils.interfaces.CalveLinUserProxyInterface;
import com.bratanor.citycon.community.CommunityProxy;
import com.bratanor.hyperinutils.activity.DefaultBratanorActivity;
import com.bratanor.hyperinutils.interfaces.CityconCommunityProxyInterface;
import com.bratanor.hyperinutils.interfaces.CommonUserProxyInterface;
import com.bratanor.hyperinutils.models.ShoppingCenter;
import com.bratanor.login.activity.CityconLoginView;
import com.bratanor.calveLin.activity.MobileBenefitsView;
import com.bratanor.calveLin.helper.CouponsDeepLinkHelper;
import com.bratanor.citycon.community.activity.LoginWrapperActivity;
import com.bratanor.hyperinutils.helpers.ParkingDeepLinkHelper;
import com.bratanor.user.activity.ReApprovalTermsOfServiceActivity;
import com.bratanor.calveLin.menu.MobileBenefitsMenuItemCreator;
import com.bratanor.hyperinutils.communicator.DefaultMenuComponent;
import com.bratanor.hyperinutils.interfaces.DeepLinkIntentInterface;
import com.bratanor.hyperinutils.menu.DefaultMenuItemCreator;
import com.bratanor.hyperinutils.menu.OffersMenuItemCreator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The app's proxy: one instance per process, built on the application context, with the default
 * behaviour of DefaultShoppingCenterProxy (MainView as the main class). The community proxy
 * (membership, login, coupons) serves the user side: the intro after the splash, the login screens
 * and the coupons behind the login wrapper.
 */
public class ShoppingCenterProxy extends DefaultShoppingCenterProxy {

    @SuppressLint("StaticFieldLeak")
    private static ShoppingCenterProxy instance;

    private ShoppingCenterProxy(Context context) {
        super(context);
    }

    /**
     * The community's parking benefit reminders (ParkingBenefitHelper) post on a channel of their
     * own, which has to exist before the first one on Android 8+.
     */
    @Override
    public void createNotificationChannels() {
        super.createNotificationChannels();
        com.bratanor.citycon.community.helpers.ParkingBenefitHelper.createNotificationChannels(context);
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

    /**
     * The push messages the community builds itself (the parking benefit's end) before the generic
     * notification.
     */
    public static boolean handleNotification(Context context, String title, String body, Map data) {
        return CommunityProxy.Companion.handleNotification(context, title, body, data);
    }

    /**
     * A launch link (the app's own, a dynamic link's or an SMS campaign's) opens its screen over the
     * main screen once that is shown: the same transaction the main screen's banner runs.
     */
    @Override
    public void setDestinationAfterSplash(Intent splashIntent, Intent launchIntent) {
        splashIntent.setClass(context, communityProxy().getClassAfterSplash(getShoppingCenter()));
        if (launchIntent != null && launchIntent.getData() != null) {
            ((Application) context).registerActivityLifecycleCallbacks(new LaunchLinkOpener(launchIntent.getDataString()));
        }
    }

    private class LaunchLinkOpener implements Application.ActivityLifecycleCallbacks {
        private final String link;

        LaunchLinkOpener(String link) {
            this.link = link;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (getMainClass().isInstance(activity)) {
                ((Application) context).unregisterActivityLifecycleCallbacks(this);
                Function0<Unit> transaction = getDeepLinkComponents().createTransaction(link, activity, ShoppingCenterProxy.this, null);
                if (transaction != null) transaction.invoke();
            }
        }

        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
        @Override public void onActivityDestroyed(Activity activity) { }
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

    /** A visitor goes through the login wrapper, which opens the destination once logged in. */
    @Override
    public Intent getWrappedIntent(Context context, Bundle bundle, Class activityClass) {
        Intent intent = super.getWrappedIntent(context, bundle, activityClass);
        return isLoggedIn() ? intent : communityProxy().getLoginWrappedIntent(context, bundle);
    }

    /** The store's benefits: the coupon list of the store in the bundle. */
    @Override
    public Intent getMobileBenefitsIntent(Context context, Bundle bundle) {
        return getWrappedIntent(context, bundle, MobileBenefitsView.class);
    }

    /** A member who has not accepted the current terms accepts them here, and the login goes on. */
    @Override
    public Class getMissingInfoClass() {
        return ReApprovalTermsOfServiceActivity.class;
    }

    @Override
    public Intent getPersonnelIntent(Activity current) {
        return new Intent(current, CityconLoginView.class).putExtra("for personnel", true);
    }

    /** The app's Visioweb map, and the default menu with the mobile-benefits item after the offers. */
    @Override
    public void initializeComponents() {
        super.initializeComponents();
        mapProxyInterface = new VisioWebMapComponent(context);
        List<DefaultMenuItemCreator> creators = new ArrayList<>(DefaultMenuComponent.getOrderedMenuItemCreators(mapProxyInterface));
        creators.add(creators.indexOf(OffersMenuItemCreator.INSTANCE) + 1, MobileBenefitsMenuItemCreator.INSTANCE);
        menuProxyInterface = new DefaultMenuComponent(context, creators);
    }

    /**
     * The "mobile-benefits" link opens the coupons, "parking-benefit" the parking pages behind the
     * login wrapper; every other link goes to the default helper.
     */
    @Override
    public DeepLinkIntentInterface getDeepLinkComponents() {
        return new CouponsDeepLinkHelper(new ParkingDeepLinkHelper(super.getDeepLinkComponents(), LoginWrapperActivity.class));
    }
}
