/*
 * Lists the settings menu entries, each pairing a string key with a drawable resource for its
 * icon.
 */
package com.dortedex.net.features.setting.enums

import androidx.annotation.DrawableRes
import com.dortedex.net.R

enum class SettingEnum(
    val menuKey: String,
    @DrawableRes val icon : Int,
) {
    HISTORY("history", R.drawable.ic_history),
    VOUCHER("voucher", R.drawable.ic_voucher),
    AUTO_REPURCHASE("auto_repurchase", R.drawable.ic_autorepurchase),
    TOKENIZATION("tokenization", R.drawable.ic_tokenization),
    LOCK_UNLOCK("lock_unlock",R.drawable.ic_lockandunlock),
    SIM_CARD_SERVICE("sim_card_service",R.drawable.ic_simcardservice),
    BRAND_PORTA("brand_porta", R.drawable.ic_brandporta),
    SIM_CARD_REACTIVATION("sim_card_reactivation", R.drawable.ic_ussd),
    HELP("help", R.drawable.ic_help),
    FAQ("faq", R.drawable.ic_faq),
    ABOUT("about", R.drawable.ic_about),
    /**
     * KEAMANAN reuses the LOCK_UNLOCK icon, and EMPTY does too.
     */
    KEAMANAN("keamanan", R.drawable.ic_lockandunlock),
    /**
     * CLOUD_STORAGE, SNK and PRIVACY_POLICY all use ic_info, so the icon alone does not identify
     * an entry.
     */
    CLOUD_STORAGE("cloud_storage", R.drawable.ic_info),
    SIM_REPLACEMENT("sim_replacement", R.drawable.ic_sim_export),
    SNK("snk", R.drawable.ic_info),
    LOGOUT("logout", R.drawable.ic_logout),
    /**
     * The key differs from the constant name, so look entries up by menuKey, not by name.
     */
    PRIVACY_POLICY("privacy_and_policy", R.drawable.ic_info),
    EMPTY("", R.drawable.ic_lockandunlock)
}
