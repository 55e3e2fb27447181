/*
 * Holds inquiry data with every field non-null and required, so each must be supplied.
 */
package payment.model

data class GetInquiryUIModel(
    val msisdn: String,
    val sendTo: String,
    val isGift: Boolean,
    val adminFee: Int,
    val product: ProductPayMethodModel,
    val formatted: FormattedHeaderModel,
    val translated: TranslatedHeaderModel
)
