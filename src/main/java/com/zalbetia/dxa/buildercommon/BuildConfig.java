package com.zalbetia.dxa.buildercommon;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "androidProd";
    public static final String FLAVOR_dxa_environment = "prod";
    public static final String FLAVOR_dxa_platform = "android";
    public static final String LIBRARY_PACKAGE_NAME = "com.zalbetia.dxa.buildercommon";
    public static final String PORTAL_URL = "https://portal.decibel.com/";
}
