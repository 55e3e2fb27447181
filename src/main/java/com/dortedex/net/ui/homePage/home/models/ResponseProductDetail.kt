/*
 * Serializable product entry whose icon, name, quota, remark and url are all required non-null
 * strings.
 */
package com.dortedex.net.ui.homePage.home.models

import java.io.Serializable

data class ResponseProductDetail(
    val icon: String,
    val name: String,
    val quota: String,
    val remark: String,
    val url: String
):Serializable
