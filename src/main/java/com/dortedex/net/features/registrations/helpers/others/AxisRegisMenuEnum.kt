/*
 * Lists the registration menu entries, each pairing a menu key with the drawable shown as its
 * icon.
 */
package com.dortedex.net.features.registrations.helpers.others

import com.dortedex.net.R

enum class AxisRegisMenuEnum(
    val key: String,
    val res: Int
) {
    BUY_SIM_CARD("buy_sim_card", R.drawable.ic_sim_export),
    CARD_REGISTRATION("card_registration", R.drawable.ic_sim_notes),
    CHECK_STATUS_ORDER("check_status", R.drawable.ic_sim_information_square),
    CARD_SIM_SERVICE("card_sim_service", R.drawable.exclamation_triangle),
    REACTIVATION_CARD("reactivation_card", R.drawable.ic_icsim_no_message),
    DELETE_ACCOUNT("delete_account", R.drawable.couple_negative),
    OTHER("", R.drawable.exclamation_triangle);

    companion object Companion {
        private val DEFAULT_RES = OTHER.res
    }

    /**
     * Falls back to OTHER's drawable when the key is empty. Only OTHER has an empty key, so every
     * entry's icon equals its own res.
     */
    val icon: Int
        get() = if (key.isEmpty()) defaultRes else res

    private val defaultRes: Int
        get() = DEFAULT_RES

}
