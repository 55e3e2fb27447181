package historyitem

/** A transaction type the history can be filtered by, as the spinner shows it. */
data class TransactionTypeItem(val value: String = "", val description: String? = null)
