/*
 * Renders a full-screen error state: a fixed-size image centred above an optional title,
 * description and action button, stacked in one column on a light grey background. The caller
 * supplies all the text and the image resource id. A blank string drops its row, so the same view
 * can also serve as an image-only placeholder. The view keeps no state and only forwards button
 * clicks to onClickButton.
 */
package ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import java.util.Locale

import theme.appTypography

/**
 * The caller's modifier sits at the start of the chain, ahead of the built-in fill, padding and
 * background. imageId must be a resource that painterResource can load.
 */
@Composable
fun CustomErrorView(
    modifier: Modifier = Modifier,
    imageId: Int,
    errorTitle: String,
    errorDesc: String,
    buttonText: String,
    onClickButton: () -> Unit
) {
    // Padding comes before background, so the grey fill is drawn inside a 16dp margin rather than
    // edge to edge. Center arrangement keeps the remaining rows vertically centred however many
    // are hidden.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(16.dp)
            .background(Color.LightGray),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image is always drawn at 128x128dp, whatever the blank checks below decide. Its
        // content description is a fixed literal and does not follow errorTitle.
        Image(
            painter = painterResource(imageId),
            contentDescription = "Error Image",
            modifier = Modifier
                .width(128.dp)
                .height(128.dp)
        )
        // Title, description and button are shown only when their text is not blank
        if (errorTitle.isNotBlank()) {
            Text(
                text = errorTitle,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp),
                color = colorResource(2131101152),
                textAlign = TextAlign.Center,
                style = MaterialTheme.appTypography.heading.medium
            )
        }
        if (errorDesc.isNotBlank()) {
            // The description has a smaller top gap (4dp) than the title (12dp), so it sits tight
            // under the title. If the title is blank, the gap from the image is still only 4dp.
            Text(
                text = errorDesc,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 4.dp, end = 16.dp),
                color = colorResource(2131101152),
                textAlign = TextAlign.Center,
                style = MaterialTheme.appTypography.body.regular
            )
        }
        if (buttonText.isNotBlank()) {
            // The button has a 24dp rounded shape and a resource background colour, and its click
            // goes straight to onClickButton.
            Button(
                onClick = onClickButton,
                modifier = Modifier
                    .padding(top = 12.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(2131099696)),
                shape = RoundedCornerShape(24.dp),
            ) {
                // Upper-casing with Locale.ROOT gives the same result on every device locale. For
                // example, "retry" always becomes "RETRY", with no language-specific casing rules.
                Text(
                    text = buttonText.uppercase(Locale.ROOT),
                    modifier = Modifier
                        .padding(4.dp),
                    color = colorResource(2131101181),
                    style = MaterialTheme.appTypography.label.bold
                )
            }
        }
    }
}
