package payment.model

/**
 * Both fields are non-null, unlike the nullable ones in ZenvaVikValidResponse.
 */
data class ZenvaVikValidUIModel(
    val username: String,
    val validationToken: String
)
