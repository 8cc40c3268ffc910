package com.braletra.android.advsearchfree;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
