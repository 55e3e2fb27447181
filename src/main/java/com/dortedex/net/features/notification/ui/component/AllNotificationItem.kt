/*
 * Renders one notification as a full-width block: the date, then the title, then the description,
 * then a divider. Only the item's date, title and desc are read. Every item has 16 dp of padding
 * on the sides and top and no bottom padding, so the divider's 12 dp top gap is the only space
 * before the next item when items are stacked.
 */
package com.dortedex.net.features.notification.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dortedex.net.R
import theme.appTypography
import model.NotificationItem

@Composable
fun AllNotificationItem(data: NotificationItem) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Date and description share the same body style. The colour resources are what set them
        // apart.
        Text(
            text = data.date,
            modifier = Modifier
                .fillMaxWidth(),
            style = MaterialTheme.appTypography.body.regular,
            color = colorResource(R.color.white_smoke)
        )
        // The 4 dp top padding here and on the description keeps the three texts close together.
        // The 16 dp top padding belongs to the whole column.
        Text(
            text = data.title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
            style = MaterialTheme.appTypography.title.regular,
            color = colorResource(R.color.black)
        )
        Text(
            text = data.desc,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
            style = MaterialTheme.appTypography.body.regular,
            color = colorResource(R.color.nero)
        )
        // The modifier order matters. Padding comes before height, so the divider takes 13 dp in
        // total: a 12 dp gap and then a 1 dp line. Background comes after padding, so the alto
        // colour is painted only behind that 1 dp line and not over the gap.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp)
                .height(1.dp)
                .background(colorResource(R.color.alto))
        )
    }
}

/**
 * The sample item is built with positional arguments. If the NotificationItem constructor
 * parameters are reordered, the strings will move to other fields without any error.
 */
@Preview
@Composable
private fun AllNotificationItemPreview() {
    AllNotificationItem(
        data = NotificationItem(
            "Ini Title",
            "Ini Desc",
            "Ini Date"
        )
    )
}
