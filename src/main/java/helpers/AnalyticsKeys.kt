/*
 * Returns fixed analytics key strings, some as constants and the rest through functions that
 * return the same literal on each call.
 */
package helpers

/** Event and attribute names of the analytics calls. */
object AnalyticsKeys {
    /**
     * These are compile-time constants, inlined into callers, unlike the function keys below.
     */
    const val EVENT_NAME = "event_name"; const val LOGOUT_STATUS = "logout_status"; const val USER_NUMBER = "user_number"
    fun eventSupersureprizeTier(): String = "supersureprize_tier"
    fun getBonusNameKey(): String = "bonus_name"; fun getBonusDescKey(): String = "bonus_desc"
    fun getPackageTypeKey(): String = "package_type"; fun getPocKey(): String = "poc"
    fun getRegistrationStatusKey(): String = "registration_status"; fun giftKey(): String = "is_gift"
    /**
     * Status, tier name and user tier are three distinct keys, so callers must pick one by
     * meaning.
     */
    fun keyStatus(): String = "status"; fun keyTierName(): String = "tier_name"; fun keyUserTier(): String = "user_tier"
    fun lockStatus(): String = "lock_status"
}
