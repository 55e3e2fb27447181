package com.dortedex.net.ui.historyNew.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One history entry; field names follow the response keys. */
@Parcelize
data class HistoryData(
    val date: String = "",
    val status: String = "",
    val jenis: String = "",
    val jenis_transaksi: String = "",
    val transaksi: String = "",
    val no_tujuan: String = "",
    val paket: String = "",
    val metode_pembayaran: String = "",
    val nominal: String = "",
    val voucher: String? = null,
    val sort: Long? = null,
    val service_id: String? = null,
    val date_raw: String = ""
) : Parcelable
