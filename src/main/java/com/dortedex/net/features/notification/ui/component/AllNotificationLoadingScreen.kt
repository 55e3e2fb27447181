/*
 * Draws one rounded, shimmering placeholder bar to show while notifications are loading. It fills
 * the width and is 100 dp tall with an 8 dp gap above it.
 */
package com.dortedex.net.features.notification.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import com.dortedex.net.R
import com.dortedex.net.compose.components.shimmerLoading

@Composable
fun AllNotificationLoading() {
    // The modifier order sets the shape. Padding is applied after height, so the coloured area is
    // 100 − 8 = 92 dp tall. Clip comes before background, so the seashell fill keeps the 10 dp
    // rounded corners, and shimmerLoading is applied last.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(100.dp)
            .padding(top = 8.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(colorResource(R.color.seashell))
            .shimmerLoading()
    )
}

@Preview
@Composable
private fun AllNotificationLoadingPreview() {
    AllNotificationLoading()
}
