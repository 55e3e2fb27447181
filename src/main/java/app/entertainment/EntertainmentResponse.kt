/*
 * Gson model of one entertainment entry; every field is nullable and defaults to null when absent.
 */
package app.entertainment

import com.google.gson.annotations.SerializedName

data class EntertainmentResponse(
    val id: String? = null,
    @SerializedName("group_id")
    val groupId: String? = null,
    @SerializedName("group_name")
    val groupName: String? = null,
    val category: String? = null,
    val image: String? = null
)
