package models

/** A button label a data-binding layout shows. */
data class ButtonText(val text: String = "")
