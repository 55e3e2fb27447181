/*
 * Pairs two menu keys with drawable icon resource ids; key is the string form of the entry.
 */
package com.dortedex.net.features.home.enums

import com.dortedex.net.R

enum class GraceMenuEnum(val key: String, val icon: Int) {
    MASA_AKTIF("masa_aktif", R.drawable.ic_menu_masa_aktif),
    PULSA_DARURAT("pulsa_darurat", R.drawable.ic_menu_pulsa_darurat),
}
