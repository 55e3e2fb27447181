/*
 * Holds inquiry data in which every field is nullable and has a default.
 */
package payment.model

/**
 * Can be built with no arguments: empty strings, false, zero and null.
 */
data class GetInquiryResponse(
    val msisdn: String? = "",
    val sendTo: String? = "",
    val isGift: Boolean? = false,
    val adminFee: Int? = 0,
    val product: ProductPayMethod? = null,
    val formatted: FormattedHeader? = null,
    val translated: TranslatedHeader? = null
)
