/*
 * Supplies fixed event, screen and parameter-key strings through two constants and a set of
 * parameterless functions; two of those functions return values read from AxisnetFcmConstans and
 * Consta rather than literals.
 */
package com.dortedex.net.helper

/** Event and screen names of the error, lock, Aigo-check and Sureprize events logged to Firebase. */
object FirebaseConstants {
    /**
     * Only these two are const vals; the rest are functions, so callers must invoke them and
     * cannot use them where a compile-time constant is required.
     */
    const val UT_ERROR = "ut_error"; const val UT_ERROR_UPDATE_PROFILE = "ut_error_update_profile"
    fun screenName(): String = "profile"
    /**
     * Delegates to AxisnetFcmConstans, so its value changes with that constant.
     */
    fun getErrorEventName(): String = AxisnetFcmConstans.EVENT_SCREEN_ERROR
    fun getErrorScreenName(): String = "error"
    fun getInquiryEventName(): String = "inquiry"
    fun lockEvent(): String = "lock_unlock"; fun lockPage(): String = "lock_unlock_page"; fun lockStatusEvent(): String = "lock_status"
    fun lockStatusPage(): String = "lock_status_page"; fun msisdnKey(): String = "msisdn"
    fun pendingMelderenFlagKey(): String = "pending_melderen_flag"; fun pendingMelderenIndexKey(): String = "pending_melderen_index"
    fun productIdKey(): String = "product_id"; fun productNameKey(): String = "product_name"
    fun checkAigoSerialEvent(): String = "check_aigo_serial"; fun checkAigoSerialScreen(): String = "check_aigo_serial_page"
    fun checkAigoPinEvent(): String = "check_aigo_pin"; fun checkAigoPinScreen(): String = "check_aigo_pin_page"
    fun getSureprizeEventName(): String = Consta.getSureprizeEventName()
}
