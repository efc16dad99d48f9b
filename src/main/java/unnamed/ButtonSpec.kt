package unnamed

/** ButtonV2 names the style StyleConverter.createWidgetStyle builds ButtonSpec. */
typealias ButtonSpec = ButtonStyleItem
