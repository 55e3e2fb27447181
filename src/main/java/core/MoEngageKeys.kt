/*
 * Keeps the fixed names used when sending events and attributes to MoEngage and when matching
 * inbox actions read back from it. Properties and functions both return plain literals, so any
 * caller comparing or sending a key gets the same text each time; changing a value changes what is
 * sent or matched everywhere at once.
 */
package core

/** Event, attribute and inbox-action names sent to and read from MoEngage. */
object MoEngageKeys {
    /**
     * These are compile-time constants, inlined into every caller, so a changed value only reaches
     * code that is recompiled. DESCRIPTION_HEADER and HEADER_DESCRIPTION are two different keys
     * with different values; swapping them sends the wrong attribute.
     */
    const val DATE_UNREG = "date_unreg"; const val DESCRIPTION_HEADER = "description_header"
    const val EVENT_HIBURAN = "event_hiburan"; const val EVENT_TOGGLE_ON = "event_toggle_on"; const val GAME_TOKEN = "game_token"
    const val GAME_TOKEN_ORDER = "game_token_order"; const val HEADER_DESCRIPTION = "header_description"
    const val HEADER_LAYOUT_TITLE = "header_layout_title"; const val PAKET_NONTON = "paket_nonton"
    const val PAKET_NONTON_ORDER = "paket_nonton_order"; const val PAKET_PREMIUM = "paket_premium"
    const val PAKET_PREMIUM_ORDER = "paket_premium_order"; const val SESSION_ID = "session_id"
    const val TOGGLE_ACTIVE = "toggle_active"; const val USER_ATTRIBUTE = "user_attribute"
    /**
     * Inbox-action and attribute names exposed as functions; each returns the same literal on
     * every call, and the action names are single lowercase words or snake_case words.
     */
    fun aigoUserEvent(): String = "aigo_user_event"; fun getActionAutoActivation(): String = "auto_activation"
    fun getActionByop(): String = "byop"; fun getActionCheckAigo(): String = "check_aigo"; fun getActionComic(): String = "comic"
    fun getActionDetailPackage(): String = "detail_package"; fun getActionEntertainment(): String = "entertainment"
    fun getActionGame(): String = "game"; fun getActionHelp(): String = "help"; fun getActionHistory(): String = "history"
    fun getActionHome(): String = "home"; fun getActionHomeBonus(): String = "home_bonus"
    fun getActionHomeQuiz(): String = "home_quiz"; fun getActionHomeReward(): String = "home_reward"
    fun getActionHomeVoucher(): String = "home_voucher"; fun getActionKaraoke(): String = "karaoke"
    fun getActionMovie(): String = "movie"; fun getActionMusic(): String = "music"; fun getActionMyAxis(): String = "my_axis"
    fun getActionNotification(): String = "notification"; fun getActionPlay(): String = "play"
    fun getActionPodcast(): String = "podcast"; fun getActionProfile(): String = "profile"; fun getActionRadio(): String = "radio"
    fun getActionRedeemAigo(): String = "redeem_aigo"; fun getActionReload(): String = "reload"
    /**
     * getActionSureprizeRaffle and the getSureprize functions below form one family of keys; they
     * share a prefix but each returns its own distinct string.
     */
    fun getActionSport(): String = "sport"; fun getActionSureprizeRaffle(): String = "sureprize_raffle"
    fun getActionVideo(): String = "video"; fun getActionZenvaVik(): String = "zenva_vik"; fun getEntryPoint(): String = "entry_point"
    fun getFromBottomMenu(): String = "from_bottom_menu"; fun getSureprizeEvent(): String = "sureprize_event"
    fun getSureprizeLevel(): String = "sureprize_level"; fun getSureprizeLevelAttribute(): String = "sureprize_level_attribute"
    fun getSureprizeOfferAttribute(): String = "sureprize_offer_attribute"; fun getSureprizeReady(): String = "sureprize_ready"
    fun getSureprizeRemaining(): String = "sureprize_remaining"; fun isAigoUserAttribute(): String = "is_aigo_user_attribute"
}
