/*
 * If prefs ask to open AxisTalk, this clears the pending flag, waits 500 ms and then opens it.
 */
package com.dortedex.net.ui.homePage.home

import kotlinx.coroutines.delay

internal suspend fun MainFragment.checkAxisTalkDeeplinkAction() {
    if (prefs.shouldOpenAxisTalk()) {
        prefs.setAxisTalkDeeplinkPending(false)
        delay(500)
        openAxisTalk()
    }
}
