/*
 * Shows a two-tab notification screen whose first page lists the app's notifications and whose
 * second page is the promo tab. NotificationRoute collects the view model's state and hands it to
 * NotificationScreen with the view model's event handler. NotificationScreen sends
 * NotificationEvent.Initialize once when it first composes, and it can open straight onto the
 * promo page. Swipes and tab taps share one pager state, so the tab row and the pager always show
 * the same page.
 */
package com.dortedex.net.features.notification.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import com.dortedex.net.R
import com.dortedex.net.compose.components.AndroidViewFragment
import theme.appTypography
import com.dortedex.net.features.notification.viewmodel.NotificationViewModel
import com.moengage.inbox.ui.view.InboxFragment
import event.NotificationEvent
import kotlinx.coroutines.launch
import model.NotificationItem
import com.dortedex.net.core.Resource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.colorResource

@Composable
fun NotificationRoute(
    modifier: Modifier = Modifier,
    viewModel: NotificationViewModel,
    isDeeplinkToPromo: Boolean,
    onUnAuthorizedError: () -> Unit,
) {
    // Each new Resource emitted by notificationState causes a recomposition, which passes the
    // latest value down to page 0.
    val state by viewModel.notificationState.collectAsState()
    // The method reference sends every UI event, including the initial one, straight to the view
    // model.
    NotificationScreen(
        modifier = modifier,
        state = state,
        isDeeplinkToPromo = isDeeplinkToPromo,
        onEvent = viewModel::onEvent,
        onUnAuthorizedError = onUnAuthorizedError,
    )
}

@Composable
fun NotificationScreen(
    modifier: Modifier = Modifier,
    state: Resource<List<NotificationItem>>,
    isDeeplinkToPromo: Boolean,
    onEvent: (NotificationEvent) -> Unit,
    onUnAuthorizedError: () -> Unit,
) {
    // The scope belongs to this composition, so a tab animation that is still running is cancelled
    // when the screen leaves.
    val scope = rememberCoroutineScope()
    // The order of the titles fixes the page indexes: 0 is all notifications and 1 is promo, which
    // the deeplink scroll and the pager's when rely on.
    val tabTitles = listOf(stringResource(R.string.title_notification_tab_all_notification), stringResource(R.string.title_notification_tab_promo))
    // The page count is read from the title list, so it stays at 2 unless a title is added.
    val pagerState = rememberPagerState(pageCount = { tabTitles.size })

    // The Unit key makes this run only when the screen enters composition. If isDeeplinkToPromo
    // changes later, the screen does not scroll again.
    LaunchedEffect(Unit) {
        onEvent(NotificationEvent.Initialize)
        if (isDeeplinkToPromo) {
            pagerState.animateScrollToPage(1)
        }
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = Color.White)
    ) {
        // Because the selected tab comes from currentPage, it also follows a swipe and not just a
        // tap.
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier.fillMaxWidth(),
            indicator = { tabPositions ->
                TabRowDefaults.Indicator(
                    modifier = Modifier
                        .tabIndicatorOffset(tabPositions[pagerState.currentPage]),
                    color = colorResource(id = R.color.white)
                )
            }
        ) {
            tabTitles.forEachIndexed { index, title ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = {
                        scope.launch {
                            // animateScrollToPage is a suspend function, and onClick is not a
                            // coroutine, so the call is launched in the remembered scope.
                            pagerState.animateScrollToPage(index)
                        }
                    },
                    // The selected tab's white title and indicator sit on the primary colour, the others' primary title on white.
                    modifier = Modifier.background(color = if (pagerState.currentPage == index) colorResource(id = R.color.colorPrimary) else Color.White),
                    selectedContentColor = colorResource(id = R.color.colorWhite),
                    unselectedContentColor = colorResource(id = R.color.colorPrimary),
                    text = {
                        Text(
                            text = title,
                            style = MaterialTheme.appTypography.tabTitle.textStyle
                        )
                    }
                )
            }
        }
        // Page 0 shows the app's notifications, page 1 the MoEngage inbox
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
            when (page) {
                // Only this page receives the state and callbacks, so an unauthorized error can
                // come only from the notification list.
                0 -> AllNotificationScreen(
                    state = state,
                    onEvent = onEvent,
                    onUnAuthorizedError = onUnAuthorizedError
                )

                1 -> AndroidViewFragment(fragment = InboxFragment())
            }
        }
    }
}

@Preview
@Composable
private fun NotificationScreenPreview() {
    // The preview has no view model. It shows the loading state on page 0, because
    // isDeeplinkToPromo is false.
    NotificationScreen(
        state = Resource.Loading,
        isDeeplinkToPromo = false,
        onEvent = {},
        onUnAuthorizedError = {}
    )
}
