/*
 * Holds one voucher entry of the list parsed with Gson, which fills the fields by name, so each
 * name has to match its JSON key.
 */
package com.dortedex.net.ui.homePage.voucherku.models

import model.WordingAndIcon

data class ResponseVoucherkuModels(
    val label: String,
    val wording_and_icon : WordingAndIcon,
    val icon: String,
    val request_date: String,
    val couponNumber : String,
    val expiryDate : String,
    val id : Int,
    val identifierNo : String,
    val status : String,
    val type : String,
    val usageScope : String,
    val is_new: String
)
