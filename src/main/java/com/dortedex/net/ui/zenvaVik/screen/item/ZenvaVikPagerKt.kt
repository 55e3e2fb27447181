/*
 * Shows a row of tabs above a horizontal pager, with one tab and one page for each ZenvaVikTabs
 * value and a single PagerState driving both. A tab click scrolls the pager, and a swipe changes
 * the pager's current page, which moves the tab selection and indicator. Each page is matched to
 * an enum ordinal and renders either the flash top-up screen or the voucher screen, passing on the
 * view model, helper, maintenance callback and pair. When a page becomes current, it reports the
 * view to moeHelper and Gtm.
 */
package com.dortedex.net.ui.zenvaVik.screen.item

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import com.dortedex.net.R
import com.dortedex.net.compose.theme.style
import com.dortedex.net.helper.MoEngageHelper
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.zenvaVik.screen.FlashTopUpScreen
import com.dortedex.net.ui.zenvaVik.screen.VoucherScreen
import com.dortedex.net.ui.homePage.entertainment.viewModel.ZenvaVikViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.Pair
import app.model2.CategoryProduct as GameTokenProduct
import analytics.Analytics as Gtm

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ZenvaVikPagerTab(
    paddingValues: PaddingValues,
    zenvaVikViewModel: ZenvaVikViewModel,
    helper: SharedPreferencesHelper?,
    moeHelper: MoEngageHelper,
    isMaintenance: (GameTokenProduct) -> Unit,
    pair: Pair<String, String>
) {
    // The enum's declaration order sets both the tab order and the page index of each screen.
    val list = ZenvaVikTabs.values()
    // The scope is bound to this composition, so a tab-click scroll that is still running is
    // cancelled when the composable leaves.
    val scope: CoroutineScope = rememberCoroutineScope()
    // The page count comes from the same array as the tabs, so with two entries the pages are 0
    // and 1, and every tab index is a valid page.
    val pagerState: PagerState = rememberPagerState(pageCount = {
        list.count()
    })
    Column(
        modifier = Modifier.padding(paddingValues)
    ) {
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier.fillMaxWidth(),
            backgroundColor = Color.Transparent,
            contentColor = colorResource(
                R.color.yellow
            ),
            indicator = { tabPositions ->
                TabRowDefaults.Indicator(
                    modifier = with(TabRowDefaults) {
                        // Indexing tabPositions by currentPage stays in range because the tabs and
                        // pages share one count.
                        Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage])
                    }
                )
            }
        ) {
            list.forEachIndexed { index, zenvaVikTabs ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = {
                        scope.launch {
                            // animateScrollToPage suspends until the scroll finishes, so it must
                            // run inside the launched coroutine.
                            pagerState.animateScrollToPage(
                                index
                            )
                        }
                    },
                    text = {
                        Text(
                            text = zenvaVikTabs.title.uppercase(Locale.ROOT),
                            color = colorResource(R.color.white),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = MaterialTheme.style.headings.heading5
                        )
                    }
                )
            }
        }
        // weight(1f) gives the pager all the height left in the Column below the tab row.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxHeight()
                .background(Color.Transparent)
                .weight(1f)
        ) { page ->
            when (page) {
                // Pages are matched by ordinal, so reordering the enum changes which screen
                // appears under which tab.
                ZenvaVikTabs.FLASH_TOP_UP.ordinal -> {
                    FlashTopUpScreen(
                        zenvaVikViewModel =  zenvaVikViewModel,
                        sharedPreferencesHelper = helper,
                        isMaintenance = isMaintenance,
                        pair = pair,
                        name = ZenvaVikTabs.FLASH_TOP_UP.name
                    )
                   // The tracking calls run in an effect keyed on the current page. They run when
                   // this page becomes the current page, not on each recomposition.
                   LaunchedEffect(pagerState.currentPage) {
                       // Another page can still be composed when the current page changes, and its
                       // effect restarts too. This check lets only the page that just became
                       // current report. For example, a swipe from 0 to 1 can restart both
                       // effects, but only page 1 passes.
                       if (pagerState.currentPage == page) {
                           moeHelper.trackZenvaVikTab(ZenvaVikTabs.FLASH_TOP_UP.name)
                           // pair.first is sent as the category and pair.second as the
                           // subcategory.
                           Gtm.sendZenvaVikItem(
                               category = pair.first,
                               subCategory = pair.second
                           )
                       }
                   }
                }

                ZenvaVikTabs.VOUCHER.ordinal -> {
                    VoucherScreen(
                        zenvaVikViewModel = zenvaVikViewModel,
                        helper = helper,
                        isMaintenance = isMaintenance,
                        pairOfTrackerData = pair,
                        pageName = ZenvaVikTabs.VOUCHER.name
                    )
                    // This follows the same pattern as the flash top-up page, but here the Gtm
                    // call runs before the moeHelper call.
                    LaunchedEffect(pagerState.currentPage) {
                        if (pagerState.currentPage == page) {
                            Gtm.getPointTabItem(
                                category = pair.first,
                                subCategory = pair.second
                            )
                            moeHelper.trackZenvaVikTab(ZenvaVikTabs.VOUCHER.name)
                        }
                    }
                }
            }
        }
    }
}
