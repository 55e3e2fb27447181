package com.dortedex.net.ui.ChatCS

import android.content.Intent
import android.view.View
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import androidx.activity.ComponentActivity
import com.dortedex.net.R
import com.dortedex.net.Start
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The customer-service chat page: its web page and leaving it. */
@RunWith(RobolectricTestRunner::class)
class ChatCsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun phone() = Start.phone()

    /** The system ends the page's renderer to free memory: the dead page leaves the screen, and back still asks to leave the chat. */
    @Test
    fun aRendererTheSystemEndsLeavesTheScreenAndBackStillAsks() {
        val chat = Start.launch(Intent(app, ChatCsActivity::class.java))
        val page = chat.findViewById<WebView>(R.id.wvOffnet)
        val gone = object : RenderProcessGoneDetail() {
            override fun didCrash() = false
            override fun rendererPriorityAtExit() = 0
        }
        assertTrue(shadowOf(page).webViewClient.onRenderProcessGone(page, gone))
        assertTrue(shadowOf(page).wasDestroyCalled())
        assertNull(chat.findViewById<View>(R.id.wvOffnet))
        (chat as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
