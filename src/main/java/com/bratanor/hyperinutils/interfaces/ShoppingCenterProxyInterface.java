package com.bratanor.hyperinutils.interfaces;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.bratanor.hyperinutils.activity.DefaultBratanorActivity;
import com.bratanor.hyperinutils.data.response.ApiErrorEntity;
import com.bratanor.hyperinutils.fragment.DefaultBratanorFragment;
import com.bratanor.hyperinutils.helpers.Closure;
import com.bratanor.hyperinutils.models.ShoppingCenter;
import com.bratanor.hyperinutils.models.Store;
import com.bratanor.hyperinutils.utils.LocalizedString;
import com.bratanor.lannorio.fragment.CityconEatFragment;
import com.bratanor.lannorio.fragment.CityconInfoFragment;
import com.bratanor.lannorio.fragment.CityconLatestFragment;
import com.bratanor.lannorio.fragment.CityconMapFragment;
import com.bratanor.lannorio.fragment.CityconOfferFragment;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Each shopping-center app implements this hook set, giving its own screens, feature flags and
 * behaviour to shared code.
 */
public interface ShoppingCenterProxyInterface {

    /**
     * Raw Class types, so implementations must return Activity classes that can be launched.
     */
    Class getMainClass();

    Class<? extends DefaultBratanorActivity> getLoginActivity();

    Class getMissingInfoClass();

    /**
     * The params Bundle is passed through to the benefits screen.
     */
    Intent getMobileBenefitsIntent(Context context, Bundle params);

    /*
        This method is used to add additional information to the registration params on sc specific
        apps if needed
     */
    Map<String, String> addParamsToRegistrationToServer(Map<String, String> params);

    void setupToolbar(DefaultBratanorActivity activity, String titleBarText,
                      boolean useHomeBar, boolean centerTitle, Toolbar toolbar,
                      Drawable leftNav, Drawable logo);

    /**
     * Wraps the given activity class in the app's container screen; the overload below also passes
     * a bundle along.
     */
    Intent getWrappedIntent(Context context, Class activityToWrapClass);

    Intent getWrappedIntent(Context context, Bundle bundle, Class activityToWrapClass);

    /**
     * Takes the center as input, so visibility can differ from one center to the next.
     */
    boolean intranetButtonIsVisible(ShoppingCenter shoppingCenter);

    Fragment getStoreListFragment(List<Store> mappedStores);

    DefaultBratanorFragment getStoresFragment();

    CityconInfoFragment getInfoView();
    CityconEatFragment getEatView();
    CityconLatestFragment getLatestView();
    CityconOfferFragment getOfferView();
    CityconMapFragment getMapView();

    String getIntranetButtonText();

    Class<? extends DefaultBratanorActivity> getIntranetProfileView();

    Intent getCouponsIntent(Activity activity);

    Intent getPersonnelIntent(Activity activity);

    /**
     * Gives store localized name, separated in one or more languages.
     *
     * NOTE: Different apps may have different criteria of what to display. This
     * method might return, for example, only the language in use, or several. It
     * is up to the developer to make sure that all languages are handled and
     * are used.
     *
     * @param store The store being requested
     * @return {@code List} of LocalizedString containing store name in specified
     * languages
     */
    List<LocalizedString> getStoreLocalizedNames(Store store);

    /**
     * Defines whether the Shoppingcenter has parking in the navigation or not.
     * @return to enable or not the Parking in the Navigation side menu.
     */
    boolean getParkingEnabled();

    /**
     * Defines whether or not the shoppingCenter is to use showing of floor lifts
     * @return true if lifts are to be shown; false if not
     */
    boolean showLiftsInStoreView();

    /**
     * The callback receives an ApiErrorEntity when registration reports an error.
     */
    void startRegistrationService(Context activity, Function1<ApiErrorEntity,Unit> selectedType);

    /**
     * Results are delivered asynchronously, either to the closure or to the Volley error listener.
     */
    void getSearchItems(Closure<List<ListableAndFilterable>> closure, Response.ErrorListener errorListener);

    /**
     * A method to encapsulate the logic of handling the behaviour
     * of a shopping center when a store is clicked
     * @param store store chosen in the search criteria
     * @param activity activity from where the action is initiated
     */

    void handleStoresClickEvent(Store store, DefaultBratanorActivity activity);

    /**
     * tells us whether the given Store has location on the map,
     * to help us decide wether the navigation map view can be shown
     *
     * @param store the store to be checked
     * @return wether the store has coordinates to be represented in the map
     */
    boolean storeHasLocationInMap(Store store);

    /**
     * Callers should check storeHasLocationInMap first, so that the map only opens for stores that
     * have coordinates.
     */
    void goToMapWithStoreLocation(Store store, DefaultBratanorActivity activity);

    /**
     * Fetches map related data ahead of its use
     */
    void prefetchMapData();

    /**
     * Checked per center before offering indoor navigation.
     */
    boolean canIndoorNavigationBeEnabled(ShoppingCenter shoppingCenter);

    /**
     * Returns the map title text paired with the Activity class that shows the map.
     */
    Pair<String, Class<? extends Activity>> getMapInfo();

    /**
     * Notification channels need Android 8 or later and must exist before notifications are posted
     * to them.
     */
    void createNotificationChannels();

    /**
     * Both community and intranet features are enabled per center.
     */
    boolean isCommunityFeaturesEnabled(ShoppingCenter shoppingCenter);

    boolean isIntranetFeatureEnabled(ShoppingCenter shoppingCenter);

    /**
     * Supplies the app's deep-link handling.
     */
    DeepLinkIntentInterface getDeepLinkComponents();

    boolean isCouponsEnabled();

}
