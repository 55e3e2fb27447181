package com.dortedex.net.helper

/** User attribute names sent to the analytics service. */
object AnalyticsAttributes {
    const val favoritePackageName = "favorite_package_name"
    const val favoritePackagePrice = "favorite_package_price"
    const val favoritePackageSaving = "favorite_package_saving"
}
