package com.bratanor.app;

import android.annotation.SuppressLint;
import android.content.Context;

import com.bratanor.app.data.DefaultShoppingCenterProxy;
import com.bratanor.calveLin.helper.CouponsDeepLinkHelper;
import com.bratanor.calveLin.menu.MobileBenefitsMenuItemCreator;
import com.bratanor.citycon.community.CommunityProxy;
import com.bratanor.hyperinutils.interfaces.CalveLinUserProxyInterface;
import com.bratanor.hyperinutils.interfaces.CommonUserProxyInterface;
import com.bratanor.hyperinutils.communicator.DefaultMenuComponent;
import com.bratanor.hyperinutils.interfaces.DeepLinkIntentInterface;
import com.bratanor.hyperinutils.menu.DefaultMenuItemCreator;
import com.bratanor.hyperinutils.menu.OffersMenuItemCreator;

import java.util.ArrayList;
import java.util.List;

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

    /** The members' screens (coupons among them) reach the user through the community proxy. */
    @Override
    public CommonUserProxyInterface getCommonUserProxyInterface() {
        return CommunityProxy.Companion.getInstance(context);
    }

    @Override
    public CalveLinUserProxyInterface getCalveLinUserProxyInterface() {
        return CommunityProxy.Companion.getInstance(context);
    }

    /** The default menu with the mobile-benefits item after the offers. */
    @Override
    public void initializeComponents() {
        super.initializeComponents();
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
