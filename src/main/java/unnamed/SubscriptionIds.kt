package unnamed

/** Product ids of the premium subscriptions sold in Play (one month, six months, one year). */
object SubscriptionIds {
    val skus: List<String> = listOf(
        "memowidget_premium_1month_general",
        "memowidget_premium_6month_general",
        "memowidget_premium_1year_general",
    )
}
