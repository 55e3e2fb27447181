package model

/** A quick menu entry as the quick menu screens store it (JSON in the preferences). */
data class QuickMenu(val title: String = "")
