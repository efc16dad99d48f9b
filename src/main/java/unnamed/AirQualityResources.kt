package unnamed

/**
 * The fine-dust index tables (res/raw): ranges of the PM10 and PM2.5 readings with the level,
 * title and colour each range is shown with.
 */
object AirQualityResources {
    @JvmStatic
    val pm10IndexTable: Int
        get() = R.raw.pm10_index_table

    @JvmStatic
    val pm25IndexTable: Int
        get() = R.raw.pm25_index_table
}
