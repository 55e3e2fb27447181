package app.notification.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ui.components.shimmerLoading

@Composable
fun AllNotificationLoading() {
    // Height is set before the top padding, so the 8 gap comes out of the 100 and the
    // shimmered box is 92 tall. The background is clipped to a 10 rounded-corner shape.
    Box(
        modifier = Modifier.fillMaxWidth().height(100.dp).padding(top = 8.dp)
            .clip(RoundedCornerShape(10.dp)).background(colorResource(2131099846)).shimmerLoading(),
    )
}

@Preview
@Composable
private fun AllNotificationLoadingPreview() {
    AllNotificationLoading()
}
