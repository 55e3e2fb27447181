/*
 * Request body for user validation; Gson writes productId under the key product_id, while
 * denominationId and fields keep their own names.
 */
package app.request2

import com.google.gson.annotations.SerializedName

data class UserValidationRequest(
    @SerializedName("product_id")
    val productId: String,

    @SerializedName("denominationId")
    val denominationId: String,

    val fields: List<UserValidationFields>
)
