/*
 * Maps each ticket state to the look of a two-step progress display: an icon, a date background
 * and a text color for each step, plus the bar drawable between them. The status strings
 * "available", "waiting" and "empty" also appear in FWStatusEnum, which adds "live" and "unknown"
 * entries that have no counterpart here.
 */
package com.dortedex.net.features.obneria.enum_

import com.dortedex.net.R

enum class FWProgressEnum(
        val status: String,
        val firstIcon: Int,
        val firstDateBackground: String,
        val firstTextColor: String,
        val progressBar: Int,
        val secondIcon: Int,
        val secondDateBackground: String,
        val secondTextColor: String
) {
    /**
     * First step is shown active and second passive, so the second step takes the text color that
     * TICKET_SOLD_OUT uses for every color field.
     */
    TICKET_AVAILABLE(
            status = "available",
            firstIcon = R.drawable.ic_obneria_progress_first_active,
            firstDateBackground = "#FF33AA",
            firstTextColor = "#6E2C91",
            progressBar = R.drawable.ic_obneria_progress_bar,
            secondIcon = R.drawable.ic_obneria_progress_second_passive,
            secondDateBackground = "#FF33AA",
            secondTextColor = "#999999"
    ),
    WAITING_AFTER_BUY_TICKET(
            status = "waiting",
            firstIcon = R.drawable.ic_obneria_progress_first_waiting,
            firstDateBackground = "#A2AE1E",
            firstTextColor = "#999999",
            progressBar = R.drawable.ic_obneria_progress_bar,
            secondIcon = R.drawable.ic_obneria_progress_second_active,
            secondDateBackground = "#FF33AA",
            secondTextColor = "#6E2C91"
    ),
    /**
     * This is the only entry that uses the threshold bar drawable.
     */
    TICKET_SOLD_OUT(
            status = "empty",
            firstIcon = R.drawable.ic_obneria_progress_first_empty,
            firstDateBackground = "#999999",
            firstTextColor = "#999999",
            progressBar = R.drawable.ic_obneria_progress_bar_treshold,
            secondIcon = R.drawable.ic_obneria_progress_second_passive,
            secondDateBackground = "#999999",
            secondTextColor = "#999999"
    )
}
