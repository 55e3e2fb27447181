/*
 * Gson-bound reactivation-check payload; numberStatus is read from the key status_msisdn, while
 * title and description keep their own names.
 */
package app.number

import com.google.gson.annotations.SerializedName

data class ReactivationCheckNumberResponse(
        @SerializedName("status_msisdn")
        val numberStatus: String? = null,
        val title: String? = null,
        val description: String? = null

)
