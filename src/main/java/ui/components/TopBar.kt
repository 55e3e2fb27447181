/*
 * Draws a full-width header with a centred, upper-cased title, an optional clickable icon at the
 * start edge and an optional clickable pill at the end edge. All three children sit in one Box and
 * are placed only by alignment. Callers pass drawable ids for the icons and a colour resource id
 * for the title, and taps are reported through the two callbacks, which do nothing by default.
 */
package ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import theme.appTypography

import java.util.Locale

/**
 * Passing null for leadingIcon or trailingIcon leaves that element out entirely. Because subtitle
 * defaults to an empty string, the pill reads INFO unless a non-empty subtitle is given.
 */
@Composable
fun TopBar(
    modifier: Modifier = Modifier,
    title: String,
    leadingIcon: Int? = null,
    trailingIcon: Int? = null,
    contentColor: Int,
    onTrailingClick: () -> Unit = { },
    subtitle: String? = "",
    onLeadingClick: () -> Unit = { },
) {
    Box(modifier = modifier.fillMaxWidth()) {
        if (leadingIcon != null) {
            Image(
                painter = painterResource(leadingIcon),
                contentDescription = "",
                modifier = Modifier.align(Alignment.CenterStart).clickable { onLeadingClick() },
            )
        }
        // Locale.ROOT makes the upper-casing ignore the device locale, so the same title always
        // gives the same letters.
        Text(
            text = title.uppercase(Locale.ROOT),
            modifier = Modifier.align(Alignment.Center),
            color = colorResource(contentColor),
            textAlign = TextAlign.Center,
            style = MaterialTheme.appTypography.headline.bold,
        )
        if (trailingIcon != null) {
            // Clickable is applied first, so the whole pill, padding included, is the touch
            // target. Border and background share CircleShape so they follow the same rounded
            // outline, and the 12 by 6 dp padding then insets the content.
            Surface(
                modifier = Modifier
                    .clickable { onTrailingClick() }
                    .border(1.dp, colorResource(2131101154), CircleShape)
                    .background(colorResource(2131101159), CircleShape)
                    .padding(horizontal = 12.dp, vertical = 6.dp)
                    .align(Alignment.CenterEnd),
                elevation = 0.dp,
            ) {
                // The Row paints its own background colour over the area inside the Surface's
                // padding.
                Row(
                    modifier = Modifier.align(Alignment.CenterEnd).background(colorResource(2131099778)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        painter = painterResource(trailingIcon),
                        contentDescription = "Info",
                        modifier = Modifier.size(16.dp),
                    )
                    // Falls back to "INFO" when the subtitle is empty
                    val infoText = subtitle?.uppercase(Locale.ROOT)?.takeIf { it.length > 0 }
                        ?: "Info".uppercase(Locale.ROOT)
                    // A null subtitle also reaches the fallback, because the safe calls yield null
                    // before the elvis operator.
                    Text(
                        text = infoText,
                        modifier = Modifier.padding(start = 6.dp),
                        color = colorResource(2131101198),
                        style = MaterialTheme.appTypography.label.medium,
                    )
                }
            }
        }
    }
}
