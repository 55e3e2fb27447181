package model

import app.notification.model.NotificationData

/** One inbox notification as the inbox screen shows it. */
data class NotificationItem(
    val title: String,
    val desc: String,
    val date: String
) {
    companion object {
        /** Missing entries are dropped and missing texts shown empty. */
        fun mapper(list: List<NotificationData?>?): List<NotificationItem> =
            list.orEmpty().filterNotNull().map { NotificationItem(it.title.orEmpty(), it.desc.orEmpty(), it.date.orEmpty()) }
    }
}
