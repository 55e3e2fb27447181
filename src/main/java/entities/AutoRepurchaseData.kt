package entities

/** A package on automatic repurchase, as the list shows it. */
data class AutoRepurchaseData(
    val name: String,
    val serviceId: String,
    val soccd: String
)
