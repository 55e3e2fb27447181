/*
 * Light palette that ThemeContentLambda picks when darkTheme is false; unset colors keep
 * lightColors defaults.
 */
package app.smarttext

import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color

internal val lightColorPalette = lightColors(
    primary = Color(0xFF6200EE),
    onPrimary = Color(0xFFFFFFFF),
    secondary = Color(0xFFFFFFFF),
    onSecondary = Color(0xFF000000)
)
