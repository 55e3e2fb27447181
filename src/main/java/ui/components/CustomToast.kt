/*
 * Draws a dismissible toast bar: a rounded, coloured box with a leading icon, the message and a
 * trailing close icon in one row. The type string is compared with ToastType.SUCCESS.type three
 * times, to pick the background colour, the text colour and the close-icon drawable. Any other
 * value, including an unknown string, gets the non-success set. The composable keeps no visibility
 * state, so hiding the toast after onDismiss is up to the caller.
 */
package ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.dortedex.net.compose.components.ToastType

import theme.appTypography

/**
 * type is a plain string, so the success styling needs exact equality with ToastType.SUCCESS.type.
 * imageId sets only the leading icon; the close icon is chosen inside.
 */
@Composable
fun CustomToast(
    modifier: Modifier = Modifier,
    message: String,
    type: String,
    imageId: Int,
    onDismiss: () -> Unit,
) {
    // The shape passed to background rounds the painted fill to 8dp corners, while the width still
    // fills the parent.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = if (type == ToastType.SUCCESS.type) colorResource(2131099696) else colorResource(
                    2131099708
                ),
                shape = RoundedCornerShape(8.dp)
            )
            .wrapContentSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The message's weight(1f) takes all leftover width, which keeps both 24dp icons at the
        // ends of the row.
        Row(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(imageId),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
            )
            // Long messages wrap inside the weighted slot instead of pushing the close icon out of
            // the row. The text colour follows the same success check as the background.
            Text(
                text = message,
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 8.dp),
                style = MaterialTheme.appTypography.heading.medium,
                color = if (type == ToastType.SUCCESS.type) colorResource(2131101181) else colorResource(
                    2131099778
                ),
            )
            // Close icon that dismisses the toast
            Image(
                painter = painterResource(
                    if (type == ToastType.SUCCESS.type) 2131232021 else 2131232020
                ),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clickable { onDismiss() }
            )
        }
    }
}
