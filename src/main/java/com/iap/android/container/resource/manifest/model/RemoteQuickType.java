package com.iap.android.container.resource.manifest.model;

/** Which resource types (main documents, web assets) still use the cache; NONE when none do. */
public enum RemoteQuickType {
    NONE, ALL, HTML, WEB_ASSETS
}
