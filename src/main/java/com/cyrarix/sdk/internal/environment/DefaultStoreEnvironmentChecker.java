package com.cyrarix.sdk.internal.environment;

import android.app.Application;

/**
 * An app installed by Google Play's installer counts as a store install.
 */
public final class DefaultStoreEnvironmentChecker implements StoreEnvironmentChecker {
    public final Application application;

    public DefaultStoreEnvironmentChecker(Application application) {
        this.application = application;
    }

    @Override
    public boolean isStoreEnvironment() {
        try {
            String installer = application.getPackageManager().getInstallerPackageName(application.getPackageName());
            return "com.android.vending".equals(installer) || "com.google.android.feedback".equals(installer);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
