/*
 * Immutable checkout item record; Serializable so it can be passed whole through Java
 * serialization, nullable color array included.
 */
package com.dortedex.net.ui.homePage.buyPackage.singleCheckOut.models

import java.io.Serializable

data class Cart(
    val exp: String,
    val name: String,
    val price: Int,
    val price_disc: Int,
    val service_id: String,
    val service_type: String,
    val volume: String,
    val color: Array<String>?,
    val offer_id: String,
    val desc: String
) : Serializable
