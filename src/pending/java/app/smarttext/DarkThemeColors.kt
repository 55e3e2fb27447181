package app.smarttext

import graphics.ColorValues

/**
 * Dark palette: onPrimary and secondary share 0xFF121212, so onSecondary is white.
 */
internal object DarkThemeColors : ColorScheme(
    primary = ColorValues.fromArgb(0xFFBB86FC),
    onPrimary = ColorValues.fromArgb(0xFF121212),
    secondary = ColorValues.fromArgb(0xFF121212),
    onSecondary = ColorValues.fromArgb(0xFFFFFFFF)
)
