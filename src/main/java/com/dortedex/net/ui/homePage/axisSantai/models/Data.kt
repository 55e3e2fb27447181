/*
 * Describes one content entry parsed by Gson, Serializable so it can be passed between Android
 * screens.
 */
package com.dortedex.net.ui.homePage.axisSantai.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Annotated properties read snake_case JSON keys; the rest match their own names.
 */
data class Data(
    @SerializedName("content_name") val contentName: String,
    val desc: String,
    val img: String,
    @SerializedName("is_active") val isActive: Boolean,
    @SerializedName("no_urut") val noUrut: Int,
    val tanggal: String,
    @SerializedName("title_content") val tittleContent: String,
    val type: String,
    val url: String
):Serializable
