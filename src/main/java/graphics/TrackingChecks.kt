package graphics

/** Precondition failures of layer dependency tracking. */
object TrackingChecks {
    fun preconditionFailed(message: String): Nothing = throw IllegalStateException(message)
}
