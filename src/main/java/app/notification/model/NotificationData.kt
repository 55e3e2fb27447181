package app.notification.model

/** One inbox notification as the back end sends it. */
data class NotificationData(
    val title: String? = null,
    val desc: String? = null,
    val date: String? = null,
    val mailboxId: String? = null,
    val notificationType: String? = null
)
