package models

/** A piece of text and the hex colour (e.g. "#3D2360") it is drawn in. */
data class ColoredText(val text: String, val textColor: String)
