/*
 * Renders the notification screen by switching on a Resource state. Loading shows placeholder
 * rows, Success shows an empty view or a clickable list, Error shows a retry view, and Empty calls
 * the unauthorized callback. User actions leave the screen only through onEvent (Open with the
 * tapped item, or Retry) and onUnAuthorizedError. The screen keeps no state of its own, so what it
 * shows depends only on the state passed in.
 */
package com.dortedex.net.features.notification.ui.screen

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dortedex.net.R
import ui.components.CustomErrorView
import com.dortedex.net.features.notification.ui.component.AllNotificationEmpty
import com.dortedex.net.features.notification.ui.component.AllNotificationItem
import com.dortedex.net.features.notification.ui.component.AllNotificationLoading
import com.dortedex.net.core.Resource
import model.NotificationItem
import event.NotificationEvent

@Composable
fun AllNotificationScreen(
    state: Resource<List<NotificationItem>>,
    onEvent: (NotificationEvent) -> Unit,
    onUnAuthorizedError: () -> Unit,
) {
    when (state) {
        is Resource.Loading -> {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
            ) {
                // Six placeholder rows are drawn while loading; the count is fixed and does not
                // depend on how many notifications will arrive.
                repeat(6) {
                    AllNotificationLoading()
                }
            }
        }

        is Resource.Success -> {
            // A null list and an empty list both show the empty view, so the list below only ever
            // gets non-null data with at least one item.
            if (state.data.isNullOrEmpty()) {
                AllNotificationEmpty()
            } else {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White),
                ) {
                    // Each row sits in a clickable Box, so a tap sends Open with that row's own
                    // item.
                    items(state.data) { param ->
                        Box(modifier = Modifier.clickable { onEvent(NotificationEvent.Open(param)) }) {
                            AllNotificationItem(param)
                        }
                    }
                }
            }
        }

        is Resource.Error -> {
            // An error with no message shows an empty description; Retry leaves reloading to the
            // caller.
            CustomErrorView(
                imageId = R.drawable.img_error,
                errorTitle = stringResource(R.string.opps),
                errorDesc = state.throwable.message ?: "",
                buttonText = stringResource(R.string.retry_btn),
                onClickButton = { onEvent(NotificationEvent.Retry) }
            )
        }

        is Resource.Empty -> {
            // Empty is handled as an unauthorized session. The callback runs once when this
            // branch is entered, not on each recomposition.
            LaunchedEffect(state) {
                onUnAuthorizedError()
            }
        }

        else -> {}
    }
}

@Preview
@Composable
private fun AllNotificationScreenPreview() {
    // Previews the loading branch with no-op callbacks.
    AllNotificationScreen(
        state = Resource.Loading,
        onEvent = {},
        onUnAuthorizedError = {}
    )
}
