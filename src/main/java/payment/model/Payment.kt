/*
 * Describes one payment option read by Gson. Every property is nullable and defaults to null,
 * except the two repurchase flags, which default to false.
 */
package payment.model

import com.google.gson.annotations.SerializedName

data class Payment(
        val desc: String? = null,
        val endpoint: String? = null,
        val icon: String? = null,
        val name: String? = null,
        val informations: List<String>? = null,
        val balance: Int? = null,
        val code: String? = null,
        @SerializedName("min_amount")
        val minAmount: Int? = null,
        @SerializedName("has_fee")
        val hasFee: Boolean? = null,
        @SerializedName("endpoint_v2")
        val endpointV2: String? = null,
        @SerializedName("is_repurchase")
        val isRepurchase: Boolean? = false,
        @SerializedName("is_repurchase_activate")
        val isRepurchaseActivate: Boolean? = false
)
