package model

import app.notification.model.NotificationData

/** One inbox notification as the inbox screen shows it, with the mailbox id and type its detail call names. */
data class NotificationItem(
    val title: String,
    val desc: String,
    val date: String,
    val mailboxId: String = "",
    val type: String = ""
) {
    companion object {
        /** Missing entries are dropped and missing texts shown empty. */
        fun mapper(list: List<NotificationData?>?): List<NotificationItem> =
            list.orEmpty().filterNotNull().map {
                NotificationItem(it.title.orEmpty(), it.desc.orEmpty(), it.date.orEmpty(), it.mailboxId.orEmpty(), it.notificationType.orEmpty())
            }
    }
}
