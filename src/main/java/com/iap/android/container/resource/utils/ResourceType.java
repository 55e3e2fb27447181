package com.iap.android.container.resource.utils;

/** What kind of web resource a URL names. */
public enum ResourceType {
    MAIN_DOC,
    WEB_ASSETS,
    MANIFEST,
    UNKNOWN
}
