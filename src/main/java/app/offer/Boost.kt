/*
 * Gson model of one boost offer entry, with upper-case JSON keys mapped through SerializedName.
 */
package app.offer

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so keys absent from the JSON stay null.
 */
data class Boost(

	@field:SerializedName("CLAIMABLE")
	val claimable: Boolean? = null,

	@field:SerializedName("IS_MCCM")
	val isMccm: Boolean? = null,

	@field:SerializedName("OFFER_ATTRIBUTE")
	val offerAttribute: OfferAttribute? = null,

	@field:SerializedName("SERVICE_ID")
	val serviceId: Int? = null,

	@field:SerializedName("WORDING_CLAIM")
	val wordingClaim: String? = null,

	val desc: String? = null,
	val id: Int? = null,
	val type: String? = null
)
