/*
 * Parcelable product entry that groups the SharingOption choices offered under one product name.
 */
package com.dortedex.net.features.quotaDonation.models.uimodels

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DonationProduct(
    val name: String,
    val sharingOptionList : List<SharingOption>
): Parcelable
