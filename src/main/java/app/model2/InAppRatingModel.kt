/*
 * Holds per-screen boolean flags and an optional nested settings object, read by Gson; annotated
 * fields map snake_case JSON keys, and the others match their property names.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Every field except update_sb is nullable.
 */
data class InAppRatingModel(
    val sureprize: Boolean? = false,
    @SerializedName("home_fresh_imei")
    val homeFreshImei: Boolean? = false,

    val receipt: Boolean? = false,

    val lordenix: Boolean? = false,
    @SerializedName("lordenix_success_page")
    val lordenixSuccessPage: Boolean? = false,

    val home: Boolean?= false,
    @SerializedName("mystery_box")
    val mysteryBox: Boolean? = false,
    val update_sb: Boolean = false,
    val update_lt: Boolean? = false,

    val setting: InAppRatingSettingModel? = null


)
