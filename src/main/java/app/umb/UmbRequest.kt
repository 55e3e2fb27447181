/*
 * Pairs a service type and service id, which Gson writes under snake_case keys.
 */
package app.umb

import com.google.gson.annotations.SerializedName

data class UmbRequest(
    @SerializedName("service_type")
    val serviceType: String,

    @SerializedName("service_id")
    val serviceId: String
)
