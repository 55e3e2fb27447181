/*
 * Parcelable request body. Gson serializes serviceId as service_id, and it defaults to null.
 */
package com.dortedex.net.features.autorepurchase.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AutoRepurchaseRequestModel(@SerializedName("service_id") var serviceId: String? = null) : Parcelable
