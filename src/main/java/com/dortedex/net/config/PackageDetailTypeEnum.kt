/*
 * Associates each package detail category with its display label text.
 */
package com.dortedex.net.config

enum class PackageDetailTypeEnum(val id: String) {
    CALL_SMS("Telepon dan SMS"),
    BOOSTER("Boostr"),
    ROAMING("Roaming"),
    DONATE("Donasi"),
    ACTIVE_TIME("Masa Aktif Kartu")
}
