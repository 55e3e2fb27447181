package com.dortedex.net.ui.homePage.home

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient

/**
 * Returns the result of AdvertisingIdClient.getAdvertisingIdInfo unchanged for the given context.
 */
internal fun advertisingIdInfo(context: Context): AdvertisingIdClient.Info {
    return AdvertisingIdClient.getAdvertisingIdInfo(context)
}
