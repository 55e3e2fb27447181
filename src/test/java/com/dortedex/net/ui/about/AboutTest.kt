package com.dortedex.net.ui.about

import android.content.Intent
import com.dortedex.net.R
import com.dortedex.net.ComposeTree
import com.dortedex.net.Start
import com.dortedex.net.config.RemoteConfigFile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J75 about the app: AboutActivity shows what remote config `about_config` holds and opens its social links. */
@RunWith(RobolectricTestRunner::class)
class AboutTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun phone() = Start.phone()

    @After
    fun clearConfig() = RemoteConfigFile.clear()

    private fun open(config: String): android.view.View {
        RemoteConfigFile.load(mapOf("about_config" to config))
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        return activity.window.decorView
    }

    @Test
    fun showsTheConfiguredPageAndOpensASocialLink() {
        val screen = open(
            """{"title":"Tentang kami","description":"Aplikasi operator","notes":"Ikuti kami",
               "socmed":[{"icon":"i1","link":"https://social.example/a"},{"icon":"i2"},null,{"icon":"i3","link":"https://social.example/c"}]}"""
        )
        val texts = ComposeTree.texts(screen)
        assertTrue(texts.toString(), texts.containsAll(listOf("Tentang kami", "Aplikasi operator", "Ikuti kami")))

        // Entries without a link are dropped: two icons, the last opens the last link.
        val icons = ComposeTree.clickables(screen).drop(1)
        assertEquals(2, icons.size)
        ComposeTree.tap(icons.last())
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://social.example/c", opened.dataString)
    }

    /** Before any settings are fetched, the shipped defaults name the app, and the version line reads as one. */
    @Test
    fun theShippedSettingsNameTheAppAndItsVersion() {
        val screen = Robolectric.buildActivity(AboutActivity::class.java).setup().get().window.decorView
        val texts = ComposeTree.texts(screen)
        assertTrue(texts.toString(), texts.containsAll(listOf("Dortedex", "Versi 9.20.0")) && texts.none { it.contains("null") })
    }

    @Test
    fun aConfigThatIsNotJsonShowsNothing() {
        assertEquals(emptyList<String>(), ComposeTree.texts(open("{title: ")))
    }

    /** The about page a push opens (myaxis): without the social app installed, its link opens in the browser. */
    @Test
    fun withoutTheSocialAppItsLinkOpensInTheBrowser() {
        val page = Robolectric.buildActivity(com.dortedex.net.myaxis.tentangkami.AboutActivity::class.java).setup().get()
        page.findViewById<android.view.View>(R.id.imgInstagram).performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(null to app.getString(R.string.axis_ig_uri), opened.`package` to opened.dataString)
    }
}
