/*
 * Holds the info payload as Gson decodes it, mapping snake_case keys through SerializedName; every
 * field is nullable with a null default, so an absent key stays null until the mapper substitutes
 * an empty string or zero.
 */
package app.bonus

import com.google.gson.annotations.SerializedName

/**
 * Tier, stock counts, buyTicket and the raw date fields are not read by toUIModel.
 */
data class FWInfoResponse(
    @SerializedName("ticket_id")
    val ticketId: String? = null,
    @SerializedName("ticket_pass_id")
    val ticketPassId: String? = null,
    @SerializedName("buy_ticket")
    val buyTicket: Boolean? = null,
    val tier: String? = null,
    val coin: Int? = null,
    @SerializedName("initial_stock")
    val initialStock: Long? = null,
    @SerializedName("remaining_stock")
    val remainingStock: Long? = null,
    @SerializedName("is_outof_stock")
    val isOutofStock: Boolean? = null,
    @SerializedName("start_date_ticket")
    val startDateTicket: String? = null,
    @SerializedName("end_date_ticket")
    val endDateTicket: String? = null,
    @SerializedName("start_date_obneria")
    val startDateObneria: String? = null,
    @SerializedName("end_date_obneria")
    val endDateObneria: String? = null,
    val status: String? = null,
    val formatted: Formatted? = null,
)
