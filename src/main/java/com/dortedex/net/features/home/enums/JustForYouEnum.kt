/*
 * Maps each of three offer categories to its category type string and the product type codes
 * grouped under it.
 */
package com.dortedex.net.features.home.enums

enum class JustForYouEnum(val categoryType: String, val productsType: ArrayList<String>) {
    RECOMMENDATION("NBO_AXISNET", arrayListOf("mccm_nbo_axisnet", "mccm_nbo_axisnet_d")),
    SACHET("SACHET", arrayListOf("mccm_sachet", "mccm_sachet_d")),
    LIMITED_OFFER("limited_offer", arrayListOf("mass_lmt", "mccm_lmt", "LMT"))
}
