/*
 * Models one section of a Gson-parsed response, holding its display attributes and a list of Data
 * items.
 */
package com.dortedex.net.ui.homePage.axisSantai.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Defaults let Kotlin callers omit any argument; data is nullable, and positionView and
 * titleContent stay mutable after parsing.
 */
data class ResponseAxisSantai(
    @SerializedName("bg_collor") val bgCollor: String = "",
    val data: List<Data>? = emptyList(),
    val desc: String = "",
    val icon: String = "",
    @SerializedName("id_entertaiment") val idEntertaiment: Int = 0,
    @SerializedName("is_active") val isActive: Boolean = false,
    @SerializedName("no_urut") val noUrut: Int = 0,
    val title: String = "",
    val type: String = "",
    var positionView: Int = 0,
    @SerializedName("title_content") var titleContent: String = ""
) : Serializable {
}
