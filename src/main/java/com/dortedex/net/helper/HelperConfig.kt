package com.dortedex.net.helper

/** Event and attribute names the tracking calls share. */
object HelperConfig {
    const val PRODUCT_ID = "product_id"
    const val productIdKey = "product_id"
    const val serviceIdKey = "service_id"
    const val loginPropertyKey = "login_type"
    fun appConfig(): String = "Redeem Lordenix"
    fun redeemSource(): String = "source"
}
