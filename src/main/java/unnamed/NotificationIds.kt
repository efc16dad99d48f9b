package unnamed

/** Ids of the app's own notifications. */
object NotificationIds {
    /** The notification the lock-screen service starts in the foreground with. */
    @JvmStatic fun defaultNotificationId(): Int = NotificationChannelIds.notificationId()
}
