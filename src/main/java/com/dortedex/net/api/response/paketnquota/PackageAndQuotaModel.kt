/*
 * Realm-stored summary of the active package: usage, remaining and total with their percentages,
 * remaining days and expiry, all kept as strings defaulting to empty, so callers parse any
 * numbers.
 */
package com.dortedex.net.api.response.paketnquota

import io.realm.RealmObject

open class PackageAndQuotaModel(
    var activePackage: String = "",
    var unlimited: String = "",
    var usage: String = "",
    var percentUsage: String = "",
    var remaining: String = "",
    var percentRemaining: String = "",
    var total: String = "",
    var activeUntil: String = "",
    var sisaHari: String = "",
    var percentSisaHari: String = "",
    var regPackage: String = "",
    var wordingInfoTotalQuota: String = ""
) : RealmObject()
