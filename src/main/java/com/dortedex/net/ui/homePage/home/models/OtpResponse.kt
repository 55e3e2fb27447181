/*
 * OTP result holding a token, display texts, a can-login flag, expiry, countdown and a formatted
 * variant; every field is nullable but has a non-null default.
 */
package com.dortedex.net.ui.homePage.home.models

import app.dynamic.OtpResponseFormatted
import com.google.gson.annotations.SerializedName

data class OtpResponse(
    val token: String? = "",
    val icon: String? = "",
    val title: String? = "",
    val description: String? = "",
    val type: String? = "",

    @SerializedName("can_login")
    val canLogin: Boolean? = false,

    val expired: Long? = 0L,
    val countdown: Long? = 0L,

    val formatted: OtpResponseFormatted? = OtpResponseFormatted()
) {
    /**
     * Known raw strings for the type field; value holds the exact string to match.
     */
    enum class Type(val value: String) {
        TRIAL("trial"),
        MIGRATED_FROM_AXIS_TO_XL("migrated_from_axis_to_xl")
    }

}
