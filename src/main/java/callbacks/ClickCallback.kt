package callbacks

/** A tap on a view that offers one action. */
fun interface ClickCallback {
    fun onClick()
}
