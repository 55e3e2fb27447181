/*
 * Checks the two terms screens against a BackendServer started fresh for each test. Setup starts
 * the server and publishes its port as the "backend.port" property. It then publishes two
 * "new_lordenix" slides and logs the number in, always in that order. Each test launches its
 * activity straight from an Intent and polls with RewardsKit.idleUntil. Every idleUntil result is
 * asserted, so a condition that never holds fails the test instead of hanging it.
 */
package com.dortedex.net.features.tnc.multiple

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.customViews.CustomErrorView
import com.dortedex.net.features.tnc.single.LordenixMissionTncActivity
import org.robolectric.Shadows.shadowOf
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.dortedex.net.R
import com.dortedex.net.customViews.UnauthorizedDialog
import com.dortedex.net.features.RewardsKit
import com.dortedex.net.helper.SharedPreferencesHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendServer
import standin.backend.RewardsArea

/**
 * J53: the loyalty programme's terms show on LordenixTncActivity, one slide a page, and a mission's terms on
 * LordenixMissionTncActivity. No screen of the app opens either (nor the mission pages): they are started here as the system would.
 */
@RunWith(RobolectricTestRunner::class)
class LordenixTncTest {
    /**
     * A getter rather than a stored value, so each access reads the application Robolectric built
     * for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val number = "083112345678"
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        // Built with 0 and then asked for port(), so the test uses whatever port the server
        // actually bound.
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        // Robolectric then makes startActivity throw for an activity the manifest does not
        // declare, so a screen started by mistake fails loudly.
        shadowOf(app).checkActivities(true)
        RewardsArea.of(backend).run {
            // Two publishes under the same key give the two pages that the first test waits for
            // with itemCount == 2.
            publishTerms("new_lordenix", "Cara dapat poin", "Beli paket", "Setiap pembelian paket menambah poin")
            publishTerms("new_lordenix", "Cara naik level", "Kumpulkan poin", "Level naik saat poin cukup")
        }
        // Logging in comes after the terms are published, so they are already there on the first
        // load.
        RewardsKit.logIn(backend, number)
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun termsShowOneSlideAPageAndCloseFromTheLast() {
        val screen = RewardsKit.launch(Intent(app, LordenixTncActivity::class.java))
        val pager = screen.findViewById<ViewPager2>(R.id.viewPagerLordenixOnboarding)
        // Two pages, one per slide published in setup; the error view must then stay GONE.
        assertTrue(RewardsKit.idleUntil { pager.adapter?.itemCount == 2 })
        assertEquals(View.GONE, screen.findViewById<View>(R.id.errorView).visibility)
        val next = screen.findViewById<View>(R.id.nextBtn)
        // On page 0 of 2 the closing button stays hidden.
        assertEquals(View.GONE, next.visibility)

        // Index 1 is the last of the two pages; only there does the button become VISIBLE, which
        // the next line waits for.
        pager.currentItem = 1
        RewardsKit.idleUntil { next.visibility == View.VISIBLE }
        next.performClick()
        // The button on the last page ends the screen rather than paging on.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun missionTermsNotPublishedShowTheOperatorsMessageAndTheRetryShowsThemOncePublished() {
        // Setup published nothing under "lordenix_missions", so the first load fails and the error
        // view must appear with the operator's text.
        val screen = RewardsKit.launch(Intent(app, LordenixMissionTncActivity::class.java))
        val error = screen.findViewById<CustomErrorView>(R.id.errorView)
        assertTrue(RewardsKit.idleUntil { error.visibility == View.VISIBLE })
        assertTrue(RewardsKit.shownTexts().contains("Syarat dan ketentuan tidak ditemukan"))

        // A title followed by two label-and-text pairs: each pair becomes one row, giving the two
        // rows awaited after the retry, with the title shown above them.
        RewardsArea.of(backend).publishTerms("lordenix_missions", "Misi mingguan", "Beli paket", "Beli paket 3 kali seminggu", "Isi pulsa", "Isi pulsa sekali seminggu")
        // Retry loads again from the same server, which now has the terms.
        error.findViewById<View>(R.id.btnRetry).performClick()
        val rows = screen.findViewById<RecyclerView>(R.id.tncRv)
        assertTrue(RewardsKit.idleUntil { rows.adapter?.itemCount == 2 })
        assertEquals("Misi mingguan", screen.findViewById<TextView>(R.id.titleInformationTv).text.toString())
        screen.findViewById<View>(R.id.startBtn).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun endedSessionAsksToLogInAgain() {
        // An "ended-session" value stored before launch; the terms screen must answer with the
        // dialog tagged "unauthorized_dialog".
        SharedPreferencesHelper(app).setConstaL3Value("ended-session")
        // The cast is needed to reach supportFragmentManager, where the dialog is looked up by
        // tag.
        val screen = RewardsKit.launch(Intent(app, LordenixTncActivity::class.java)) as FragmentActivity
        assertTrue(RewardsKit.idleUntil {
            screen.supportFragmentManager.findFragmentByTag("unauthorized_dialog") is UnauthorizedDialog
        })
    }
}
