/*
 * Declares font families from integer font resources for the text styles to use. It also exposes
 * an AppTypography through a composition local, which is read via the MaterialTheme.style
 * extension.
 */
package app.smarttext

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import app.typography.AppTypography

/**
 * The title uses FontWeight.Bold, while body and caption both use FontWeight.Normal with different ids.
 */
internal val titleFontFamily: FontFamily =
    FontFamily(
        Font(
            2131296261,
            FontWeight.Bold
        )
    )

internal val bodyFontFamily: FontFamily =
    FontFamily(
        Font(
            2131296260,
            FontWeight.Normal
        )
    )

/**
 * Same instance as titleFontFamily, so anything using it renders bold.
 */
internal val displayFontFamily: FontFamily = titleFontFamily

internal val captionFontFamily: FontFamily =
    FontFamily(
        Font(
            2131296256,
            FontWeight.Normal
        )
    )

/**
 * staticCompositionLocalOf does not track individual readers, so providing a new value recomposes
 * the whole provided subtree. The default lambda builds a fresh AppTypography only when no
 * provider is present above the caller.
 */
val styleCache: ProvidableCompositionLocal<AppTypography> = staticCompositionLocalOf { createDefaultStyle() }

private fun createDefaultStyle(): AppTypography = AppTypography()

/**
 * Reads the typography provided through [styleCache] from the current composition.
 */
val MaterialTheme.style: AppTypography
    @Composable
    get() = styleCache.current
