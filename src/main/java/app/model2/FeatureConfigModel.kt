/*
 * Holds on/off feature flags read from JSON with Gson; each flag is a nullable Boolean, so callers
 * must handle null as well as false.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor: a missing key stays
 * false, but an explicit JSON null gives null. Properties without SerializedName are matched by
 * their own name.
 */
data class FeatureConfigModel(
    @SerializedName("aigo_interpose")
    val aigoInterpose: Boolean? = false,
    @SerializedName("quota_interpose")
    val quotaInterpose: Boolean? = false,
    @SerializedName("home_super_sureprise")
    val homeSuperSurprise: Boolean? = false,
    val talnovik: Boolean? = false,
    val register: Boolean? = false,
    @SerializedName("mystery_box")
    val mysteryBox: Boolean? = false,
    @SerializedName("digital_voucher")
    val digitalVoucher: Boolean? = false,
    @SerializedName("registration_liveness")
    val isRegistrationLivenessActive: Boolean? = false,
    @SerializedName("reactivation_active")
    val reaktivasiActive: Boolean? = false
)
