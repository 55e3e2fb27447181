/*
 * Immutable Gson-mapped add-on request bucket; annotated properties read snake_case JSON keys.
 */
package app.byop

import com.google.gson.annotations.SerializedName

/**
 * All seven properties are non-null and have no defaults, so Kotlin callers must pass each one.
 */
data class ByopAddOnRequestBucket(
    @SerializedName("is_mccm")
    val isMccm: Boolean,
    val name: String,
    @SerializedName("mccm_name")
    val mccmName: String,
    @SerializedName("product_id")
    val productId: String,
    val type: String,
    val volume: String,
    @SerializedName("volume_unit")
    val volumeUnit: String
)
