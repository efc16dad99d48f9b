package unnamed;

/**
 * The three colour resource ids of a tag colour scheme (StyleConverter.createColorScheme): icon
 * tint, background tint and text colour.
 */
public record ColorSet(int iconColor, int backgroundColor, int textColor) {
}
