package button

/** A button's label and what a tap does. */
data class ButtonConfig(val text: String, val action: () -> Unit)
