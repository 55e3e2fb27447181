package com.dortedex.net.ui.historyNew.models

import historyitem.PaymentMethodItem
import historyitem.TransactionTypeItem

/** The transaction history response; field names follow the response keys. */
data class ResponseHistoryNewModel(
    val history_data: List<HistoryData>? = null,
    val metode_pembayaran: List<PaymentMethodItem> = emptyList(),
    val jenis_transaksi: List<TransactionTypeItem> = emptyList()
)
