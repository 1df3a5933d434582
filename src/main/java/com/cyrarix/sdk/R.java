package com.cyrarix.sdk;

public final class R {
    public static final class layout {
        public static final int pemission_activity = 2131558615;
        public static final int pemss_activity = 2131558616;
    }

    public static final class raw {
        public static final int dictionary = 2131755008;
    }

    public static final class string {
        public static final int dpi_qualifier = 2131820915;
        public static final int screen_width_class = 2131821349;
        public static final int size_qualifier = 2131821371;
    }

    public static final class style {
        public static final int PermissionActivityTheme = 2131886335;
    }
}
