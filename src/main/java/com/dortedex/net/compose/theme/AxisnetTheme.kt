/*
 * Wraps content in MaterialTheme with a dark or light palette, taken from the system setting
 * unless darkTheme is passed. It also provides an AppTypography through LocalAxiataTypographys, so
 * descendants can read it via MaterialTheme.style.
 */
package com.dortedex.net.compose.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.foundation.isSystemInDarkTheme
import app.typography.AppTypography

/**
 * Only four slots are set here; every other color keeps the darkColors defaults, and the light
 * palette works the same way with lightColors.
 */
private val darkColorPalette = darkColors(
    primary = ThemeColors.Dark.primary,
    background = ThemeColors.Dark.background,
    surface = ThemeColors.Dark.surface,
    onPrimary = ThemeColors.Dark.onPrimary
)

private val lightColorPalette = lightColors(
    primary = ThemeColors.Light.primary,
    background = ThemeColors.Light.background,
    surface = ThemeColors.Light.surface,
    onPrimary = ThemeColors.Light.onPrimary
)

@Composable
fun AxisnetTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable() () -> Unit,
) {
    val colors = if (darkTheme) darkColorPalette else lightColorPalette

    CompositionLocalProvider(
        LocalAxiataTypographys provides AppTypography(),
    ) {
        MaterialTheme(
            colors = colors,
            content = content,
        )
    }
}
