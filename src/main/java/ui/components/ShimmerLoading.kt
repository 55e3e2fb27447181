/*
 * Adds a shimmer to any modifier chain by painting a moving diagonal gradient behind the content.
 * An infinite transition sweeps one offset from 0 to translationDistance and restarts. On each
 * frame, the draw block rebuilds the gradient at that offset and fills the bounds with it.
 */
package ui.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource

/** Terapkan efek shimmer saat loading */
@Composable
fun Modifier.shimmerLoading(
    durationMillis: Int = 1000,
    brushWidth: Float = 200f,
    translationDistance: Float = 500f,
    startAlpha: Float = 0.1f,
    middleAlpha: Float = 0.3f,
    endAlpha: Float = 0.1f,
    baseColor: Color = colorResource(2131099871),
): Modifier = composed {
    // Because this runs inside composed, each element using the modifier gets its own transition,
    // remembered across recompositions.
    val transition = rememberInfiniteTransition(label = "")
    // With the defaults, the offset moves linearly from 0 to 500 over 1000ms (0.5px per ms), then
    // jumps back to 0 because the mode is Restart rather than Reverse.
    val translateAnim by transition.animateFloat(
        initialValue = 0f,
        targetValue = translationDistance,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = durationMillis, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = ""
    )
    // The gradient runs diagonally from (t,t) to (t+brushWidth, t+brushWidth). At t=300 with the
    // defaults, that is (300,300) to (500,500). Outside that band the end colours are clamped, so
    // the rest of the rect shows the start or end alpha.
    drawBehind {
        // Kita gambar background yang bergeser gradient-nya (efek gelombang)
        val brush = Brush.linearGradient(
            colors = listOf(
                baseColor.copy(alpha = startAlpha),
                baseColor.copy(alpha = middleAlpha),
                baseColor.copy(alpha = endAlpha)
            ),
            start = Offset(translateAnim, translateAnim),
            end = Offset(translateAnim + brushWidth, translateAnim + brushWidth)
        )
        // Fills the whole draw area under the content, so opaque content drawn on top hides the
        // shimmer.
        drawRect(brush)
    }
}
