/*
 * Fixed set of mystery box states, each pairing a type string with an icon and the title, message
 * and button text shown for it.
 */
package com.dortedex.net.features.mysteryBox.enums

import androidx.annotation.DrawableRes
import com.dortedex.net.R

enum class MysteryBoxTier(
    val type: String,
    @DrawableRes val icon: Int,
    val title: String,
    val message: String,
    val button: String
) {
    /**
     * Only EMPTY has a title; the other tiers pass an empty one.
     */
    EMPTY("empty", R.drawable.ic_mystery_box_illustration, "Kamu belom punya mystery box", "Aktivasi paket atau redeem voucher AIGO dulu yuk supaya bisa dapetin bonus", "beli paket"),
    SMALL("small", R.drawable.ic_mystery_box_small, "", "Bonus berukuran kecil kamu siap dibuka!", "Buka box"),
    MEDIUM("medium", R.drawable.ic_mystery_box_medium, "", "Bonus berukuran medium siap dibuka!", "Buka box"),
    /**
     * The type string here is "large", not "big", so any match by type must use "large".
     */
    BIG("large", R.drawable.ic_mystery_box_large, "", "Bonus berukuran besar siap dibuka!", "Buka box")
}
