package com.example.volley;

public final class R {

    public static final class string {
        /**
         * Resource identifier used to look up the app name string.
         */
        public static final int app_name = 2131165199;
    }

    public static final class style {
        /**
         * Resource identifiers for the base and app themes, looked up at runtime.
         */
        public static final int AppBaseTheme = 2131230874;
        public static final int AppTheme = 2131230875;
    }
}
