package com.example.volley;

public final class R$style {
    /**
     * Resource identifiers for the base and app themes, looked up at runtime.
     */
    public static final int AppBaseTheme = 2131230874;
    public static final int AppTheme = 2131230875;
}
