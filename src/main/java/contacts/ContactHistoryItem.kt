package contacts

/** A number picked from the contacts for a top-up, kept in the reload history. */
data class ContactHistoryItem(
    val number: String = "",
    val name: String = ""
)
