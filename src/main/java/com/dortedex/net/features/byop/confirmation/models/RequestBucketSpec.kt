/*
 * Parcelable bucket spec that Gson maps from snake_case JSON keys through SerializedName; every
 * field is nullable, and only mccmName defaults to null, so the others must be passed in.
 */
package com.dortedex.net.features.byop.confirmation.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

@Parcelize
data class RequestBucketSpec(
    @SerializedName("is_mccm")
    val isMccm: Boolean?,
    val volume: String?,
    @SerializedName("volume_unit")
    val volumeUnit: String?,
    @SerializedName("product_id")
    val productId: String?,
    val name: String?,
    @SerializedName("mccm_name")
    val mccmName: String? = null,
    val type: String?,
) : Parcelable
