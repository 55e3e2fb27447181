/*
 * Holds one offer's attributes as Gson reads them from JSON, with each property bound to an
 * upper-case key through its annotation. Amounts, prices, counts and periods stay raw strings, so
 * callers must parse them; only the validity flag is a Boolean.
 */
package app.offer

import com.google.gson.annotations.SerializedName

/**
 * "OFFER_TYPE" and "OfferType" bind to separate properties, so either spelling is kept. Every
 * parameter has a default, so a no-argument constructor exists and keys missing from the JSON stay
 * null.
 */
data class OfferAttribute(
    @SerializedName("ACTIVE_PERIOD")
    val activePeriod: String? = null,
    @SerializedName("AMOUNT_0")
    val amount0: String? = null,
    @SerializedName("BENEFIT_COST")
    val benefitCost: String? = null,
    @SerializedName("BENEFIT_LIST_PRICE")
    val benefitListPrice: String? = null,
    @SerializedName("BENEFIT_NAME")
    val benefitName: String? = null,
    @SerializedName("BENEFIT_PRICE")
    val benefitPrice: String? = null,
    @SerializedName("BENEFIT_PRICE_ATTR_NAME")
    val benefitPriceAttrName: String? = null,
    @SerializedName("BENEFIT_TYPE_NAME")
    val benefitTypeName: String? = null,
    @SerializedName("CD_MAIN_ID")
    val cdMainId: String? = null,
    @SerializedName("MIN_BALANCE_0")
    val minBalance0: String? = null,
    @SerializedName("OFFER_DISCOUNT")
    val offerDiscount: String? = null,
    @SerializedName("OFFER_NAME")
    val offerName: String? = null,
    @SerializedName("OFFER_TYPE")
    val offerType: String? = null,
    @SerializedName("OfferType")
    val offerTypeAlt: String? = null,
    @SerializedName("SERVICE_ID")
    val serviceId: String? = null,
    @SerializedName("SUBSCRIBER_MSISDN_ATTR_NAME")
    val subscriberMsisdnAttrName: String? = null,
    @SerializedName("SUBSCRIPTION_TYPE")
    val subscriptionType: String? = null,
    @SerializedName("TIER_COUNT")
    val tierCount: String? = null,
    @SerializedName("VALID_AO")
    val validAo: Boolean? = null,
    @SerializedName("VOLUME")
    val volume: String? = null
)
