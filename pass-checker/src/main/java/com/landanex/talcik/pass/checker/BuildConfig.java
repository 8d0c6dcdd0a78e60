package com.landanex.talcik.pass.checker;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
