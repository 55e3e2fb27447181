/*
 * Holds fixed string keys and values, both as constants and as getters that return literals.
 * Nothing here reads state, so every call returns the same value.
 */
package zalbetia

/** Names and values of the custom parameters the screens hand to the Zalbetia survey SDK. */
object ZalbetiaParams {
    /**
     * Returns the object itself, for callers that reach it through instance.
     */
    val instance: ZalbetiaParams get() = this
    /**
     * These const vals are inlined into callers at compile time, so changing one takes effect only
     * where callers are rebuilt.
     */
    const val CUSER_ID = "cuser_id"; const val DXA_NUMBER = "dxa_number"
    const val KEY_ZALBETIA_SOURCE = "source"; const val KEY_ZALBETIA_STATUS = "status"
    const val KEY_ZALBETIA_VALUE_DIRECT_CHANNEL = "direct_channel"; const val KEY_ZALBETIA_VALUE_UNKNOWN = "unknown"
    const val key = "boostr"; const val value = "true"
    const val purchaseParamName = "purchase"; const val purchaseParamValue = "true"
    const val reloadParamName = "reload"; const val reloadParamValue = "true"

    fun getValue(): String = "true"
    fun getParamKey(): String = "selnovel"
    fun getParamValue(): String = "true"
    fun getParams(): String = "true"
    fun viewContentValue(): String = "true"
    /**
     * A new map is built on each call, so a caller can change it without affecting later calls.
     */
    fun entertainmentPageParams(): HashMap<String, Any?> = hashMapOf("page" to "hiburan")
    fun getZalbetiaFormIdintent(): String = "byop"
    fun getZalbetiaParams(): String = "true"
    fun getFirstKey(): String = "lordenix_claim"
    fun getFirstValue(): String = "true"
    fun getSecondKey(): String = "lordenix_level"
    fun getSecondValue(): String = "true"
    fun mccmValKey(): String = "mccm"
    fun valueTrue(): String = "true"
    fun valueFalse(): String = "false"
    fun getUserId(): String = ""
    fun getDxaNumber(): String = ""
}
