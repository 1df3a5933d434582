/*
 * Launcher activity for SMS campaigns. It shows the splash layout full screen and, once
 * shopping-center data arrives, builds a Google API client with the App Invite API and asks for
 * any pending invitation. A listener added in initialize triggers startAppInvite. The invitation
 * result goes to InvitationResultCallback, and connection failures go to ConnectionFailedListener.
 */
package com.bratanor.app.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.android.gms.appinvite.AppInvite;
import com.google.android.gms.common.api.GoogleApiClient;
import com.bratanor.app.R;
import com.bratanor.hyperinutils.helpers.ShoppingCenterListener;
import com.bratanor.hyperinutils.interfaces.LauncherBratanorActivity;
import com.bratanor.hyperinutils.models.ShoppingCenter;

import app.mainview.ui.listeners.ConnectionFailedListener;
import app.mainview.ui.listeners.InvitationResultCallback;

/**
 * To use for SMS marketing campaigns
 */
public class SmsMarketingHandler extends BratanorActivity implements LauncherBratanorActivity {
    public GoogleApiClient apiClient;
    public String pendingLink = "";

    /**
     * Each call builds a new listener, and each onResponse on it starts a fresh invite request
     * with a new client.
     */
    public ShoppingCenterListener getShoppingCenterListener() {
        return new ShoppingCenterListener() {
            @Override
            public void onResponse(ShoppingCenter shoppingCenter) {
                startAppInvite(SmsMarketingHandler.this);
            }
        };
    }

    @Override
    public boolean showLifts() {
        return false;
    }

    @Override
    public void initSetContentView() {
        setContentView(R.layout.splashscreen);
    }

    @Override
    public void initialize() {
        super.initialize();

        mShoppingCenterListeners.add(getShoppingCenterListener());
    }

    /**
     * Called after launcher setup
     */
    @Override
    public void onCreateAfterLaunchSetup(Bundle savedInstanceState) {
        // Hides the toolbar as well as the system UI, so only the splash layout is visible.
        mToolbar.setVisibility(View.GONE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public static void startAppInvite(SmsMarketingHandler context) {
        Log.d("deeplink","SMSMarketingHandler");
        // enableAutoManage ties the client's connection to this activity's lifecycle and sends
        // connection failures to the given listener.
        context.apiClient = new GoogleApiClient.Builder(context)
                .enableAutoManage(context, new ConnectionFailedListener(context))
                .addApi(AppInvite.API)
                .build();


        // With false, the deep link is not opened automatically, and the result callback receives
        // the invitation instead.
        boolean autoLaunchDeepLink = false;
        AppInvite.AppInviteApi.getInvitation(context.apiClient, context, autoLaunchDeepLink)
                .setResultCallback(new InvitationResultCallback(context));
    }
}
