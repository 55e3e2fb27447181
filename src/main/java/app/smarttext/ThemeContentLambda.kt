package app.smarttext

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * Theme content: applies the material theme with the dark or light palette around [content].
 */
internal class ThemeContentLambda(
    private val darkTheme: Boolean,
    private val content: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() {
        // darkTheme picks darkColorPalette or lightColorPalette; content is passed through
        // unchanged.
        MaterialTheme(
            colors = if (darkTheme) darkColorPalette else lightColorPalette,
            content = content
        )
    }
}
