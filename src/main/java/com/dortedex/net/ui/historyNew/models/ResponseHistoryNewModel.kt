package com.dortedex.net.ui.historyNew.models

/** The transaction history response; field names follow the response keys. */
data class ResponseHistoryNewModel(
    val history_data: List<HistoryData>? = null
)
