package models

/** Reply to stopping the automatic repurchase of a package. */
data class RemoveAutoRepurchaseResponse(
    val message: String? = null
)
