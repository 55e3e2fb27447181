package entertainment

/** An entertainment entry in its display order. */
data class EntertainmentItem(val position: Int)
