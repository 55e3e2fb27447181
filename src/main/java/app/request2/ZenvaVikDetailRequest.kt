/*
 * Request body that carries only a product identifier, which Gson writes under the key product_id.
 */
package app.request2

import com.google.gson.annotations.SerializedName

data class ZenvaVikDetailRequest(
    @SerializedName("product_id")
    val productId: String,
)
