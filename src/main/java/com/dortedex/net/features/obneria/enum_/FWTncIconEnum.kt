/*
 * Links each icon name key for terms-and-conditions lines to a drawable resource, so a name string
 * can be turned into an icon.
 */
package com.dortedex.net.features.obneria.enum_

import com.dortedex.net.R

enum class FWTncIconEnum(
    val iconName: String,
    val icon: Int
) {
    TNC_TICKET_COIN(
        iconName = "tnc_ticket_coin",
        icon = R.drawable.ic_obneria_tnc_coin
    ),
    TNC_TICKET_AVAILABLE(
        iconName = "tnc_ticket_available",
        icon = R.drawable.ic_obneria_tnc_green
    ),
    TNC_TICKET_WARNING(
        iconName = "tnc_ticket_warning",
        icon = R.drawable.ic_obneria_tnc_warning
    ),
}
