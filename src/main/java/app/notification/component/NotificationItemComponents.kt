/*
 * Renders one notification row and offers a preview with sample data. Date, title and description
 * are stacked at full width with 16 dp padding on three sides, followed by a divider.
 */
package app.notification.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.notification.model.NotificationData
import app.smarttext.style

@Composable
fun AllNotificationItem(data: NotificationData) {
    val spacing = 16.dp
    Column(modifier = Modifier.fillMaxWidth().padding(start = spacing, top = spacing, end = spacing)) {
        // orEmpty turns a null field into an empty string, so the Text still lays out.
        Text(
            data.date.orEmpty(),
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(2131101156),
            style = MaterialTheme.style.body.body3,
        )
        // Applied only to the title and description, so the date sits flush at the top of the row.
        val textSpacing = 4.dp
        Text(
            data.title.orEmpty(),
            modifier = Modifier.fillMaxWidth().padding(top = textSpacing),
            color = colorResource(2131101255),
            style = MaterialTheme.style.headings.heading4,
        )
        Text(
            data.desc.orEmpty(),
            modifier = Modifier.fillMaxWidth().padding(top = textSpacing),
            color = colorResource(2131101152),
            style = MaterialTheme.style.body.body3,
        )
        // Height comes after the padding, so the coloured line is 1 dp tall below a 12 dp gap.
        Divider(
            modifier = Modifier.fillMaxWidth().padding(top = 12.dp).height(1.dp)
                .background(colorResource(2131099735)),
        )
    }
}

@Preview
@Composable
private fun AllNotificationItemPreview() {
    AllNotificationItem(NotificationData("Ini Title", "Ini Desc", "Ini Date"))
}
