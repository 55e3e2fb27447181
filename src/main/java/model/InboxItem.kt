package model

/** One inbox message as the inbox list returns it; isChecked is the list's own selection mark. */
data class InboxItem(
    val mailboxId: String? = null,
    val readFlag: String? = null,
    val notificationType: String? = null,
    var isChecked: Boolean = false
)
