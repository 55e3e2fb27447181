package app.smarttext

import androidx.compose.ui.text.font.i_2
import androidx.compose.ui.text.font.q_2
import fonts.FontFamilies
import material.ThemeObject
import runtime.LocalValue
import runtime.Locals

/**
 * The title uses q_2.f.a(), while body and caption both use q_2.f.d() with different ids.
 */
internal val titleFontFamily: androidx.compose.ui.text.font.f_2 =
    FontFamilies.fromFont(
        i_2.b(
            2131296261,
            q_2.f.a()
        )
    )

internal val bodyFontFamily: androidx.compose.ui.text.font.f_2 =
    FontFamilies.fromFont(
        i_2.b(
            2131296260,
            q_2.f.d()
        )
    )

internal val captionFontFamily: androidx.compose.ui.text.font.f_2 =
    FontFamilies.fromFont(
        i_2.b(
            2131296256,
            q_2.f.d()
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
fun ThemeObject.style(composer: androidx.compose.runtime.d_2, changed: Int): AppTypography {
    if (androidx.compose.runtime.g_2.P()) {
        androidx.compose.runtime.g_2.Y(
            -1961263269,
            changed,
            -1,
            "com.dortedex.net.compose.theme.<get-style> (Typography.kt:257)"
        )
    }

    // This read sits between the Y and X calls, which both run only when g_2.P() is true.
    val style = composer.k(styleCache)

    if (androidx.compose.runtime.g_2.P()) {
        androidx.compose.runtime.g_2.X()
    }

    return style
}
