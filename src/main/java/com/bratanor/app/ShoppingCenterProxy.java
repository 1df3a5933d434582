package com.bratanor.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bratanor.app.data.DefaultShoppingCenterProxy;
import com.bratanor.app.visiowebmap.VisioWebMapComponent;
import com.bratanor.hyperinutils.interfaces.CalveLinUserProxyInterface;
import com.bratanor.citycon.community.CommunityProxy;
import com.bratanor.hyperinutils.activity.DefaultBratanorActivity;
import com.bratanor.hyperinutils.interfaces.CityconCommunityProxyInterface;
import com.bratanor.hyperinutils.interfaces.CommonUserProxyInterface;
import com.bratanor.hyperinutils.models.ShoppingCenter;
import com.bratanor.login.activity.CityconLoginView;
import com.bratanor.calveLin.helper.CouponsDeepLinkHelper;
import com.bratanor.calveLin.menu.MobileBenefitsMenuItemCreator;
import com.bratanor.hyperinutils.communicator.DefaultMenuComponent;
import com.bratanor.hyperinutils.interfaces.DeepLinkIntentInterface;
import com.bratanor.hyperinutils.menu.DefaultMenuItemCreator;
import com.bratanor.hyperinutils.menu.OffersMenuItemCreator;

import java.util.ArrayList;
import java.util.List;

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

    @Override
    public void setDestinationAfterSplash(Intent splashIntent, Intent launchIntent) {
        splashIntent.setClass(context, communityProxy().getClassAfterSplash(getShoppingCenter()));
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

    /** The "mobile-benefits" link opens the coupons; every other link goes to the default helper. */
    @Override
    public DeepLinkIntentInterface getDeepLinkComponents() {
        return new CouponsDeepLinkHelper(super.getDeepLinkComponents());
    }
}
