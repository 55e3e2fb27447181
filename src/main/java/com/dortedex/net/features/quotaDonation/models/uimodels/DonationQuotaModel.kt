/*
 * Parcelable record of one quota donation, linking donatee and product names to a total and a
 * service id, all kept as strings.
 */
package com.dortedex.net.features.quotaDonation.models.uimodels

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DonationQuotaModel(
    val id: String,
    val donateeName : String,
    val productName :String,
    val donationTotal : String,
    val serviceId : String
): Parcelable
