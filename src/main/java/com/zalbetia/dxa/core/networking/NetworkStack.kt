/*
 * Sorts the active network into a ConnectivityType by looking at its transport capabilities.
 */
package com.zalbetia.dxa.core.networking

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.zalbetia.dxa.common.enums.ConnectivityType

/** Tells which kind of network the device is on now. */
class NetworkStack {
    fun getConnectionType(context: Context): ConnectivityType {
        // A missing connectivity service, no active network or no capabilities for it all yield
        // NONE rather than an error.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return ConnectivityType.NONE
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return ConnectivityType.NONE
        return when {
            // Ethernet counts as WIFI. A network with several transports is classed by the first
            // match in this order, so wifi wins over cellular.
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> ConnectivityType.WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectivityType.MOBILE
            else -> ConnectivityType.NONE
        }
    }
}
