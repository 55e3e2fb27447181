/*
 * Immutable holder for two string lists, keluhan and saran, with a custom toString label.
 */
package app.inquiry.model

data class InquiryResponseModel(
    val keluhan: List<String>,
    val saran: List<String>
) {
    override fun toString(): String =
        "ResponseGetInquery(keluhan=$keluhan, saran=$saran)"
}
