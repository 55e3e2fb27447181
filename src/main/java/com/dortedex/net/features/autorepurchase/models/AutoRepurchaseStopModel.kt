/*
 * Parcelable request body with serviceId serialized as service_id and soccd under its own name.
 * Both default to null.
 */
package com.dortedex.net.features.autorepurchase.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AutoRepurchaseStopModel(@SerializedName("service_id") var serviceId: String? = null, var soccd: String? = null) : Parcelable
