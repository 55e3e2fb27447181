package app.smarttext

import androidx.compose.material.MaterialThemeKt
import androidx.compose.runtime.d_2
import androidx.compose.runtime.g_2

/**
 * Theme content: applies the material theme with the dark or light palette around [content].
 */
internal class ThemeContentLambda(
    private val darkTheme: Boolean,
    private val content: Function2<d_2, Int, Unit>
) : Function2<d_2, Int, Unit> {
    override fun invoke(composer: d_2, changed: Int) {
        // The body runs unless the low two bits of changed equal 2 and composer.b() returns true;
        // in that case composer.n() runs instead.
        if ((changed and 3) != 2 || !composer.b()) {
            // The Y and X calls are both guarded by g_2.P(), so they stay paired around the theme
            // call.
            if (g_2.P()) {
                g_2.Y(
                    1855747695,
                    changed,
                    -1,
                    "com.dortedex.net.compose.theme.AxisnetTheme.<anonymous> (AxisnetTheme.kt:20)"
                )
            }
            // darkTheme picks darkColorPalette or lightColorPalette; content is passed through
            // unchanged.
            MaterialThemeKt.a(
                if (darkTheme) darkColorPalette else lightColorPalette,
                null,
                null,
                content,
                composer,
                0,
                6
            )

            if (g_2.P()) {
                g_2.X()
            }
        } else {
            composer.n()
        }
    }
}
