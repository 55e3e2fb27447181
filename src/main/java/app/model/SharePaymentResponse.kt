/*
 * Gson model for share-payment display, reading is_showing and payment_name; isShowing defaults to
 * false.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class SharePaymentResponse(

    @SerializedName("is_showing")
    val isShowing: Boolean = false,

    val url: String? = null,

    val icon: String? = null,

    @SerializedName("payment_name")
    val paymentName: String? = null
)
