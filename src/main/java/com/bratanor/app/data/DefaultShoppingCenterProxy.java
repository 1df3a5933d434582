/*
 * Supplies the default behaviour the app asks of a shopping center: which activities and fragments
 * to open, which footer buttons and drawer menu entries exist, which features are on, and how
 * intents, store clicks and push registration are handled. The constructor runs the overridable
 * hooks initializeComponents, getDeepLinkComponents and initResources, and only then fetches the
 * preference, data loader and URL singletons from the application context. Map and menu queries
 * are delegated to the components built in initializeComponents, and the menu is built from the
 * map component. Many hooks return false, null or their input unchanged, so a concrete subclass
 * overrides only what its center needs.
 */
package com.bratanor.app.data;

import android.app.Activity;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.google.firebase.iid.FirebaseInstanceId;
import com.bratanor.app.R;
import com.bratanor.app.activity.MainView;
import com.bratanor.bratanor_network.api.BratanorDataLoader;
import com.bratanor.lannorio.fragment.CityconEatFragment;
import com.bratanor.lannorio.fragment.CityconInfoFragment;
import com.bratanor.lannorio.fragment.CityconLatestFragment;
import com.bratanor.lannorio.fragment.CityconMapFragment;
import com.bratanor.lannorio.fragment.CityconOfferFragment;
import com.bratanor.hyperinutils.DrawerListItem;
import com.bratanor.hyperinutils.activity.DefaultBratanorActivity;
import com.bratanor.hyperinutils.activity.GenericWebViewActivity;
import com.bratanor.hyperinutils.activity.StoreDetailsView;
import com.bratanor.hyperinutils.communicator.DefaultMapComponent;
import com.bratanor.hyperinutils.communicator.DefaultMenuComponent;
import com.bratanor.hyperinutils.communicator.MapProxyInterface;
import com.bratanor.hyperinutils.communicator.MenuProxyInterface;
import com.bratanor.hyperinutils.data.ShoppingCenterWebservice;
import com.bratanor.hyperinutils.data.TokenWebservice;
import com.bratanor.hyperinutils.data.response.ApiErrorEntity;
import com.bratanor.hyperinutils.fragment.DefaultBratanorFragment;
import com.bratanor.hyperinutils.fragment.FooterButtonFragment;
import com.bratanor.hyperinutils.fragment.StoreListFragment;
import com.bratanor.hyperinutils.fragment.StoresFragment;
import com.bratanor.hyperinutils.helpers.Closure;
import com.bratanor.hyperinutils.helpers.DefaultDeepLinkHelper;
import com.bratanor.hyperinutils.helpers.GoogleApiHelper;
import com.bratanor.hyperinutils.helpers.NotificationHelper;
import com.bratanor.hyperinutils.interfaces.CityconCommunityProxyInterface;
import com.bratanor.hyperinutils.interfaces.CalveLinUserProxyInterface;
import com.bratanor.hyperinutils.interfaces.CommonUserProxyInterface;
import com.bratanor.hyperinutils.interfaces.DeepLinkIntentInterface;
import com.bratanor.hyperinutils.interfaces.ListableAndFilterable;
import com.bratanor.hyperinutils.interfaces.ShoppingCenterProxyInterface;
import com.bratanor.hyperinutils.models.FieldOfBusiness;
import com.bratanor.hyperinutils.models.MainViewButton;
import com.bratanor.hyperinutils.models.ShoppingCenter;
import com.bratanor.hyperinutils.models.Store;
import com.bratanor.hyperinutils.old.utilities.AppPreferences;
import com.bratanor.hyperinutils.utils.LocalizedString;

import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class DefaultShoppingCenterProxy implements ShoppingCenterProxyInterface {
    /**
     * Built in initializeComponents. It answers map info, store location and prefetch calls, and
     * it feeds the menu's ordered item creators.
     */
    public MapProxyInterface mapProxyInterface;
    public MenuProxyInterface menuProxyInterface;

    public Context context;
    /**
     * Read from a boolean resource in initResources; both getThirdFooterBuilder and
     * shouldModifyThirdFooterButton return their answer from it.
     */
    public boolean shouldModifyThirdFooterButton;
    /**
     * Starts true, so the drawer search bar shows unless setDrawerSearchBarVisibility turns it
     * off.
     */
    public boolean drawerSearchBarVisibility = true;

    public BratanorDataLoader mDataLoader;
    public BratanorURL mBratanorUrl;
    public AppPreferences mAppPreferences;

    /**
     * Order matters here. The hooks run before the three singletons below are assigned, so an
     * override of initializeComponents or initResources sees mAppPreferences, mDataLoader and
     * mBratanorUrl as null. Java also runs these calls before a subclass's own field initializers,
     * so such overrides cannot rely on subclass fields being set.
     */
    public DefaultShoppingCenterProxy(Context context) {
        this.context = context;
        initializeComponents();
        // The returned helper is not kept by the constructor.
        getDeepLinkComponents();
        initResources();
        mAppPreferences = AppPreferences.getInstance(context.getApplicationContext());
        mDataLoader = BratanorDataLoader.getInstance(context.getApplicationContext());
        mBratanorUrl = BratanorURL.Companion.getInstance(context.getApplicationContext());
    }

    /**
     * Points the splash intent at getMainClass, so the main screen opens after the splash.
     */
    public void setDestinationAfterSplash(Intent splashIntent, Intent launchIntent) {
        splashIntent.setClass(context, getMainClass());
    }

    public void initializeComponents(){
        // The map component must exist first, because the menu's ordered item creators are built
        // from it.
        mapProxyInterface = new DefaultMapComponent();
        menuProxyInterface = new DefaultMenuComponent(context, DefaultMenuComponent.getOrderedMenuItemCreators(mapProxyInterface));
    }

    @Override
    public DeepLinkIntentInterface getDeepLinkComponents() {
        return DefaultDeepLinkHelper.INSTANCE;
    }

    public void initResources() {
        shouldModifyThirdFooterButton = context.getResources().getBoolean(R.bool.should_modify_third_footer_button);
    }

    public void addIntentsAfterInit(TaskStackBuilder stackBuilder, Intent launchIntent) {
        // Adds the main activity to the task stack being assembled, under any intents the caller
        // adds after it.
        stackBuilder.addNextIntent(new Intent(context, getMainClass()));
    }

    /**
     * Static default that returns false for every notification.
     */
    public static boolean handleNotification(Context context, String title, String body, Map data){
        return false;
    }

    @Override
    public Class getMainClass() {
        return MainView.class;
    }

    @Override
    public Class getMissingInfoClass() {
        return null;
    }

    /**
     * Returns a button built straight from the arguments; getSecondMainViewButton does the same.
     */
    public MainViewButton getFirstMainViewButton(int imageId, String text, int colorId, Class<? extends Activity> nextClass, boolean shouldShowInsteadOfBarcode) {
        return new MainViewButton(imageId, text, colorId, nextClass, shouldShowInsteadOfBarcode);
    }

    public MainViewButton getSecondMainViewButton(int imageId, String text, int colorId, Class<? extends Activity> nextClass, boolean shouldShowInsteadOfBarcode) {
        return new MainViewButton(imageId, text, colorId, nextClass, shouldShowInsteadOfBarcode);
    }

    public FooterButtonFragment.Builder getFirstFooterBuilder() {
        return null;
    }

    public FooterButtonFragment.Builder getSecondFooterBuilder() {
        return null;
    }

    /**
     * When the resource flag is on, returns a footer button with the parking icon that opens
     * GenericWebViewActivity with the configured URL, the menu hidden and the progress bar shown.
     * Otherwise it returns null, like the first two footer builders.
     */
    public FooterButtonFragment.Builder getThirdFooterBuilder() {
        if (shouldModifyThirdFooterButton) {
            Bundle bundle = new Bundle();
            bundle.putString("url", context.getResources().getString(R.string.third_footer_button_url));
            bundle.putBoolean("menuHidden", true);
            bundle.putBoolean("progressBarHidden", false);

            return new FooterButtonFragment
                    .Builder()
                    .footerImageId(R.drawable.ic_util_parking)
                    .destinationClass(GenericWebViewActivity.class)
                    .params(bundle);
        }
        return null;
    }

    public boolean shouldModifyFirstFooterButton() {
        return false;
    }

    public boolean shouldModifySecondFooterButton() { return false; }

    /**
     * The center argument plays no part; the answer is the resource flag read at construction.
     */
    public boolean shouldModifyThirdFooterButton(ShoppingCenter shoppingCenter) {
        return shouldModifyThirdFooterButton;
    }

    public CommonUserProxyInterface getCommonUserProxyInterface() {
        return null;
    }
    public CityconCommunityProxyInterface getCityconCommunityProxyInterface() {
        return null;
    }

    public CalveLinUserProxyInterface getCalveLinUserProxyInterface(){
        return null;
    }

    public boolean isLoggedIn() {
        return false;
    }

    @Override
    public String getIntranetButtonText() {
        return "";
    }

    @Override
    public Class<? extends DefaultBratanorActivity> getIntranetProfileView() {
        return null;
    }

    @Override
    public boolean intranetButtonIsVisible(ShoppingCenter shoppingCenter) {
        return false;
    }

    @Override
    public Class<? extends DefaultBratanorActivity> getLoginActivity() {
        return null;
    }

    @Override
    @Nullable
    public Intent getMobileBenefitsIntent(Context context, Bundle bundle) {
        return null;
    }

    /**
     * Keeps the displayed list in its given order.
     */
    public List<FieldOfBusiness> sortFieldOfBusiness(List<FieldOfBusiness> fieldOfBusinessesToBeDisplayed, List<FieldOfBusiness> initialFieldOfBusinessesList) {
        return fieldOfBusinessesToBeDisplayed;
    }

    @Override
    public Intent getWrappedIntent(Context context, Class activityClass) {
        // Delegates with a new empty Bundle, so the resulting extras hold only the class entry.
        return getWrappedIntent(context, new Bundle(), activityClass);
    }

    @Override
    public Intent getWrappedIntent(Context context, Bundle bundle, Class activityClass) {
        // The caller's bundle is changed: the activity class is stored under "class", and the
        // whole bundle is then copied into the intent's extras.
        bundle.putSerializable("class", activityClass);
        Intent intent = new Intent(context, activityClass);
        intent.putExtras(bundle);
        return intent;
    }

    public void processLaunchIntent(Intent launch) {
    }

    @Override
    public boolean getParkingEnabled() {
        return false;
    }

    public ShoppingCenter getShoppingCenter() {
        // Builds a new webservice on each call and returns its current center data;
        // isCouponsEnabled goes through here, so every coupon check repeats this.
        return new ShoppingCenterWebservice(context).getCurrentShoppingCenterData();
    }

    public boolean alphabeticalStoreListingBannerNeeded() {
        return false;
    }

    @Override
    public boolean showLiftsInStoreView() {
        return true;
    }

    @Override
    public boolean canIndoorNavigationBeEnabled(ShoppingCenter center) {
        // With the defaults here isCommunityFeaturesEnabled is false, so this returns false
        // whatever the login state. A subclass that enables community features gets true only
        // while isLoggedIn is false.
        return isCommunityFeaturesEnabled(center) && !isLoggedIn();
    }

    @Override
    public void createNotificationChannels() {
        NotificationHelper.createBratanorNotificationChannels(context);
    }

    @Override
    public boolean isCouponsEnabled() {
        return getShoppingCenter().isCouponsEnabled();
    }

    @Override
    @Nullable
    public Intent getCouponsIntent(Activity activity) {
        return null;
    }

    @Override
    public boolean isCommunityFeaturesEnabled(ShoppingCenter shoppingCenter) {
        return false;
    }

    @Override
    public boolean isIntranetFeatureEnabled(ShoppingCenter shoppingCenter) {
        return false;
    }

    @Override
    public Fragment getStoreListFragment(List<Store> storeList) {
        return StoreListFragment.Companion.newInstance(storeList, false);
    }

    @Override
    public List<LocalizedString> getStoreLocalizedNames(Store store) {
        return store.getLocalizedNames();
    }

    public Intent getSmsMarketingIntent(ShoppingCenter shoppingCenter, Activity current, String appName) {
        return new Intent(current, getMainClass());
    }

    @Override
    public Intent getPersonnelIntent(Activity current) {
        return new Intent(current, Activity.class);
    }

    @Override
    public CityconInfoFragment getInfoView() {
        return new CityconInfoFragment();
    }

    @Override
    public CityconEatFragment getEatView() {
        return new CityconEatFragment();
    }

    @Override
    public CityconLatestFragment getLatestView() {
        return new CityconLatestFragment();
    }

    @Override
    public CityconOfferFragment getOfferView() {
        return new CityconOfferFragment();
    }

    @Override
    public CityconMapFragment getMapView() {
        return new CityconMapFragment();
    }

    @Override
    public DefaultBratanorFragment getStoresFragment() {
        return new StoresFragment();
    }

    @Override
    public void setupToolbar(DefaultBratanorActivity activity, String toolbarName, boolean setBackArrowBoolean, boolean setDrawerArrowBoolean, Toolbar toolbar, Drawable backDrawable, Drawable navIconDrawable) {
        activity.setupToolbar(toolbarName, setBackArrowBoolean, setDrawerArrowBoolean, toolbar, backDrawable, navIconDrawable);
    }

    @Override
    public void getSearchItems(final Closure<List<ListableAndFilterable>> onComplete, Response.ErrorListener onError){
        // Completes at once with a null list and never calls onError, so callers must treat null
        // as no search items.
        onComplete.execute(null);
    }

    @Override
    public void startRegistrationService(Context context, Function1<ApiErrorEntity, Unit> callback) {
        // Without Google Play services nothing happens, and the callback is never invoked.
        if (GoogleApiHelper.isGooglePlayServicesEnabled(context)) {
            FirebaseInstanceId.getInstance().getInstanceId()
              .addOnCompleteListener( task -> {
                  // On failure only a debug log is written, and the callback is not called in this
                  // case either.
                  if (!task.isSuccessful()) {
                      Log.d("App", "Failed to acquire device token");
                     return;
                  }

                  // Get new Instance ID token
                  String deviceToken = task.getResult().getToken();

                  Log.d("App", "Device token successfully acquired");
                  // The token goes to the backend through a new TokenWebservice, which receives
                  // the caller's callback.
                  TokenWebservice tokenWebservice = new TokenWebservice(context);
                  tokenWebservice.registerDeviceToken(deviceToken, callback);
              });
        }
    }

    public void setDrawerSearchBarVisibility(boolean visibility){
        drawerSearchBarVisibility = visibility;
    }

    public boolean isDrawerSearchBarVisible() {
        return drawerSearchBarVisibility;
    }

    @Override
    public Map<String, String> addParamsToRegistrationToServer(Map<String,String> params) {
        // Adds nothing and returns the same map.
        return params;
    }

    @Override
    public Pair<String, Class<? extends Activity>> getMapInfo(){
        // Pair of a map label and the map activity class; goToMapWithStoreLocation uses its second
        // element.
        return mapProxyInterface.getMapInfo();
    }

    public List<DrawerListItem> getMenuItems(ShoppingCenter shoppingCenter) {
        return menuProxyInterface.getMenuItems(shoppingCenter);
    }

    @Override
    public void prefetchMapData() {
        mapProxyInterface.prefetchMapData();
    }

    @Override
    public void handleStoresClickEvent(Store store, DefaultBratanorActivity activity) {
        // Logs the store through its toString, then opens StoreDetailsView with only the store id
        // under "storeId".
        Log.v("App", "Store " + store + " clicked");
        Intent storesDetailsIntent = new Intent(activity, StoreDetailsView.class);
        storesDetailsIntent.putExtra("storeId", store.getId());
        activity.startActivity(storesDetailsIntent);
    }

    @Override
    public boolean storeHasLocationInMap(Store store) {
        return mapProxyInterface.storeHasLocationInMap(store);
    }

    @Override
    public void goToMapWithStoreLocation(Store store, DefaultBratanorActivity defaultBratanorActivity) {
        // The target activity is the map activity class from the map component's pair.
        Intent intent = new Intent(defaultBratanorActivity, getMapInfo().getSecond());
        intent.putExtra("storeId", store.getId());
        if(store.getSpaceCode() != null) {
            // A space code can list several spaces separated by commas, and only the first is
            // passed on. For example "A12,B3" gives "A12", while a code without a comma is passed
            // whole.
            intent.putExtra("spaceId", store.getSpaceCode().split(",")[0]);
        }
        defaultBratanorActivity.startActivity(intent);
    }

}
