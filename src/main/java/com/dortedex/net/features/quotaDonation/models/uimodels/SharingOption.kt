/*
 * Parcelable quota-sharing choice, keyed by service id, with a flag that marks whether it is
 * eligible.
 */
package com.dortedex.net.features.quotaDonation.models.uimodels

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SharingOption(
    val serviceId: String,
    val quotaShareOption: String,
    val isEligible : Boolean
): Parcelable
