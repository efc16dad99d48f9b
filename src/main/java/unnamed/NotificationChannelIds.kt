package unnamed

/**
 * The lock-screen service's own notification: the channel it is posted in and its id. Memo
 * notifications use ids from their memo ids, so this id stays clear of them.
 */
object NotificationChannelIds {
    private const val LOCKSCREEN_CHANNEL_ID = "memowidget_lockscreen"
    private const val LOCKSCREEN_NOTIFICATION_ID = 2_000_000_001

    @JvmStatic fun channelId(): String = LOCKSCREEN_CHANNEL_ID

    @JvmStatic fun notificationId(): Int = LOCKSCREEN_NOTIFICATION_ID
}
