package com.iap.android.container.resource.manifest.model;

/** How a manifest asks for quick remote updates; NONE when it does not. */
public enum RemoteQuickType {
    NONE
}
