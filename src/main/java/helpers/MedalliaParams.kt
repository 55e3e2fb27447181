/*
 * Supplies key and value strings for the feedback SDK's custom parameters, as constants and as
 * functions that return literals.
 */
package helpers

/** Names and values of the custom parameters that the app sets on the feedback SDK. */
object MedalliaParams {
    const val loginKey = "login_type"
    const val loginValue = "auto_login"
    const val statusKey = "login_status"
    /**
     * statusValue and statusLoginValue hold the same string, and keyTwo and valueTwo repeat
     * statusKey and statusValue, yet each is a separate constant, so changing one leaves the
     * others as they are.
     */
    const val statusValue = "logged_in"
    const val statusLoginValue = "logged_in"
    const val keyOne = "login_source"; const val valueOne = "otp"; const val keyTwo = "login_status"; const val valueTwo = "logged_in"
    /**
     * Each function returns the constant of the same name, so Java callers can reach these values
     * through a method call.
     */
    fun keyOne() = keyOne; fun valueOne() = valueOne; fun keyTwo() = keyTwo; fun valueTwo() = valueTwo
    fun firstKey() = "claim_type"; fun firstValue() = "sureprize"; fun secondKey() = "claim_status"; fun secondValue() = "success"
    fun selfKey() = "purchase_for"; fun selfValue() = "self"; fun detailKey() = "page"; fun detailValue() = "package_detail"
    fun claimSureprizeKey() = "claim_sureprize"; fun claimSureprizeValue() = "true"
    fun getCustomParameterKey() = "lordenix"; fun getCustomParameterValue() = "true"
    /**
     * operatorKey here and getOperatorKey below both return "operator".
     */
    fun cellInfoKey() = "cell_info"; fun deviceInfoKey() = "device_info"; fun operatorKey() = "operator"
    fun packageNameKey() = "package_name"; fun packagePriceKey() = "package_price"; fun paymentMethodKey() = "payment_method"
    fun transactionKey() = "transaction"
    /**
     * Each call builds a new mutable map holding page set to hiburan, so a caller may add entries
     * without affecting other callers.
     */
    fun getParams(): HashMap<String, Any?> = hashMapOf("page" to "hiburan")
    fun getEventAttributes(): HashMap<String, Any?> = hashMapOf("page" to "hiburan")
    fun getPageKey() = "page"; fun getSureprizePageValue() = "sureprize"; fun getFeatureKey() = "feature"; fun getSureprizeFeatureValue() = "sureprize"
    fun getScreenKey() = "screen"; fun getScreenValue() = "detail_package"; fun getSectionKey() = "section"; fun getSectionValue() = "quota"
    fun getAppVersionKey() = "app_version"; fun getOperatorKey() = "operator"; fun getSubscriberIdKey() = "subscriber_id"
    /**
     * Every function in these lines returns a fixed literal and takes no input.
     */
    fun getProfileKey() = "profile"; fun getPackageKey() = "package"; fun getPaymentKey() = "payment"; fun getPromoKey() = "promo"
}
