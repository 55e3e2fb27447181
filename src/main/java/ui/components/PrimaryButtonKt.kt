/*
 * Draws a pill-shaped Material button that calls onAction on click and shows the title in upper
 * case, centred and padded.
 */
package ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import theme.appTypography

/**
 * modifier has no default, so callers must pass one; uppercase() uses the invariant locale, so the
 * label does not change with device language.
 */
@Composable
fun PrimaryButton(
    title: String,
    onAction: () -> Unit,
    modifier: Modifier
) {
    // fillMaxWidth on the label lets textAlign centre it across the button; both colours come from
    // numeric resource ids that colorResource resolves.
    Button(
        onClick = { onAction() },
        modifier = modifier,
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(id = 2131099711)
        ),
        content = {
            Text(
                text = title.uppercase(),
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterVertically)
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                color = colorResource(id = 2131101181),
                textAlign = TextAlign.Center,
                style = MaterialTheme.appTypography.button.regular
            )
        }
    )
}
