package com.landanex.talcik.passecure.lite;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
