package state

/** Whether the screen that waits for a payment's result is up. */
object ScreenState {
    var active = false

    fun setFlag(value: Boolean) {
        active = value
    }
}
