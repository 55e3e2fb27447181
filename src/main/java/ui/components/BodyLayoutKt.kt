/*
 * Wraps a Material Scaffold with a white background. It passes optional top and bottom bars and
 * forwards the Scaffold's inner padding to content, so callers can keep their content clear of the
 * bars.
 */
package ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun BodyLayout(
    modifier: Modifier = Modifier,
    topBar: @Composable (() -> Unit)? = null,
    bottomBar: @Composable (() -> Unit)? = null,
    content: @Composable (PaddingValues) -> Unit
) {
    Scaffold(
        modifier = modifier,
        topBar = { topBar?.invoke() },
        backgroundColor = Color.White,
        content = { padding ->
            content(padding)
        },
        bottomBar = { bottomBar?.invoke() }
    )
}
