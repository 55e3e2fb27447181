/*
 * Holds one transfer option parsed by Gson, each property read from the JSON key in its
 * annotation; Serializable lets it travel in a Bundle.
 */
package com.dortedex.net.ui.ixlaTro.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DataTransfer(
    @SerializedName("desc") val desc: String,
    @SerializedName("exp") val exp: String,
    @SerializedName("fee") val fee: String,
    @SerializedName("Jml_transfer") val jmlTransfer: String,
    @SerializedName("status") val status: Boolean,
    @SerializedName("value") val value: String,
    @SerializedName("fee_byte") val feeByte: String,
): Serializable
