package models

/** One point of a terms page. */
data class TncItemUIModel(val title: String, val description: String)
