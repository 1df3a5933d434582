/*
 * Launcher splash screen that waits for shopping-center data before moving on. If a language is
 * already chosen, it starts the next screen at once. Otherwise it waits three seconds, cancelling
 * the timer on stop and posting it again on restart. startNextScreen either launches the
 * destination set by the proxy, or sets pendingStart so that shoppingCenterDataLoaded launches it
 * when the data arrives.
 */
package com.bratanor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.bratanor.app.R;
import com.bratanor.hyperinutils.interfaces.LauncherBratanorActivity;

public class Splash extends BratanorActivity implements LauncherBratanorActivity {

    public boolean languageChosen = false;
    public boolean shoppingCenterLoaded = false;
    public boolean pendingStart = false;
    public Intent launchIntent;
    private Handler delayHandler;
    private boolean delayPending = false;
    /**
     * delayPending is cleared first, so onStop and onRestart leave the timer alone once it has
     * fired.
     */
    private final Runnable delayedStart = () -> {
        delayPending = false;
        startNextScreen();
    };

    @Override
    public void initSetContentView() {
        setContentView(R.layout.splashscreen);
    }

    /**
     * Called after launcher setup
     */
    @Override
    public void onCreateAfterLaunchSetup(Bundle savedInstanceState) {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        if (languageChosen) {
            startNextScreen();
        } else {
            delayHandler = new Handler();
            delayPending = true;
            delayHandler.postDelayed(delayedStart, 3000);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (delayPending) {
            delayHandler.removeCallbacks(delayedStart);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (delayPending) {
            // This starts the full 3000 ms wait again, not the time that was left before the stop.
            delayHandler.postDelayed(delayedStart, 3000);
        }
    }

    @Override
    public boolean showLifts() {
        return false;
    }

    @Override
    public boolean preInit() {
        // A launcher start while the task already runs only brings the existing task to front
        if (!isTaskRoot() && getIntent().hasCategory("android.intent.category.LAUNCHER")
                && getIntent().getAction() != null && getIntent().getAction().equals("android.intent.action.MAIN")) {
            finish();
            return false;
        }
        // The launch intent is kept so startNextScreen can pass it to the proxy when choosing the
        // destination.
        launchIntent = getIntent();
        getShoppingCenterProxy().processLaunchIntent(launchIntent);
        return super.preInit();
    }

    @Override
    public void languageSelected() {
        languageChosen = true;
    }

    @Override
    public void shoppingCenterDataLoaded() {
        shoppingCenterLoaded = true;
        // pendingStart is reset before starting, so a later data load does not start the screen
        // twice.
        if (pendingStart) {
            pendingStart = false;
            startNextScreen();
        }
    }

    /**
     * Start the next screen
     */
    public final void startNextScreen() {
        if (shoppingCenterLoaded) {
            Intent intent = new Intent();
            // Marks the new screen as opened from Splash; the proxy then sets its destination from
            // the launch intent.
            intent.putExtra("CallingActivity", "Splash");
            getShoppingCenterProxy().setDestinationAfterSplash(intent, launchIntent);
            startActivity(intent);
            finish();
        } else {
            // As soon as the proxy has loaded data, we will load the next screen
            pendingStart = true;
        }
    }
}
