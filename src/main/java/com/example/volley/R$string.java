package com.example.volley;

public final class R$string {
    /**
     * Resource identifier used to look up the app name string.
     */
    public static final int app_name = 2131165199;
}
