package event

/** What the notification screen asks of its view model. */
sealed class NotificationEvent {
    object Initialize : NotificationEvent()

    object Retry : NotificationEvent()
}
