/*
 * Dark palette that ThemeContentLambda picks when darkTheme is true; unset colors keep darkColors
 * defaults.
 */
package app.smarttext

import androidx.compose.material.darkColors
import androidx.compose.ui.graphics.Color

internal val darkColorPalette = darkColors(
    primary = Color(0xFFBB86FC),
    onPrimary = Color(0xFF121212),
    secondary = Color(0xFF121212),
    onSecondary = Color(0xFFFFFFFF)
)
