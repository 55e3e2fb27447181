package app.smarttext

import graphics.ColorValues

/**
 * Light palette: secondary is white, so onSecondary is black to contrast with it.
 */
internal object LightThemeColors : ColorScheme(
    primary = ColorValues.fromArgb(0xFF6200EE),
    onPrimary = ColorValues.fromArgb(0xFFFFFFFF),
    secondary = ColorValues.fromArgb(0xFFFFFFFF),
    onSecondary = ColorValues.fromArgb(0xFF000000)
)
