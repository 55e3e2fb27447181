package historyfilter

/** The history filter as last applied: the date range shown as "dd MMM yyyy" and the spinner positions. */
data class HistoryFilter(
    val fromDate: String? = null,
    val afterDate: String? = null,
    val transactionType: Int? = null,
    val paymentMethod: Int? = null
)
