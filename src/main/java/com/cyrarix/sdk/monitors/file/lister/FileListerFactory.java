package com.cyrarix.sdk.monitors.file.lister;

import android.os.Build;

import session.state.sdk.monitors.file.lister.BaseFileLister;
import session.state.sdk.monitors.file.lister.LegacyFileLister;
import session.state.sdk.monitors.file.lister.NioFileLister;

public class FileListerFactory {

    public static FileLister createLister(SizeProvider sizeProvider) {
        // Before API 26 java.nio.file is unavailable, so the legacy lister is used instead.
        if (Build.VERSION.SDK_INT < 26) {
            return new LegacyFileLister(new BaseFileLister(sizeProvider));
        } else {
            return new NioFileLister(new BaseFileLister(sizeProvider));
        }
    }

}
