package unnamed

/**
 * How the memo editor was opened, which decides how it closes: from the app's own screens, by the
 * launcher configuring a newly placed widget, by a tap on a widget on the home screen, or from the
 * app for a memo a widget shows.
 */
enum class ConfigureEntryPoint {
    APP,
    WIDGET_HOST_CONFIGURE,
    WIDGET_HOME_EDIT,
    APP_WIDGET_PIN_EDIT
}
