package app.order

/** One receipt row: its name and one or more values. */
data class OrderAttribute(
    val name: String? = null,
    val value: List<String>? = null
)
