package com.bratanor.app.activity.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.collection.SimpleArrayMap;

import com.bratanor.hyperinutils.helpers.Closure;

import java.util.List;

public class DeepLinkHelper {
    public static final String REFERRER = "referrer";

    public static void openDeepLink(Context context, String appPackageName, String uri) {
        openDeepLink(context, appPackageName, uri, null, null, null);
    }

    public static void sendToInstall(Context context, String appPackageName, Closure<Void> closure) {
        sendToInstall(context, appPackageName, null, closure);
    }

    public static void openDeepLink(Context context, String appPackageName, String uri, SimpleArrayMap<String, String> extraParams) {
        openDeepLink(context, appPackageName, uri, extraParams, null, null);
    }

    public static void sendToInstall(Context context, String appPackageName, SimpleArrayMap<String, String> extraParams) {
        sendToInstall(context, appPackageName, extraParams, null);
    }

    /**
     * On the fallback path, only extraParamsIfNotFound is passed to the store link; extraParams
     * apply to the deep link alone.
     */
    public static void openDeepLink(Context context, String appPackageName, String uri, SimpleArrayMap<String, String> extraParams, SimpleArrayMap<String, String> extraParamsIfNotFound, Closure<Void> closure) {
            // open uri with params if app installed, else redirect to play store
        Uri.Builder builder = Uri.parse(uri).buildUpon();

        if (extraParams != null)
            for (int i = 0; i < extraParams.size(); i++)
                builder.appendQueryParameter(extraParams.keyAt(i), extraParams.valueAt(i));

        Uri link = builder.build();

        Intent metaIntent = new Intent(Intent.ACTION_VIEW, link);
        List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(metaIntent, 0);
        // Resolution is checked first because startActivity on an intent no activity handles
        // throws ActivityNotFoundException.
        boolean canBeResolved = activities.size() > 0;

        if (canBeResolved) {
            context.startActivity(metaIntent);
        } else {
            sendToInstall(context, appPackageName, extraParamsIfNotFound, closure);
        }
    }

    public static void sendToInstall(Context context, String appPackageName, SimpleArrayMap<String, String> extraParams, Closure<Void> closure) {
        // redirect to play store
        Uri.Builder builder = Uri.parse("market://details").buildUpon();
        builder.appendQueryParameter("id", appPackageName);

        if (extraParams != null)
            for (int i = 0; i < extraParams.size(); i++)
                builder.appendQueryParameter(extraParams.keyAt(i), extraParams.valueAt(i));

        Uri link = builder.build();
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, link);
        List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(marketIntent, 0);
        boolean canBeResolved = activities.size() > 0;

        if (canBeResolved) {
            context.startActivity(marketIntent);
        } else {
            // The closure receives null and runs only when no store app can handle the link; it is
            // skipped when not supplied.
            if(closure!=null)
                closure.execute(null);
        }
    }

    /**
     * The NameNotFoundException thrown for an absent package is what signals not installed.
     */
    public static boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Uses the same resolvability test as openDeepLink, but on the raw string with no parameters
     * added.
     */
    public static boolean canDeepLinkBeResolved(Context context, String deepLink) {
        Uri link = Uri.parse(deepLink).buildUpon().build();
        Intent mIntent = new Intent(Intent.ACTION_VIEW, link);
        return context.getPackageManager().queryIntentActivities(mIntent, 0).size() > 0;
    }

    public static void openDeepLink(Context context, String deepLink) {
            Uri link = Uri.parse(deepLink);
            Intent mIntent = new Intent(Intent.ACTION_VIEW, link);
            // This overload skips the resolution check; the new-task flag lets it start from a
            // non-Activity context.
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
    }
}
