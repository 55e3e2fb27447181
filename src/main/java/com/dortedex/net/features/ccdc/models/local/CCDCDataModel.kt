/*
 * Carries one card checkout's data as a Parcelable: every field is nullable and defaults to null,
 * so a caller fills only the package kind and extras that apply.
 */
package com.dortedex.net.features.ccdc.models.local

import android.os.Parcelable
import com.dortedex.net.features.payment.models.PackageDataModel
import com.dortedex.net.features.payment.models.buyRequest.CrossSellNewPost
import com.dortedex.net.ui.zenvaVik.models.request.ZenvaVikMultiPaymentRequest
import com.dortedex.net.ui.homePage.byop.models.request.ByopMultiPaymentRequest
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code, so each field type must itself be parcelable.
 */
@Parcelize
data class CCDCDataModel(
    val regPackage: PackageDataModel? = null,
    val gtPackage: ZenvaVikMultiPaymentRequest? = null,
    val byopPackage: ByopMultiPaymentRequest? = null,
    val crossSellNewPost: List<CrossSellNewPost>? = null,
    val totalPrice: String? = null,
    val url: String? = null
): Parcelable
