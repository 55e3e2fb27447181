/*
 * Supplies fixed event, screen and category names, either as constants or from functions that
 * return the same literal on each call.
 */
package helpers

/** Event, screen and category names logged to Firebase Analytics. */
object FirebaseEvents {
    /**
     * Kotlin inlines these const values at compile time, so callers in other modules need
     * rebuilding after a change.
     */
    const val packageErrorEvent = "package_error"; const val stopPackageErrorEvent = "stop_package_error"
    const val stopPackageScreen = "stop_package"
    fun getErrorAction(): String = "error"; fun getErrorCategory(): String = "error"
    fun getEventAction(): String = "click"; fun getEventCategory(): String = "package"
    fun getEventPrefix(): String = "package"; fun getEventSuffix(): String = "sureprize"
    fun getEventBigBro(): String = "bigbro"; fun getEventBoy(): String = "boy"
    fun getQuotaSource(): String = "detail_package"; fun getSessionId(): String = ""
    fun getReloadBalanceEvent(): String = "reload_balance"
    fun getSuperSureprizeScreen(): String = "super_sureprize"; fun getUserInfoScreen(): String = "user_info"
    /**
     * Both of these event names begin with the super_sureprize screen value, followed by a suffix
     * for each event.
     */
    fun getSuperSureprizeGameResultEvent(): String = "super_sureprize_game_result"
    fun getSuperSureprizeTokenEvent(): String = "super_sureprize_token"
    fun getSuperSureprizeUserInfoEvent(): String = "super_sureprize_user_info"
}
