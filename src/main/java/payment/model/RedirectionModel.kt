package payment.model

/** Where a note's action leads: a kind of target and its value, e.g. a URL or a TnC type. */
data class RedirectionModel(
    val key: String,
    val value: String
)
