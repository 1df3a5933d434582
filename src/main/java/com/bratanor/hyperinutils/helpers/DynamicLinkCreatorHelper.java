/*
 * Builds a Firebase short dynamic link pointing at a given URL and reports the outcome through
 * callbacks. Social preview fields are copied only when present and non-empty. The link domain and
 * iOS bundle id come from string resources, and the Android package is the app's own. When the
 * request finishes, successCallback runs only on success and completeCallback runs afterwards in
 * every case, so work that must always happen belongs in completeCallback.
 */
package com.bratanor.hyperinutils.helpers;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.common.base.Strings;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.utils.DynamicParameters;

public class DynamicLinkCreatorHelper {

    public Context context;

    public DynamicLinkCreatorHelper(Context context) {
        this.context = context;
    }

    /**
     * dynamicParameters is read before any null check, so it must not be null; completeCallback is
     * always invoked and successCallback on success, so each must be non-null when reached.
     */
    public void createDynamicLink(final Closure<Task<ShortDynamicLink>> successCallback, String url, DynamicParameters dynamicParameters, final Closure completeCallback) {
        // Built even when no social params are given, in which case an empty set of tags is
        // attached.
        DynamicLink.SocialMetaTagParameters.Builder socialMediaParams = new DynamicLink.SocialMetaTagParameters.Builder();

        if (dynamicParameters.getSocialParams() != null) {
            if (!Strings.isNullOrEmpty(dynamicParameters.getSocialParams().getTitle())) {
                socialMediaParams.setTitle(dynamicParameters.getSocialParams().getTitle());
            }
            if (!Strings.isNullOrEmpty(dynamicParameters.getSocialParams().getDescription())) {
                socialMediaParams.setDescription(dynamicParameters.getSocialParams().getDescription());
            }
            if (!Strings.isNullOrEmpty(dynamicParameters.getSocialParams().getImageUrl())) {
                socialMediaParams.setImageUrl(Uri.parse(dynamicParameters.getSocialParams().getImageUrl()));
            }
        }

        // The getInstance() call uses the default Firebase app, which must already be initialized.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse(url))
                .setDynamicLinkDomain(context.getString(R.string.dynamic_link_domain))
                .setAndroidParameters(new DynamicLink.AndroidParameters.Builder(context.getApplicationContext().getPackageName())
                        .setMinimumVersion(dynamicParameters.getMinAndroidVersion())
                        .build())
                .setIosParameters(new DynamicLink.IosParameters.Builder(context.getString(R.string.dynamic_link_ios_bundle_id))
                        .build())
                .setSocialMetaTagParameters(socialMediaParams.build())
                .setNavigationInfoParameters(
                        new DynamicLink.NavigationInfoParameters.Builder()
                                .setForcedRedirectEnabled(true)
                                .build())
                .buildShortDynamicLink()
                .addOnCompleteListener(new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        // The whole task is passed on, so the caller reads the short link from its
                        // result.
                        if (task.isSuccessful()) {
                            successCallback.execute(task);
                        }
                        completeCallback.execute(null);
                    }
                });
    }

}
