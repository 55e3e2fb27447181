package event

/** What the notification screen asks of its view model. */
sealed class NotificationEvent {
    object Initialize : NotificationEvent()

    object Retry : NotificationEvent()

    /** A row tapped: its detail is asked for (which marks it read). */
    data class Open(val item: model.NotificationItem) : NotificationEvent()
}
