/*
 * Parcelable mystery box product record; every field defaults to null, so an omitted value just
 * stays null.
 */
package com.dortedex.net.features.mysteryBox.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Product(
    val id: String? = null,
    val name: String? = null,
    val kuota: String? = null,
    val isPaid: Boolean? = null,
    val isMccm: Boolean? = null,
    val location: String? = null,
    val type: String? = null,
) : Parcelable
