package unnamed

/**
 * How the memo editor was opened, which decides how it closes: by the launcher configuring a newly
 * placed widget, by a tap on a widget on the home screen, or from the app's own screens (a memo of
 * the app, or of a widget, edited inside the app).
 */
enum class ConfigureEntryPoint {
    WIDGET_HOST_CONFIGURE,
    WIDGET_HOME_EDIT,
    APP_WIDGET_PIN_EDIT
}
