package com.iap.android.container.resource.proxy

/** Marks the interfaces a host may register with ResourceProxyManager. */
interface ResourceProxy
