/*
 * One terms entry whose id and wording are required non-null strings.
 */
package payment.model

data class PackageTncWordingModel(
    val id: String,
    val wording: String
)
