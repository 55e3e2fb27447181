package com.dortedex.net

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.dortedex.net.features.login.ui.activities.LoginTermConditionActivity
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.homePage.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendServer
import java.util.concurrent.TimeUnit

/**
 * Screen texts that the code spans or formats fit it: the playground's coming-soon tile highlights
 * characters 44-63 of its text, the login terms link lies inside its sentence, and no formatted text
 * shows its resource name beside the value.
 */
@RunWith(RobolectricTestRunner::class)
class ScreenTextsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        shadowOf(app).checkActivities(true)
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun theComingSoonTileHighlightsWholeWordsOfItsText() {
        Session.logIn(backend, "083155556666")
        val home = Start.launch(Intent(app, HomeActivity::class.java)) as FragmentActivity
        val host = home.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        host.navController.navigate(R.id.pLaygroundFragment)
        Session.idleUntil { home.findViewById<android.view.View>(R.id.comingSoonView) != null }
        home.findViewById<android.view.View>(R.id.comingSoonView).performClick()
        var dialog: DialogFragment? = null
        Session.idleUntil {
            dialog = host.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<DialogFragment>().firstOrNull()
            dialog?.view != null
        }
        val text = dialog!!.requireView().findViewById<TextView>(R.id.messageText).text as Spanned
        val span = text.getSpans(0, text.length, ForegroundColorSpan::class.java).single()
        val start = text.getSpanStart(span)
        val end = text.getSpanEnd(span)
        assertEquals(44 to 63, start to end)
        assertTrue(text.toString(), text[start - 1] == ' ' && text.getOrNull(end)?.isLetter() != true)
    }

    @Test
    fun theLoginTermsLinkCoversItsWordsAndOpensTheTerms() {
        SharedPreferencesHelper(app).setFirstInstalled(false)
        Start.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        Session.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val login = Start.launch(shadowOf(app).nextStartedActivity)
        val terms = login.findViewById<TextView>(R.id.NavigationtabsTABText)
        val text = terms.text as Spanned
        val link = text.getSpans(0, text.length, ClickableSpan::class.java).single()
        assertEquals(
            app.getString(R.string.text_span_tnc_login),
            text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString()
        )
        link.onClick(terms)
        assertEquals(LoginTermConditionActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun noFormattedTextShowsItsResourceName() {
        val named = R.string::class.java.fields.filter { field ->
            val id = field.getInt(null)
            val shown = runCatching { app.getString(id, "X", "X", "X", "X", "X") }.getOrNull() ?: return@filter false
            val name = field.name.replace(Regex("([a-z0-9])([A-Z])"), "$1 $2").replace('_', ' ').trim().lowercase()
            app.getString(id).contains("%1$") && shown.lowercase().startsWith("$name:")
        }.map { it.name }
        assertEquals(emptyList<String>(), named)
    }
}
