/*
 * Holds one benefit record read from JSON, with its quota details kept as a list of DataBar
 * entries.
 */
package com.dortedex.net.ui.homePage.home.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * SerializedName maps the hyphenated JSON key onto rataRataHarian.
 */
data class BenefitData(
    val activeUntil: String,
    val dataBar: List<DataBar>,
    val estimasiHabis: String,
    val isActiveInmyxl: String,
    val isUnlimited: String,
    val parsing_condition: String,
    val parsing_id: Int,
    val paymentMethod: String,
    val percentSisaHari: String,
    @SerializedName("rata-rataHarian")
    val rataRataHarian: String,
    val regPackage: String,
    val sisaHari: String,
    val wordingInfoExpired: String
) : Serializable
