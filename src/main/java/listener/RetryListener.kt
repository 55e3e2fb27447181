package listener

/** Told when the user asks to try again, e.g. from the no-internet dialog. */
interface RetryListener {
    fun onRetry()
}
