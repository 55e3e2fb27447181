package com.dortedex.net.ui.help

import com.dortedex.net.ComposeTree
import com.dortedex.net.R
import com.dortedex.net.Session
import com.dortedex.net.config.RemoteConfigFile
import com.dortedex.net.customViews.WebView
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.contactUs.SuggestionActivity
import com.dortedex.net.ui.help.ui.LiveChatActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.backend.BackendServer

/** J76 help centre: HelpActivity's chat button loads the profile and opens the live chat; "suggestion" opens the contact form. */
@RunWith(RobolectricTestRunner::class)
class HelpTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val number = "081234567890"
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
    }

    @After
    fun tearDown() { backend.stop(); RemoteConfigFile.clear() }

    private fun open() = Robolectric.buildActivity(HelpActivity::class.java).setup().get().window.decorView

    @Test
    fun aLoggedInUserReachesTheLiveChatAfterTheProfileLoads() {
        Session.logIn(backend, number)
        val screen = open()
        ComposeTree.tap(screen, app.getString(R.string.text_tanya_maya))
        var started: android.content.Intent? = null
        Session.idleUntil { started = shadowOf(app).nextStartedActivity; started != null }
        assertEquals(LiveChatActivity::class.java.name, started!!.component!!.className)
        assertEquals(backend.subscriber(number).msisdn, SharedPreferencesHelper(app).msisdn) // the profile is kept

        ComposeTree.tap(screen, app.getString(R.string.text_saran))
        assertEquals(SuggestionActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aGuestGoesStraightToTheConfiguredChatPage() {
        RemoteConfigFile.load(mapOf("axis_web_config" to """{"liveChat":"https://chat.example/"}"""))
        ComposeTree.tap(open(), app.getString(R.string.text_tanya_maya))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(WebView::class.java.name, started.component!!.className)
        assertEquals("https://chat.example/", started.getStringExtra(Consta.url))
    }

    @Test
    fun anEndedSessionSaysSoAndOpensNoChat() {
        Session.logIn(backend, number)
        SharedPreferencesHelper(app).setConstaL3Value("ended")
        ComposeTree.tap(open(), app.getString(R.string.text_tanya_maya))
        Session.idleUntil { ShadowToast.getLatestToast() != null || shadowOf(app).peekNextStartedActivity() != null }
        assertEquals("Sesi kamu sudah habis", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }
}
