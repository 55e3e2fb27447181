/*
 * Holds one toggle status record with nested banner and formatted-date objects; status defaults to
 * 0.
 */
package app.toggle2

data class ResponseToggleStatus(
    val id: String?,
    val msisdn: String?,
    val status: Int? = 0,
    val date_reg: String?,
    val date_unreg: String?,
    val toggle_banners: ToggleBanner?,
    val formatted: ToggleFormatted?
)
