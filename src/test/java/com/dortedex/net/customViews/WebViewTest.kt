package com.dortedex.net.customViews

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.dortedex.net.R
import com.dortedex.net.Start
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** A screen opens a web page in the app's own web view; links inside it stay in the app, apps' links fall back to the browser. */
@RunWith(RobolectricTestRunner::class)
class WebViewTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val page = "https://web.example/promo"

    @Before
    fun phone() = Start.phone()

    /** The page the caller's launch opens. */
    private fun opened(launch: (Activity) -> Unit): WebView {
        launch(Robolectric.buildActivity(Activity::class.java).setup().get())
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(WebView::class.java, intent).setup().get().also { ShadowLooper.idleMainLooper() }
    }

    private fun WebView.web() = findViewById<android.webkit.WebView>(R.id.webView)

    @Test
    fun pageOpensWithItsTitleAndBackLeavesIt() {
        val screen = opened { WebView.launch(it, page, "Promo", "promo", "home") }
        assertEquals(page, shadowOf(screen.web()).lastLoadedUrl)
        assertEquals("Promo", screen.findViewById<TextView>(R.id.titleText).text.toString())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.okBtn).visibility)
        // A link on the page opens inside the app; Back returns to the page first, then closes it.
        val client = shadowOf(screen.web()).webViewClient
        client.shouldOverrideUrlLoading(screen.web(), "https://web.example/promo/detail")
        assertEquals("https://web.example/promo/detail", shadowOf(screen.web()).lastLoadedUrl)
        // The history the web engine keeps once both pages have loaded (Robolectric's web view loads nothing).
        shadowOf(screen.web()).run { pushEntryToHistory(page); pushEntryToHistory("https://web.example/promo/detail") }
        screen.onBackPressedDispatcher.onBackPressed()
        assertFalse(screen.isFinishing)
        screen.onBackPressedDispatcher.onBackPressed()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun appLinkFallsBackToTheBrowser() {
        val screen = opened { WebView.launch(it, page, "", "promo", "home") }
        assertEquals(app.getString(R.string.text_app_name_new), screen.findViewById<TextView>(R.id.titleText).text.toString())
        val fallback = "https://store.example/app"
        shadowOf(screen.web()).webViewClient.shouldOverrideUrlLoading(screen.web(),
            "intent://open#Intent;scheme=partnerapp;S.browser_fallback_url=${Uri.encode(fallback)};end")
        val browser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(Uri.parse(fallback), browser.data)
        assertEquals(page, shadowOf(screen.web()).lastLoadedUrl)
    }

    @Test
    fun pageWithOkButtonClosesOnOk() {
        val screen = opened { WebView.launchWithOkButton(it, page, true) }
        val ok = screen.findViewById<View>(R.id.okBtn)
        assertEquals(View.VISIBLE, ok.visibility)
        ok.performClick()
        assertTrue(screen.isFinishing)
    }
}
