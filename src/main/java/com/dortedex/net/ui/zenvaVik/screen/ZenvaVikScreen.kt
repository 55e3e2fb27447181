/*
 * Lays out a full-screen Scaffold whose top bar forwards back, search and info taps to the
 * caller's callbacks. The body is the pager tab, which gets the view model, preference and
 * MoEngage helpers, maintenance callback and pair passed through unchanged.
 */
package com.dortedex.net.ui.zenvaVik.screen

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dortedex.net.helper.MoEngageHelper
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.zenvaVik.screen.item.ZenvaVikTopBar
import com.dortedex.net.ui.zenvaVik.screen.item.ZenvaVikPagerTab
import com.dortedex.net.ui.homePage.entertainment.viewModel.ZenvaVikViewModel
import app.model2.CategoryProduct as GameTokenProduct

@Composable
fun ZenvaVikScreen(
    zenvaVikViewModel: ZenvaVikViewModel,
    helper: SharedPreferencesHelper?,
    moeHelper: MoEngageHelper,
    backAction: () -> Unit,
    searchAction: () -> Unit,
    infoAction: () -> Unit,
    isMaintenance: (GameTokenProduct) -> Unit,
    pair: Pair<String, String>
) {
    // The content lambda's padding goes to the pager tab so its content can be inset below the top
    // bar.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            ZenvaVikTopBar(
                backAction, searchAction, infoAction
            )
        }
    ) { padding ->
        ZenvaVikPagerTab(
            padding,
            zenvaVikViewModel,
            helper,
            moeHelper,
            isMaintenance,
            pair
        )
    }
}
