/*
 * Shows the empty state for the notification list: a 256 by 256 dp illustration stacked above an
 * upper-cased message, centred on a white screen. It fills all the space its parent gives it, so
 * the content stays centred in whatever area the caller provides.
 */
package com.dortedex.net.features.notification.ui.component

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
import com.dortedex.net.R
import theme.appTypography

@Composable
fun AllNotificationEmpty() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.ic_no_notification),
            contentDescription = "Icon No Notification",
            modifier = Modifier
                .width(256.dp)
                .height(256.dp)
        )
        // Kotlin's uppercase() ignores the device locale, so the string resource's casing is
        // converted the same way in every language.
        Text(
            text = stringResource(R.string.no_notification).uppercase(),
            style = MaterialTheme.appTypography.title.regular
        )
    }
}

/**
 * Lets the IDE render the empty state without running the app. It takes no arguments and touches
 * no other state.
 */
@Preview
@Composable
private fun AllNotificationEmptyPreview() {
    AllNotificationEmpty()
}
