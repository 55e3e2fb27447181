/*
 * Gson-bound prefix-check payload; both fields are nullable, so a missing JSON key reads as null.
 */
package app.number

import com.google.gson.annotations.SerializedName

data class PrefixNumberResponse(
        @SerializedName("registeredStatus")
        val registeredStatus: String? = null,

        @SerializedName("isValidAxisNumber")
        val isValidAxisNumber: Boolean? = null
)
