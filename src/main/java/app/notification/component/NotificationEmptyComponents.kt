/*
 * Draws the empty notification state and offers a preview of it. A white full-screen column
 * centres an image above an upper-cased heading.
 */
package app.notification.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.smarttext.style

import java.util.Locale

@Composable
fun AllNotificationEmpty() {
    Column(
        modifier = Modifier.fillMaxSize().background(Color.White),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // One value sets both width and height, so the image stays square at 256 by 256 dp.
        val iconSize = 256f
        Image(
            painter = painterResource(2131231375),
            contentDescription = "Icon No Notification",
            modifier = Modifier.width(iconSize.dp).height(iconSize.dp),
        )
        // Locale.ROOT keeps the upper-casing free of the device language, so letters such as i do
        // not change by locale rules.
        val title = stringResource(2132019639).uppercase(Locale.ROOT)
        Text(title, style = MaterialTheme.style.headings.heading4)
    }
}

/**
 * Lets the tooling render the empty state with no arguments.
 */
@Preview
@Composable
private fun AllNotificationEmptyPreview() {
    AllNotificationEmpty()
}
