/*
 * Holds two reusable Compose content lambdas. One shows the empty-state game screen inside an
 * AnimatedVisibility scope. The other draws a 20 dp clear icon tinted black at 60 percent opacity.
 */
package app.obbelix

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.dortedex.net.R
import com.dortedex.net.ui.zenvaVik.screen.EmptyStateGame

internal object ObbeLixComposables {
    /**
     * AnimatedVisibilityScope is the receiver, so this can be passed directly as the content of an
     * AnimatedVisibility call.
     */
    val animatedVisibilityContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        EmptyStateGame()
    }

    val iconContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Clear,
            contentDescription = "Clear",
            modifier = Modifier.size(20.dp),
            tint = colorResource(R.color.black).copy(alpha = 0.6F)
        )
    }
}
