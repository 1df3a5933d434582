package com.cyrarix.sdk.monitors.file.lister;

import android.os.Build;

import app.file.lookup.CachingFileLister;
import app.file.lookup.PlainFileLister;
import app.file.lookup.PosixAttributesDecorator;

public class FileListerFactory {

    public static FileLister createLister(SizeProvider sizeProvider) {
        // Before API 26 java.nio.file is unavailable, so the legacy lister is used instead.
        if (Build.VERSION.SDK_INT < 26) {
            return new CachingFileLister(new PlainFileLister(sizeProvider));
        } else {
            return new PosixAttributesDecorator(new PlainFileLister(sizeProvider));
        }
    }

}
