package app.smarttext

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import fonts.FontFamilies
import material.ThemeObject
import runtime.LocalValue
import runtime.Locals

/**
 * The title uses FontWeight.Bold, while body and caption both use FontWeight.Normal with different ids.
 */
internal val titleFontFamily: FontFamily =
    FontFamilies.fromFont(
        Font(
            2131296261,
            FontWeight.Bold
        )
    )

internal val bodyFontFamily: FontFamily =
    FontFamilies.fromFont(
        Font(
            2131296260,
            FontWeight.Normal
        )
    )

internal val captionFontFamily: FontFamily =
    FontFamilies.fromFont(
        Font(
            2131296256,
            FontWeight.Normal
        )
    )

/**
 * The default is a fresh AppTypography() built by createDefaultStyle.
 */
val styleCache: LocalValue<AppTypography> = Locals.create { createDefaultStyle() }

private fun createDefaultStyle(): AppTypography = AppTypography()

/**
 * Reads the typography provided through [styleCache] from the current composition.
 */
val ThemeObject.style: AppTypography
    @Composable
    get() = styleCache.current
