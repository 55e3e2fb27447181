/*
 * Gson model of the reply to a claim request, mostly using snake_case JSON keys.
 */
package app.offer

import com.google.gson.annotations.SerializedName

/**
 * serviceId is a String here, while Boost and Level read SERVICE_ID as Int.
 */
data class ClaimSureprizeResponse(

	val msisdn: String? = null,
	val type: String? = null,

	@field:SerializedName("offer_id")
	val offerId: String? = null,

	@field:SerializedName("service_id")
	val serviceId: String? = null,

	@field:SerializedName("can_refund")
	val canRefund: Boolean? = null,

	val status: String? = null,

	@field:SerializedName("wait_to_refund")
	val waitToRefund: Int? = null,

	@field:SerializedName("transaction_id")
	val transactionId: String? = null,
	@field:SerializedName("product_id")
	val productId: String? = null
)
