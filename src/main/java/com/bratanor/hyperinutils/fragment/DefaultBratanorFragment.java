/*
 * Shared base for fragments hosted in a DefaultBratanorActivity. It runs a fixed setup sequence in
 * onCreate, forwards toolbar, locale, shopping-center and permission calls to the host, keeps a
 * temporary toolbar title, and logs one analytics event when the fragment is shown. Subclasses
 * customize it by overriding the hooks initialize, initFromArgs, initializeAfterArgs and
 * initResources instead of the lifecycle methods. The title saved by setTitle is written back when
 * the fragment pauses or its user-visible hint turns false. Logging relies on initialize having
 * created the FirebaseAnalytics instance, which onCreate does before anything else.
 */
package com.bratanor.hyperinutils.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.bratanor.hyperinutils.activity.DefaultBratanorActivity;
import com.bratanor.hyperinutils.activity.PermissionHandlingActivity;
import com.bratanor.hyperinutils.helpers.Closure;
import com.bratanor.hyperinutils.models.ShoppingCenter;

import java.util.List;
import java.util.Locale;

import kotlin.Pair;

/**
 * Base fragment for hosts that are DefaultBratanorActivity. Most helpers forward to that activity,
 * so calling them while detached throws NullPointerException.
 */
public class DefaultBratanorFragment extends Fragment {
    /**
     * Starts as an empty Bundle and is replaced by the fragment's arguments in onCreate, so
     * subclasses can read it without a null check even when no arguments were set.
     */
    public Bundle args = new Bundle();
    /**
     * Toolbar text captured before the first setTitle call; restoreTitle and setUserVisibleHint
     * write it back.
     */
    public String savedTitle;
    public boolean disableAutomaticEventLogging = false;
    public boolean titleOverridden = false;
    public FirebaseAnalytics mFirebaseAnalytics;
    /**
     * When null, logEvent uses the fragment's simple class name instead.
     */
    public String logEventName = null;
    public Bundle logEventBundle = new Bundle();

    public Pair<List<String>, Boolean> checkPermissionsGranted(List<String> permissions) {
        return getDefaultBratanorActivity().checkPermissionsGranted(permissions);
    }

    public void disableBackButton() {
        getDefaultBratanorActivity().disableBackButton();
    }

    public void enableBackButton() {
        getDefaultBratanorActivity().enableBackButton();
    }

    public Locale getActiveLocale() {
        return getDefaultBratanorActivity().getActiveLocale();
    }

    public String getActivityToolBarTitleText() {
        return getDefaultBratanorActivity().getToolbarTitleText();
    }

    /**
     * Returns null while detached and throws ClassCastException for any other host type; every
     * forwarding helper here dereferences the result directly.
     */
    public DefaultBratanorActivity getDefaultBratanorActivity() throws ClassCastException {
        FragmentActivity activity = getActivity();
        return (activity == null) ? null : (DefaultBratanorActivity) activity;
    }

    public ShoppingCenter getShoppingCenter() {
        return getDefaultBratanorActivity().getShoppingCenter();
    }

    public String getShoppingCenterLanguageCode() {
        return getDefaultBratanorActivity().getShoppingCenterLanguageCode();
    }

    public Locale getShoppingCenterLocale() {
        return getDefaultBratanorActivity().getShoppingCenterLocale();
    }

    public TextView getToolBarTitle() {
        return getDefaultBratanorActivity().getToolBarTitle();
    }

    public void hideBackButton() {
        getDefaultBratanorActivity().hideBackButton();
    }

    public void hideBackButtonWithLogo() {
        getDefaultBratanorActivity().hideBackButtonWithLogo();
    }

    public void initFromArgs(@NonNull Bundle args) {
    }

    public void initResources(View view) {
    }

    /**
     * Runs first in onCreate, before arguments are read, so an override must call super to have
     * mFirebaseAnalytics set before logEvent can run.
     */
    public void initialize() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
    }

    public void initializeAfterArgs() {
    }

    public void logEvent() {
        if(disableAutomaticEventLogging) {
            return;
        }

        // Example: a subclass that leaves logEventName null logs under its own simple class name,
        // such as EmptyViewFragment. Values set in initialize are already in place by the time
        // onViewCreated or setUserVisibleHint calls this.
        String event = logEventName == null ? this.getClass().getSimpleName() : logEventName;
        mFirebaseAnalytics.logEvent(event,logEventBundle);
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initialize();

        // Hooks run in a fixed order: initialize, then initFromArgs only when arguments exist,
        // then initializeAfterArgs in every case.
        Bundle fragmentArgs = getArguments();
        if(fragmentArgs != null) {
            args = fragmentArgs;
            initFromArgs(fragmentArgs);
        }

        initializeAfterArgs();
    }

    public void onPause() {
        super.onPause();

        // Writes back the saved toolbar title so the override does not outlive this fragment's
        // time on screen.
        restoreTitle();
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initResources runs before logging and before any subclass code that follows
        // super.onViewCreated, so subclasses can rely on the views found there.
        initResources(view);

        // Logs here only if the fragment is already marked visible; otherwise setUserVisibleHint
        // logs once the hint turns true while resumed.
        if (getUserVisibleHint()) {
            logEvent();
        }
    }

    public void restoreTitle() {
        if(titleOverridden) {
            getToolBarTitle().setText(savedTitle);
        }
    }

    public void runWithRequiredPermission(String permission, String rationale, Closure<Void> permittedClosure, Closure<PermissionHandlingActivity.RejectedPermissionsResult> rejectedClosure) {
        getDefaultBratanorActivity().runWithRequiredPermission(permission, rationale, permittedClosure, rejectedClosure);
    }

    public void runWithRequiredPermissions(List<String> permissions, String rationale, Closure<Void> permittedClosure, Closure<PermissionHandlingActivity.RejectedPermissionsResult> rejectedClosure) {
        getDefaultBratanorActivity().runWithRequiredPermissions(permissions, rationale, permittedClosure, rejectedClosure);
    }

    public void setTitle(String title) {
        // Saves the title only on the first override, so calling setTitle twice keeps the
        // activity's original title.
        if(!titleOverridden) {
            savedTitle = getActivityToolBarTitleText();
        }
        titleOverridden = true;

        getToolBarTitle().setText(title);
    }

    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);

        // Turning invisible restores the saved title, matching what restoreTitle does on pause.
        if (titleOverridden && !visible) {
            getToolBarTitle().setText(savedTitle);
        }

        // The isResumed check keeps hints delivered before the fragment is resumed from logging;
        // onViewCreated handles the case where the fragment is already visible.
        if (visible && isResumed()) {
            logEvent();
        }
    }

    public void showBackButton() {
        getDefaultBratanorActivity().showBackButton();
    }

    public void showBackButtonWithoutIcon() {
        getDefaultBratanorActivity().showBackButtonWithoutIcon();
    }
}
