/*
 * Declares a single getter that returns the balance package top-up URL string.
 */
package com.dortedex.net.nativelib.api.packagebalance

interface PackageBalanceApi {
    fun getTopUpBalancePackageUrl(): String
}
