/*
 * Gson model of one level offer entry: Boost's fields plus device, product and wording fields.
 */
package app.offer

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor. A missing LEVEL key
 * therefore leaves level as "1", while other missing keys stay null.
 */
data class Level(

	@field:SerializedName("CLAIMABLE")
	val claimable: Boolean? = null,

	@field:SerializedName("IMEI")
	val imei: String? = null,

	@field:SerializedName("IS_MCCM")
	val isMccm: Boolean? = null,

	@field:SerializedName("LEVEL")
	val level: String? = "1",

	@field:SerializedName("OFFER_ATTRIBUTE")
	val offerAttribute: OfferAttribute? = null,

	@field:SerializedName("PRODUCT_SERVICE_ID")
	val productServiceId: String? = null,

	@field:SerializedName("product_id")
	val productId: String? = null,

	@field:SerializedName("SERVICE_ID")
	val serviceId: Int? = null,

	val desc: String? = null,
	val id: Int? = null,
	val type: String? = null,
	val wordingSurprise: String? = null
)
