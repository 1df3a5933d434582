// Stand-in for Firebase Dynamic Links' DynamicLink and its builders (a cloud service): a plain
// stand-in that lets the code run. The builders put each parameter into the query of the long
// link, under the parameter names of the long-link format.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class DynamicLink {

    public static final class Builder {
        private final Uri.Builder uri = new Uri.Builder().scheme("https").path("/");

        Builder() {
        }

        public Builder setLink(Uri link) {
            uri.appendQueryParameter("link", link.toString());
            return this;
        }

        public Builder setDynamicLinkDomain(String domain) {
            uri.authority(domain);
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters parameters) {
            return append(parameters.query);
        }

        public Builder setIosParameters(IosParameters parameters) {
            return append(parameters.query);
        }

        public Builder setSocialMetaTagParameters(SocialMetaTagParameters parameters) {
            return append(parameters.query);
        }

        public Builder setNavigationInfoParameters(NavigationInfoParameters parameters) {
            return append(parameters.query);
        }

        private Builder append(Uri query) {
            for (String name : query.getQueryParameterNames()) {
                uri.appendQueryParameter(name, query.getQueryParameter(name));
            }
            return this;
        }

        /**
         * Completes with the link in its long form: there is no shortening service here.
         */
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            final Uri link = uri.build();
            return Tasks.forResult(new ShortDynamicLink() {
                @Override
                public Uri getShortLink() {
                    return link;
                }
            });
        }
    }

    public static final class AndroidParameters {
        final Uri query;

        AndroidParameters(Uri query) {
            this.query = query;
        }

        public static final class Builder {
            private final Uri.Builder query = new Uri.Builder();

            public Builder(String packageName) {
                query.appendQueryParameter("apn", packageName);
            }

            public Builder setMinimumVersion(int version) {
                query.appendQueryParameter("amv", String.valueOf(version));
                return this;
            }

            public AndroidParameters build() {
                return new AndroidParameters(query.build());
            }
        }
    }

    public static final class IosParameters {
        final Uri query;

        IosParameters(Uri query) {
            this.query = query;
        }

        public static final class Builder {
            private final Uri.Builder query = new Uri.Builder();

            public Builder(String bundleId) {
                query.appendQueryParameter("ibi", bundleId);
            }

            public IosParameters build() {
                return new IosParameters(query.build());
            }
        }
    }

    public static final class SocialMetaTagParameters {
        final Uri query;

        SocialMetaTagParameters(Uri query) {
            this.query = query;
        }

        public static final class Builder {
            private final Uri.Builder query = new Uri.Builder();

            public Builder setTitle(String title) {
                query.appendQueryParameter("st", title);
                return this;
            }

            public Builder setDescription(String description) {
                query.appendQueryParameter("sd", description);
                return this;
            }

            public Builder setImageUrl(Uri imageUrl) {
                query.appendQueryParameter("si", imageUrl.toString());
                return this;
            }

            public SocialMetaTagParameters build() {
                return new SocialMetaTagParameters(query.build());
            }
        }
    }

    public static final class NavigationInfoParameters {
        final Uri query;

        NavigationInfoParameters(Uri query) {
            this.query = query;
        }

        public static final class Builder {
            private final Uri.Builder query = new Uri.Builder();

            public Builder setForcedRedirectEnabled(boolean enabled) {
                query.appendQueryParameter("efr", enabled ? "1" : "0");
                return this;
            }

            public NavigationInfoParameters build() {
                return new NavigationInfoParameters(query.build());
            }
        }
    }
}
