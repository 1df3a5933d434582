/*
 * A base activity that drives a fixed startup order. onCreate runs initActivity directly, or for
 * launcher activities it first goes through mandatory permissions, a testing view and language
 * selection, and resumes through onActivityResult when those screens return. initActivity wires
 * analytics, the image-update receiver, resources, the layout, views, shopping center data, mobile
 * images, typefaces and the toolbar, then sets initialized. Shopping center data and its listener
 * set are static and shared by all instances. The listener set is notified once and cleared each
 * time data is applied. The toolbar helpers touch views found in loadViews, so they need
 * initActivity to have run first.
 */
package com.bratanor.hyperinutils.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.bratanor.bratanor_network.api.BratanorDataLoader;
import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.data.MobileImagesWebservice;
import com.bratanor.hyperinutils.data.MobileLiftsWebservice;
import com.bratanor.hyperinutils.data.ShoppingCenterWebservice;
import com.bratanor.hyperinutils.helpers.Closure;
import com.bratanor.hyperinutils.helpers.DialogBuilder;
import com.bratanor.hyperinutils.helpers.BratanorLanguageHelper;
import com.bratanor.hyperinutils.helpers.BratanorPermissions;
import com.bratanor.hyperinutils.helpers.ShoppingCenterListener;
import com.bratanor.hyperinutils.helpers.ToolbarHelper;
import com.bratanor.hyperinutils.interfaces.CommunicatorInterface;
import com.bratanor.hyperinutils.interfaces.LauncherBratanorActivity;
import com.bratanor.hyperinutils.interfaces.MobileImagesHelperInterface;
import com.bratanor.hyperinutils.models.LocalLink;
import com.bratanor.hyperinutils.models.MobileImage;
import com.bratanor.hyperinutils.models.MobileImages;
import com.bratanor.hyperinutils.models.MobileSpecificContent;
import com.bratanor.hyperinutils.models.ShoppingCenter;
import com.bratanor.hyperinutils.old.lifts.LiftDisplayer;
import com.bratanor.hyperinutils.old.utilities.AppPreferences;
import com.bratanor.hyperinutils.testing.BratanorTestingFramework;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.Unit;

/**
 * Contiene la lógica de inicialización de variables, recursos, etc.
 */

public abstract class DefaultBratanorActivity extends PermissionHandlingActivity {

    /**
     * initActivity calls this after initResources and before loadViews, so the layout set here
     * must contain the toolbar view ids that loadViews looks up.
     */
    public abstract void initSetContentView();
    public FirebaseAnalytics mFirebaseAnalytics;
    public FragmentManager mFragmentManager;
    public AppPreferences mAppPreferences;
    public BratanorDataLoader mDataLoader;
    public Drawable toolbarIcon;
    public Drawable logoDrawable;
    public Drawable overlayBackIcon;
    public Drawable backIcon;
    public String toolbarFontName;
    public String mainFontName;
    public String secondaryFontName;
    public String boldFontName;
    public String mediumFontName;
    public String lightFontName;
    public String regularFontName;
    // Mobile Images
    public MobileImagesHelperInterface mobileImagesHelper;
    /**
     * Read from a boolean resource in initResources. When true, initActivity fetches mobile
     * images.
     */
    public boolean mobileImageUpdateNeeded;
    public Toolbar mToolbar;
    public ImageView toolbarLeftLogo;
    public boolean isPaused;
    /**
     * Set only at the end of initActivity. onResume uses it to gate lift loading and onDestroy
     * uses it to gate receiver unregistration, because a launcher still waiting on permissions,
     * testing or language selection has not run initialize yet.
     */
    public boolean initialized = false;
    /**
     * When non-null, logEvent uses it in place of the class simple name. It must be assigned
     * before initActivity runs.
     */
    public String logEventName = null;
    public boolean disableAutomaticEventLogging = false;
    public ImageView mToolbarCenteredImageView;
    /**
     * Static, so listeners outlive any one activity. applyShoppingCenter calls each one once and
     * then empties the set, so a listener waits for exactly one delivery.
     */
    public static Set<ShoppingCenterListener> mShoppingCenterListeners = new HashSet<>();
    /**
     * Static cache shared by every activity. It stays null until it is read from the webservice's
     * current data or set by applyShoppingCenter.
     */
    public static ShoppingCenter mShoppingCenter;
    public Typeface mMainTypeface;
    public Typeface mSecondaryTypeface;
    public Typeface mBoldTypeface;
    public Typeface mMediumTypeface;
    public Typeface mLightTypeface;

    public Typeface mRegularTypeface;
    public TextView mToolbarTitle;
    public String toolbarTitleText;
    /**
     * When true, applyShoppingCenter turns the shopping center's local links into mobile images.
     */
    public boolean linkImageNeeded;
    public boolean mobileImagesUpdated = false;
    public MobileImagesUpdateReceiver imagesUpdateReceiver = new MobileImagesUpdateReceiver();
    public boolean backButtonEnabled = true;
    /**
     * This flag and waitingForResult are saved by launcher activities in onSaveInstanceState and
     * restored in launchWithPermissions, so a recreated launcher keeps waiting instead of
     * reopening the testing or language screen.
     */
    public boolean waitingForTestingResult = false;
    public boolean waitingForResult = false;
    /**
     * The bundle last given to launchWithPermissions. onActivityResult reuses it because it
     * receives no bundle of its own.
     */
    public Bundle savedInstanceState;
    public FirebaseCrashlytics crashlytics;
    /**
     * Replaced wholesale by each successful lifts response in initMobileLifts.
     */
    public List<MobileSpecificContent> mobileLifts = Lists.newArrayList();
    /**
     * Set only through setAnimBackTransition. Both back paths then apply animInResId and
     * animOutResId.
     */
    public boolean animateBackTransition = false;
    public int animInResId;
    public int animOutResId;


    public DefaultBratanorActivity() {
        // Runs at construction, before attachBaseContext has given the activity its base context.
        BratanorLanguageHelper.updateLocale(this);
    }

	public static void addToShoppingCenterListeners(ShoppingCenterListener listener){
		mShoppingCenterListeners.add(listener);
	}

	@Override
    public void attachBaseContext(Context base) {
        // Passes the platform the context returned by the language helper rather than the raw base
        // context.
        super.attachBaseContext(BratanorLanguageHelper.onAttach(base));
    }

    public void disableBackButton() {
        backButtonEnabled = false;
    }

    public void enableBackButton() {
        backButtonEnabled = true;
    }

    public Locale getActiveLocale() {
        return BratanorLanguageHelper.getLocaleInUse(this);
    }

    public ShoppingCenter getShoppingCenter() {
        if (mShoppingCenter == null && mShoppingCenter == null) {
            ShoppingCenterWebservice wbsrv = new ShoppingCenterWebservice(getApplicationContext());
            // Fills the static cache from the value the webservice returns directly, without the
            // callbacks that getShoppingCenterData uses.
            mShoppingCenter = wbsrv.getCurrentShoppingCenterData();
        }
        return mShoppingCenter;
    }

    public String getShoppingCenterLanguageCode() {
        return BratanorLanguageHelper.getShoppingCenterLanguage(this);
    }

    public Locale getShoppingCenterLocale() {
        return BratanorLanguageHelper.getShoppingCenterLocale(this);
    }

    public TextView getToolBarTitle() {
        return mToolbarTitle;
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    public Drawable getToolbarIcon() {
        return toolbarIcon;
    }

    public String getToolbarTitleText() {
        return toolbarTitleText;
    }

	public final void initActivity(final Bundle savedInstanceState) {
		initialize();  // inicalización de variables necesarias
		logEvent();     // log evento de inicialización

		initResources();        // inicialización de recursos
		initSetContentView();   // llama a Activity.setContentView con el id de layout que corresponda

		loadViews();            // carga de las vistas según lo definido previamente en initSetContentView()

		// Hook that receives the saved state. If an override assigns mShoppingCenter, the lookup
		// below is skipped.
		preLoadShoppingCenterData(savedInstanceState);

        // Fills mShoppingCenter from the stored current data before loadShoppingCenterData's
        // callbacks replace it through applyShoppingCenter.
        if (mShoppingCenter == null) {
            ShoppingCenterWebservice wbsrv = new ShoppingCenterWebservice(getApplicationContext());
            mShoppingCenter = wbsrv.getCurrentShoppingCenterData();
        }
        loadShoppingCenterData();

		// On success, only banner images are named in the sparse update list, and the completion
		// sends the update broadcast, so every registered activity runs updateImages. On error,
		// the helper's no-argument updateImages is called instead.
		if (mobileImageUpdateNeeded) {
            new MobileImagesWebservice(getApplicationContext()).getMobileImagesData(response -> {
                List<MobileImage.ImageType> sparseUpdate = new ArrayList<>();
                sparseUpdate.add(MobileImage.ImageType.BANNER_IMAGE);
                mobileImagesHelper.updateImages(response, sparseUpdate, this::sendMobileImagesUpdatedBroadcast);
                return Unit.INSTANCE;
            }, error -> {
                mobileImagesHelper.updateImages();
            });
        }
		// Font asset paths come from the string resources loaded in initResources. createFromAsset
		// throws when an asset is missing, so each font name must point at an existing asset.
		mMainTypeface = Typeface.createFromAsset(getAssets(), mainFontName);

		mSecondaryTypeface = Typeface.createFromAsset(getAssets(), secondaryFontName);

		mBoldTypeface = Typeface.createFromAsset(getAssets(), boldFontName);

		mMediumTypeface = Typeface.createFromAsset(getAssets(), mediumFontName);

		mLightTypeface = Typeface.createFromAsset(getAssets(), lightFontName);

		mRegularTypeface = Typeface.createFromAsset(getAssets(), regularFontName);

		// Must stay after loadViews and initResources, because toolbar setup uses mToolbar,
		// toolbarIcon and backIcon from those steps.
		initToolbar();
        initialized = true;
    }

    public void hideBackButton() {
        // Removes the navigation icon but puts toolbarIcon in the logo slot.
        mToolbar.setNavigationIcon(null);
        mToolbar.setLogo(toolbarIcon);
    }

    public void hideBackButtonWithLogo() {
        // Removes both the navigation icon and the logo.
        mToolbar.setNavigationIcon(null);
        mToolbar.setLogo(null);
    }

    /**
     * Does nothing when show is false. On success, the list is stored and handed to LiftDisplayer.
     * On failure, the error is logged and recorded to Crashlytics and the previous mobileLifts is
     * kept.
     */
    public void initMobileLifts(final Context context, boolean show) {
        if (show) {
            MobileLiftsWebservice ws = new MobileLiftsWebservice(context);
            ws.getLiftsData(response -> {
                mobileLifts = response.getMobileLifts();
                LiftDisplayer.INSTANCE.contentData(context, mobileLifts);
                return Unit.INSTANCE;
            }, error -> {
                Log.e("Error", "Failed to parse lifts");
                error.printStackTrace();
                crashlytics.recordException(error);
            });
        }
    }

    public void initOverlayToolbar() {
        mToolbar.setLogo(null);
        mToolbarTitle.setText(null);
        mToolbar.setNavigationIcon(overlayBackIcon);
    }

    /**
     * Hides the title text view and shows the given drawable in the centered image view, with the
     * transparent back icon as navigation.
     */
    public void initOverlayToolbarWithCenterLogo(Drawable logo) {
        mToolbar.setLogo(null);
        mToolbarTitle.setVisibility(View.GONE);
        mToolbarCenteredImageView.setVisibility(View.VISIBLE);
        mToolbarCenteredImageView.setImageDrawable(logo);
        mToolbar.setNavigationIcon(overlayBackIcon);
    }

    /**
     * Loads drawables, font asset names and two feature flags. initActivity needs all of these
     * before typefaces and the toolbar are built.
     */
    public void initResources() {
        toolbarIcon = getResources().getDrawable(R.drawable.aic);
        logoDrawable = getResources().getDrawable(R.drawable.elements_logo);
        overlayBackIcon = getResources().getDrawable(R.drawable.back_drawable_transparent);
        backIcon = getResources().getDrawable(R.drawable.back_icon);
        toolbarFontName = getResources().getString(R.string.toolbar_font);
        mainFontName = getResources().getString(R.string.main_font);
        secondaryFontName = getResources().getString(R.string.secondary_font);
        boldFontName = getResources().getString(R.string.bold_font);
        mediumFontName = getResources().getString(R.string.medium_font);
        lightFontName = getResources().getString(R.string.light_font);
        regularFontName = getResources().getString(R.string.regular_font);
        mobileImageUpdateNeeded = getResources().getBoolean(R.bool.mobile_image_update_needed);
        linkImageNeeded = getResources().getBoolean(R.bool.link_image_needed);
    }

    public void initToolbar() {
        // Default toolbar with no title, first set to true and no centered logo.
        initToolbar(null, true, false);
    }

    @Deprecated
    public void initToolbar(boolean first) {
        initToolbar(null, first, false);
    }

    @Deprecated
    public void initToolbar(String toolbarTitle) {
        // Only this overload stores the title, so getToolbarTitleText reflects it and not titles
        // passed to the other overloads.
        this.toolbarTitleText = toolbarTitle;
        initToolbar(toolbarTitle, true, false);
    }

    public void initOverlayToolbar(String title) {
        mToolbar.setLogo(null);
        mToolbarTitle.setText(title);
        mToolbar.setNavigationIcon(overlayBackIcon);
    }

    /**
     * The application context must implement CommunicatorInterface or the cast throws. The current
     * mToolbar, toolbarIcon and backIcon are passed, so setToolbarIcon or setBackIcon must be
     * called before this for them to show.
     */
    public void initToolbar(String toolbarTitle, boolean first, boolean centerLogo) {
        CommunicatorInterface communicator =
            (CommunicatorInterface) getApplicationContext();
        communicator.getShoppingCenterProxy().setupToolbar(this, toolbarTitle, first, centerLogo, mToolbar,
            toolbarIcon, backIcon);
    }

    public void initToolbar(final String toolbarTitle, final boolean first) {
        initToolbar(toolbarTitle, first, false);
    }

    /**
     * Unlike the other overlay variants, this one toggles the support action bar's home flags
     * rather than setting an icon, so it expects an action bar to be installed.
     */
    public void initOverlayToolbar(final String toolbarTitle, final boolean first) {
        mToolbar.setLogo(null);
        mToolbarTitle.setText(toolbarTitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(first);
        getSupportActionBar().setDisplayShowHomeEnabled(first);
    }

    /**
     * The application context must implement CommunicatorInterface for the image helper cast.
     */
    public void initialize() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mDataLoader = BratanorDataLoader.getInstance(getApplicationContext());
        mAppPreferences = AppPreferences.getInstance(getApplicationContext());
        mFragmentManager = getSupportFragmentManager();
        mobileImagesHelper =
                ((CommunicatorInterface) getApplicationContext()).getMobileImagesHelper();
        // Listens for the same action string that sendMobileImagesUpdatedBroadcast sends.
        registerReceiver(imagesUpdateReceiver, new IntentFilter("mobile_images_updated"));
        setStatusBarColor();
    }

    public Boolean isBackButtonHidden() {
        // Returns true after hideBackButton or hideBackButtonWithLogo, since both clear the
        // navigation icon.
        return mToolbar.getNavigationIcon() == null;
    }

    public void loadShoppingCenterData() {
        ShoppingCenterWebservice wbsrv = new ShoppingCenterWebservice(getApplicationContext());
        wbsrv.getShoppingCenterData(
                response -> {
                    applyShoppingCenter(response);
                    return Unit.INSTANCE;
                }, error -> {
                    Log.e("BRATANOR", "Failed to fetch Shopping Center data");
                    applyShoppingCenter(wbsrv.getCurrentShoppingCenterData());
                });
    }


	/**
	 * Keeps the low 16 bits of a request code. For example, 0x10005 & 0xffff gives 5.
	 */
	public static int unmaskRequestCode(int requestCode) {
		return requestCode & 0xffff;
	}
	

    public void loadViews() {
        // Each id must exist in the layout set by initSetContentView. Otherwise the field is null
        // and the toolbar methods that use it fail.
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = findViewById(R.id.toolbar_title);
        mToolbarCenteredImageView = findViewById(R.id.toolbar_center_logo);
        toolbarLeftLogo = findViewById(R.id.toolbar_left_logo);
    }

    /**
     * The event name defaults to the class simple name. A subclass named MapActivity, for example,
     * logs an event called MapActivity with an empty bundle.
     */
    public void logEvent() {
        if (!disableAutomaticEventLogging) {
            Bundle bundle = new Bundle();
            String name = logEventName == null ? this.getClass().getSimpleName() : logEventName;
            mFirebaseAnalytics.logEvent(name, bundle);
        }
    }

    public void navigateBack() {
        // Goes straight to the platform back handling, skipping the backButtonEnabled check and
        // the request cancellation that onBackPressed performs. The toolbar home button uses this
        // path.
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Launcher activities handle only 4254 and LANGUAGE_SELECTED here and never reach super.
        // 4254 clears the testing wait flag and restarts the launch flow. LANGUAGE_SELECTED clears
        // the language wait flag and completes initialization.
        if (this instanceof LauncherBratanorActivity) {
            switch (requestCode) {
                case 4254:
                    waitingForTestingResult = false;
                    // Reruns the permission, testing and language steps with the bundle stored
                    // from the first launch.
                    launchWithPermissions(savedInstanceState);
                    break;
                case BratanorLanguageHelper.LANGUAGE_SELECTED:
                    LauncherBratanorActivity launcher = (LauncherBratanorActivity) this;
                    waitingForResult = false;
                    if (resultCode == RESULT_OK) {
                        initActivity(savedInstanceState);
                        // The languageSelected hook runs only on RESULT_OK and after initActivity,
                        // so overrides see an initialized activity.
                        languageSelected();
                        launcher.onCreateAfterLaunchSetup(savedInstanceState);
                    } else {
                        // On any other result, language selection is shown again if still needed.
                        // Otherwise launch continues without calling languageSelected.
                        if (BratanorLanguageHelper.showLanguageSelectionIfNeeded(this)) {
                            waitingForResult = true;
                        } else {
                            initActivity(savedInstanceState);
                            launcher.onCreateAfterLaunchSetup(savedInstanceState);
                        }
                    }
                    break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // When disabled, the back press is swallowed with no navigation.
        if (backButtonEnabled) {
            beforeNavigateBack();

            // The order is hook, cancellation of pending loader requests, system back, then the
            // transition override. The override takes effect only right after the finish that
            // systemNavigateBack triggers.
            mDataLoader.cancelRequests();
            systemNavigateBack();
            if (animateBackTransition) {
                overridePendingTransition(animInResId, animOutResId);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        crashlytics = FirebaseCrashlytics.getInstance();
        // When preInit returns false, all setup is skipped and initialized stays false, so
        // onResume loads no lifts and onDestroy unregisters nothing.
        if (preInit()) {
            BratanorLanguageHelper.updateLocaleOnRunningActivity(this);
            // Launcher activities defer initActivity until permissions, the testing view and
            // language selection have finished.
            if (this instanceof LauncherBratanorActivity) {
                launchWithPermissions(savedInstanceState);
            } else {
                initActivity(savedInstanceState);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (initialized) {
            // Unregisters only when initActivity completed, matching the registration done in
            // initialize.
            unregisterReceiver(imagesUpdateReceiver);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.d("App", "BratanorActivity onOptionsItemSelected " + item.getTitle());
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home item is reported as handled even when back is disabled, so the press is
                // consumed without navigating.
                if (backButtonEnabled) {
                    this.beforeNavigateBack();

                    mDataLoader.cancelRequests();
                    this.navigateBack();
                    if (animateBackTransition) {
                        overridePendingTransition(animInResId, animOutResId);
                    }
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        if (initialized) {
            // Lifts are reloaded on every resume after initialization, including the first resume
            // right after onCreate.
            initMobileLifts(this, showLifts());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (this instanceof LauncherBratanorActivity) {
            // Only launcher activities persist the wait flags that launchWithPermissions reads
            // back.
            outState.putBoolean("waitingForTestingFrameworkResult", waitingForTestingResult);
            outState.putBoolean("waitingForResult", waitingForResult);
        }
        super.onSaveInstanceState(outState);
    }

    public boolean preInit() {
        // Override to return false to take over setup entirely.
        return true;
    }

    public void preLoadShoppingCenterData(Bundle savedInstanceState) {
    }

    public final void launchWithPermissions(final Bundle savedInstanceState) {
        // Flags are restored only from a new non-null bundle. The retry from onActivityResult
        // passes the stored bundle back, so the in-memory flags are kept rather than overwritten
        // by older saved values.
        if (savedInstanceState != null && savedInstanceState != this.savedInstanceState) {
            waitingForTestingResult = savedInstanceState.getBoolean("waitingForTestingFrameworkResult");
            waitingForResult = savedInstanceState.getBoolean("waitingForResult");
        }
        this.savedInstanceState = savedInstanceState;
        ((CommunicatorInterface) getApplicationContext()).getShoppingCenterProxy().createNotificationChannels();
        runWithRequiredPermissions(BratanorPermissions.getMandatoryPermissions(),
                getString(R.string.launcher_mandatory_permissions_request_explanation), (Closure<Void>) result -> {
                    // Stops when the testing view is shown now or is still awaited, for example
                    // after recreation. onActivityResult with 4254 resumes the flow.
                    if (BratanorTestingFramework.showTestingViewIfNeeded(this) || waitingForTestingResult) {
                        waitingForTestingResult = true;
                        return;
                    }
                    // Likewise stops while language selection is shown or awaited. The
                    // LANGUAGE_SELECTED result resumes it.
                    if (BratanorLanguageHelper.showLanguageSelectionIfNeeded(this) || waitingForResult) {
                        waitingForResult = true;
                        return;
                    }
                    // Uses the stored bundle, which matches the one onActivityResult later reuses.
                    initActivity(this.savedInstanceState);
                    ((LauncherBratanorActivity) this).onCreateAfterLaunchSetup(this.savedInstanceState);
                }, (Closure<RejectedPermissionsResult>) result -> DialogBuilder.with(this)
                        .title(getString(R.string.launcher_mandatory_permissions_denied_dialog_title))
                        .text(getString(R.string.launcher_mandatory_permissions_denied_dialog_text))
                        .positiveButton(getString(R.string.launcher_mandatory_permissions_denied_dialog_button))
                        .onDismiss(dialog -> finishAffinity()).build());
    }

    /**
     * The action must match the filter registered in initialize for the receiver to fire.
     */
    public final void sendMobileImagesUpdatedBroadcast() {
        sendBroadcast(new Intent("mobile_images_updated"));
    }

    public final void applyShoppingCenter(ShoppingCenter shoppingCenter) {
        // Replaces the static cache shared by every activity.
        mShoppingCenter = shoppingCenter;

        if (linkImageNeeded) {
            List<MobileImage> mobileImageLinks = new ArrayList<>();
            // Only links with a non-empty image URL become MOBILE_LINK_IMAGE entries. For example,
            // three links where one URL is empty yield two images.
            for (LocalLink link : mShoppingCenter.getLocalLinks()) {
                if (!Strings.isNullOrEmpty(link.getImageURL())) {
                    mobileImageLinks.add(new MobileImage(link.getId(),
                            link.getImageURL(),
                            MobileImage.ImageType.MOBILE_LINK_IMAGE,
                            link.getImageId().longValue(),
                            true));
                }
            }
            MobileImages mobileImages = new MobileImages(mobileImageLinks);

            List<MobileImage.ImageType> sparseUpdate = new ArrayList<>();
            sparseUpdate.add(MobileImage.ImageType.MOBILE_LINK_IMAGE);
            // The sparse list names only link images, so the update is limited to that type.
            mobileImagesHelper.updateImages(mobileImages, sparseUpdate);
        }

        for (ShoppingCenterListener listener : mShoppingCenterListeners) {
            listener.onResponse(mShoppingCenter);
        }

        // Clearing makes registrations one-shot. Because the set is a HashSet, the same listener
        // added twice before delivery is called once.
        mShoppingCenterListeners.clear();

        shoppingCenterDataLoaded();
    }

    public boolean showLifts() {
        // Override to return false to stop the lift fetch on every resume.
        return true;
    }

    public void setAnimBackTransition(int animInResId, int animOutResId) {
        this.animInResId = animInResId;
        this.animOutResId = animOutResId;
        // Applies to both onBackPressed and the toolbar home button.
        animateBackTransition = true;
    }

    public void setBackIcon(Drawable backIcon) {
        this.backIcon = backIcon;
    }

    public void setStatusBarColor() {

        // Runs only when the resource flag is true. Clearing translucency and enabling system bar
        // background drawing are needed for the status bar color to show.
        if (getResources().getBoolean(R.bool.should_tint_status_bar)) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.status_bar_color));
        }
    }

    public void setToolbarIcon(Drawable toolbarIcon) {
        this.toolbarIcon = toolbarIcon;
    }

    public void setupToolbar(String toolbarTitle, boolean first, boolean centerLogo, Toolbar toolbar, Drawable logo, Drawable backIcon) {
        // A null toolbar leaves everything untouched.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(first);
            getSupportActionBar().setDisplayShowHomeEnabled(first);

            // There are three layouts. A centered logo goes in the center image with a blank
            // title. A left logo is shown when first is false and logo_as_navigation is true.
            // Otherwise the logo sits on the toolbar with an optional title.
            if (centerLogo) {
                toolbar.setLogo(null);
                mToolbarCenteredImageView.setImageDrawable(logo);
                mToolbarTitle.setText("");
            } else {
                // In the left-logo case, logoDrawable is shown instead of the logo argument, and
                // taps go to onToolbarLeftLogoClick.
                if (!first && getResources().getBoolean(R.bool.logo_as_navigation)) {
                    toolbarLeftLogo.setVisibility(View.VISIBLE);
                    toolbarLeftLogo.setImageDrawable(logoDrawable);
                    toolbarLeftLogo.setOnClickListener(view -> onToolbarLeftLogoClick());
                } else {
                    toolbar.setLogo(logo);

                    // A null or empty title leaves the title view's existing text and font
                    // unchanged.
                    if (!Strings.isNullOrEmpty(toolbarTitle)) {
                        Typeface typeface = Typeface.createFromAsset(getAssets(), toolbarFontName);

                        mToolbarTitle.setTypeface(typeface);
                        mToolbarTitle.setText(toolbarTitle);
                    }
                }
            }
            // The built-in title is hidden, so titles show only through mToolbarTitle.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbar.setTitle(null);

            // The navigation icon is added last, after the toolbar is installed as the support
            // action bar.
            ToolbarHelper.INSTANCE.addNavigationIcon(backIcon, first, centerLogo, toolbar, logo, this);
        }
    }

    public void shoppingCenterDataLoaded() {
    }

    public void showBackButton() {
        // Passes toolbarIcon as the logo to the helper, then clears the toolbar's own logo.
        ToolbarHelper.INSTANCE.addNavigationIcon(backIcon, true, false, mToolbar, toolbarIcon, this);
        mToolbar.setLogo(null);
    }

    public void showBackButtonWithoutIcon() {
        ToolbarHelper.INSTANCE.addNavigationIcon(backIcon, true, false, mToolbar, null, this);
        mToolbar.setLogo(null);
    }

    public void systemNavigateBack() {
        super.onBackPressed();
    }

    public void tintBackIcon(int color) {
        // Tints the backIcon object in place. It is null before initResources runs.
        backIcon.setTint(color);
    }

    /**
     * Hook called by the receiver on each update broadcast.
     */
    public void updateImages() {
    }

    public void beforeNavigateBack() {
    }

    public void languageSelected() {
    }

    public void onToolbarLeftLogoClick() {
    }

    /**
     * An inner class, so it can reach this activity's updateImages and mobileImagesUpdated.
     */
    public class MobileImagesUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateImages();
            mobileImagesUpdated = true;
        }
    }
}
