package com.bratanor.app;

import android.annotation.SuppressLint;
import android.content.Context;

import com.bratanor.app.data.DefaultShoppingCenterProxy;
import com.bratanor.app.visiowebmap.VisioWebMapComponent;
import com.bratanor.hyperinutils.communicator.DefaultMenuComponent;

/**
 * The app's proxy: one instance per process, built on the application context, with the default
 * behaviour of DefaultShoppingCenterProxy (MainView as the main class) and the app's Visioweb map
 * as its map component.
 */
public class ShoppingCenterProxy extends DefaultShoppingCenterProxy {

    @SuppressLint("StaticFieldLeak")
    private static ShoppingCenterProxy instance;

    private ShoppingCenterProxy(Context context) {
        super(context);
    }

    @Override
    public void initializeComponents() {
        mapProxyInterface = new VisioWebMapComponent(context);
        menuProxyInterface = new DefaultMenuComponent(context, DefaultMenuComponent.getOrderedMenuItemCreators(mapProxyInterface));
    }

    public static ShoppingCenterProxy getInstance(Context context) {
        if (instance == null) {
            instance = new ShoppingCenterProxy(context.getApplicationContext());
        }
        return instance;
    }
}
