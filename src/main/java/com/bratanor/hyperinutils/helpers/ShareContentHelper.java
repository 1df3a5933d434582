package com.bratanor.hyperinutils.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;

import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.utils.DynamicParameters;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ShareContentHelper {

    //region Constants
    public static final String ALTITUDE = "altitude";
    public static final String BUILDING_ID = "buildingID";
    public static final String FLOOR_ID = "floorID";
    public static final String LATITUDE = "latitude";
    public static final String LONGTITUDE = "longitude";
    public static final String STORE_SPACE_CODE = "spaceCode";
    //endregion Constants

    public Context context;
    /**
     * Created in the constructor with the same context and used for every share.
     */
    public DynamicLinkCreatorHelper dynamicLinkCreator;

    public ShareContentHelper(Context context) {
        this.context = context;
        this.dynamicLinkCreator = new DynamicLinkCreatorHelper(context);
    }

    /**
     * The helper's context must be an Activity, since the chooser is started with
     * startActivityForResult. The share text is "description: url". The "%@" in the share_with
     * string is replaced by the bold subject and rendered with Html.fromHtml.
     */
    public static void startShareChooser(ShareContentHelper contentHelper,
                                         String url,
                                         String chooserSubject,
                                         int requestCode,
                                         String description) {
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, description + ": " + url);
        sharingIntent.setType("text/plain");
        String dynamicTitle = contentHelper.context.getString(R.string.share_with).replace("%@", "<b>" + chooserSubject + "</b>");
        ((Activity) contentHelper.context).startActivityForResult(Intent.createChooser(sharingIntent, Html.fromHtml(dynamicTitle)), requestCode);
    }

    /**
     * Does not encode its arguments. appendQuery("x", "a", "1", true) gives "x?a=1", and a
     * following call with false for "b", "2" gives "x?a=1&b=2".
     */
    public final String appendQuery(String url, String param, String value, boolean isFirst) {
        String append = (isFirst) ? "?" : "&";

        return url + append + param + "=" + value;
    }

    public final String buildShareUrl(String url, String prefix, String domain) {
        try {
            url = URLEncoder.encode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
        }

        // prefix and domain are joined with no separator, so prefix must end with any dot the host
        // needs.
        String htmlPage = "http://" + prefix + domain;
        htmlPage = this.appendQuery(htmlPage, "url", url, true);

        return htmlPage;
    }

    public void shareLocation(String appPrefix,
                              String webDomain,
                              String androidApiLevel,
                              String androidPath,
                              String latitude,
                              String altitude,
                              String longitude,
                              String buildingId,
                              String floorId,
                              Closure completionBlock) {
        DynamicParameters.SocialParams socialParams = new DynamicParameters.SocialParams(
                context.getString(R.string.share_location_link_social_title),
                context.getString(R.string.share_location_link_social_description),
                context.getString(R.string.share_location_link_social_image_url)
        );

        // The completion block is passed on unchanged to the full overload.
        this.shareLocation(appPrefix,
                webDomain,
                androidApiLevel,
                androidPath,
                latitude,
                altitude,
                longitude,
                buildingId,
                floorId,
                socialParams,
                completionBlock);
    }

    public void sharePlace(String placePrefix,
                           String webDomain,
                           String fallbackUrlPrefix,
                           String androidPathPrefix,
                           String storeSpaceCode,
                           String storeName,
                           int requestCode,
                           Closure onCompleteBlock) {
        // Set the title, the description and the image used when sharing a location.
        DynamicParameters.SocialParams socialParams = new DynamicParameters.SocialParams(
                context.getString(R.string.share_location_link_social_title),
                context.getString(R.string.share_location_link_social_description),
                context.getString(R.string.share_location_link_social_image_url));

        this.sharePlace(
                placePrefix,
                webDomain,
                fallbackUrlPrefix,
                androidPathPrefix,
                storeSpaceCode,
                storeName,
                requestCode,
                socialParams,
                onCompleteBlock);
    }

    /**
     * Shares a generated dynamic link that opens the app on the given location.
     *
     * @param appPrefix   first part of the host of the shared web url
     * @param webDomain   second part of the host of the shared web url
     * @param androidPath path inside the app that tells which page to open
     * @param latitude
     * @param altitude
     * @param longitude
     * @param buildingId
     * @param floorId
     */
    public void shareLocation(String appPrefix,
                              String webDomain,
                              String androidApiLevel,
                              String androidPath,
                              String latitude,
                              String altitude,
                              String longitude,
                              String buildingId,
                              String floorId,
                              DynamicParameters.SocialParams socialParams,
                              Closure completionBlock) {
        // Builds http://<appPrefix><webDomain>?url=<encoded internal:// link with the location parameters>

        // Set the parameters that are attached to the query `url` of the web url.
        String url = "internal://";
        // The API level and path follow the scheme directly with no separator, so callers must
        // supply any slashes.
        url += androidApiLevel;
        url += androidPath;
        // Only the first parameter starts with '?'. Values are not escaped here; buildShareUrl
        // encodes the whole link once at the end.
        url = this.appendQuery(url, LATITUDE, latitude, true);
        url = this.appendQuery(url, ALTITUDE, altitude, false);
        url = this.appendQuery(url, LONGTITUDE, longitude, false);
        url = this.appendQuery(url, BUILDING_ID, buildingId, false);
        url = this.appendQuery(url, FLOOR_ID, floorId, false);
        url = this.buildShareUrl(url, appPrefix, webDomain);

        // Generate an overlaid link.
        this.dynamicLinkCreator.createDynamicLink(new Closure() {
            @Override
            public void execute(Object object) {
                // The callback's argument is treated as a Task whose result is a ShortDynamicLink.
                // Location shares use request code 0 and the generic location placeholder as
                // chooser subject.
                Uri shortLink = ((ShortDynamicLink) ((Task) object).getResult()).getShortLink();

                startShareChooser(ShareContentHelper.this,
                        shortLink.toString(),
                        context.getString((R.string.place_holder_text_location)),
                        0,
                        context.getString(R.string.share_location_link_description));
            }
        }, url, new DynamicParameters(
                context.getResources().getInteger(R.integer.minimum_version_for_location_sharing_dynamic_links),
                socialParams),
                completionBlock);
    }

    /**
     * The same flow as shareLocation, with spaceCode as the only query parameter. The store name
     * is used as chooser subject and the caller's requestCode is passed to startActivityForResult.
     */
    public void sharePlace(String placePrefix,
                           String webDomain,
                           String fallbackUrlPrefix,
                           String androidPathPrefix,
                           String storeSpaceCode,
                           String storeName,
                           int requestCode,
                           DynamicParameters.SocialParams socialParams,
                           Closure onCompleteBlock) {

        String url = "internal://";
        url += fallbackUrlPrefix;
        url += androidPathPrefix;
        url = this.appendQuery(url, STORE_SPACE_CODE, storeSpaceCode, true);

        url = this.buildShareUrl(url, placePrefix, webDomain);

        // Uses the same minimum-version integer resource as location sharing.
        this.dynamicLinkCreator.createDynamicLink(new Closure() {
            @Override
            public void execute(Object object) {
                Uri shortLink = ((ShortDynamicLink) ((Task) object).getResult()).getShortLink();
                startShareChooser(ShareContentHelper.this,
                        shortLink.toString(), storeName, requestCode,
                        context.getString(R.string.share_location_link_description));
            }
        }, url, new DynamicParameters(
                context.getResources().getInteger(R.integer.minimum_version_for_location_sharing_dynamic_links),
                socialParams),
                onCompleteBlock);
    }
}
