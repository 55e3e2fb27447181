/*
 * Draws a repeating diagonal shimmer band behind an element as a loading effect. One infinite
 * animation moves a float offset, and a remembered draw lambda reads that offset on each frame to
 * paint a three-stop gradient over the element. Because the modifier is built with composed, each
 * element using it gets its own animation state.
 */
package com.dortedex.net.compose.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.colorResource
import com.dortedex.net.R

@Composable
fun Modifier.shimmerLoading(
    durationMillis:Int = 1000,
    gradientWidth:Float = 200f,
    translateDistance:Float = 500f,
    alpha1:Float = 0.1f,
    alpha2:Float = 0.3f,
    alpha3:Float = 0.1f,
    color : Color = colorResource(id = R.color.secondaryColor)): Modifier = composed {
    // With the defaults the offset climbs linearly from 0 to 500 over 1000 ms, then jumps back to
    // 0 rather than reversing.
    val translate = rememberInfiniteTransition(label="").animateFloat(
        initialValue = 0f,
        targetValue = translateDistance,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ), label = ""
    )
    // The key is the State object, not its value, so the same lambda is kept across frames and
    // only a changed parameter builds a new one.
    val draw = remember(color, alpha1, alpha2, alpha3, translate, gradientWidth) {
        // Diagonal gradient band shifted by the animated offset, read at draw time
        { scope: DrawScope ->
            val brush = Brush.linearGradient(
                colors = listOf(
                    color.copy(alpha = alpha1),
                    color.copy(alpha = alpha2),
                    color.copy(alpha = alpha3)
                ),
                start = Offset(translate.value, translate.value),
                end = Offset(translate.value + gradientWidth, translate.value + gradientWidth)
            )
            // drawRect with no size fills the whole drawing area. At offset 250 with width 200 the
            // band spans (250,250) to (450,450), and beyond it the default clamp tiling repeats
            // the edge alphas.
            scope.drawRect(brush = brush)
        }
    }
    // drawBehind paints before the element's own content, so the shimmer sits underneath it.
    this.drawBehind(draw)
}
