/*
 * Loads native-lib on construction and exposes its top-up balance package URL through
 * PackageBalanceApi, unchanged.
 */
package com.dortedex.net.nativelib.api.packagebalance

import com.dortedex.net.nativelib.api.packagebalance.PackageBalanceApi

class PackageBalanceApiImpl: PackageBalanceApi {

    init {
        System.loadLibrary("native-lib")
    }

    private external fun getTopUpBalancePackageApi(): String

    override fun getTopUpBalancePackageUrl(): String {
        return getTopUpBalancePackageApi()
    }
}
