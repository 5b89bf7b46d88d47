package com.dordato.ss;

public final class BuildConfig {
    public static final boolean DEBUG;
    static {
        DEBUG = false;
    }
}
