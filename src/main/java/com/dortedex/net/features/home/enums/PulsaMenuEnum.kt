package com.dortedex.net.features.home.enums

import com.dortedex.net.R

/**
 * Pairs three pulsa menu keys with drawable ids; two of the keys, with their icons, also appear in
 * GraceMenuEnum.
 */
enum class PulsaMenuEnum(val key: String, val icon: Int) {
    TRANSFER_PULSA("transfer_pulsa", R.drawable.ic_menu_tf_pulsa),
    PULSA_DARURAT("pulsa_darurat", R.drawable.ic_menu_pulsa_darurat),
    MASA_AKTIF("masa_aktif", R.drawable.ic_menu_masa_aktif),
}
