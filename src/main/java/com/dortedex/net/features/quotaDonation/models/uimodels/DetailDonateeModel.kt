/*
 * Parcelable donatee detail whose nested DonationProduct list is Parcelable too, so the whole
 * object tree can be bundled.
 */
package com.dortedex.net.features.quotaDonation.models.uimodels

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DetailDonateeModel(
    val name: String,
    val desc: String,
    val image : String,
    val productList : List<DonationProduct>
): Parcelable
