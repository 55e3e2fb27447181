/*
 * Robolectric tests drive HelpActivity against a local back end that is started for each test and
 * whose port is published through the "backend.port" system property before any screen opens. Each
 * test logs in through Session or stays a guest, opens the help screen, and taps a Compose item
 * found by its string resource text. It then checks the next started intent, a toast or dialog, or
 * what the back end recorded. The contact form tests go on into the started SuggestionActivity,
 * fill its spinner and message, and check the inquiry stored for the number. Teardown stops the
 * server and clears loaded remote config so that one test's config does not reach the next.
 */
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
import android.Manifest
import android.telephony.TelephonyManager
import android.widget.EditText
import android.widget.Spinner
import com.dortedex.net.Start
import com.dortedex.net.features.RewardsKit
import standin.backend.CareArea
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
import org.robolectric.shadows.CellIdentityLteBuilder
import org.robolectric.shadows.CellInfoLteBuilder
import org.robolectric.shadows.ShadowDialog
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
        // With this on, starting an activity the manifest does not declare throws, so each checked
        // intent names a real screen.
        shadowOf(app).checkActivities(true)
        // Port 0 lets the server take any free port, and the real port is read back for the
        // property.
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
    }

    @After
    fun tearDown() { backend.stop(); RemoteConfigFile.clear() }

    /**
     * Builds the activity through setup and returns its root view, the tree that ComposeTree
     * searches for the text to tap.
     */
    private fun open() = Robolectric.buildActivity(HelpActivity::class.java).setup().get().window.decorView

    @Test
    fun aLoggedInUserReachesTheLiveChatAfterTheProfileLoads() {
        Session.logIn(backend, number)
        val screen = open()
        ComposeTree.tap(screen, app.getString(R.string.text_tanya_maya))
        var started: android.content.Intent? = null
        // The chat starts only after the profile call returns, so this polls. The intent is kept
        // in a var because reading nextStartedActivity removes it from Robolectric's queue.
        Session.idleUntil { started = shadowOf(app).nextStartedActivity; started != null }
        assertEquals(LiveChatActivity::class.java.name, started!!.component!!.className)
        assertEquals("http://127.0.0.1:${backend.port()}/webchat?msisdn=${backend.subscriber(number).msisdn}", started!!.getStringExtra("livechat_url"))
        assertEquals(backend.subscriber(number).msisdn, SharedPreferencesHelper(app).msisdn) // the profile is kept

        ComposeTree.tap(screen, app.getString(R.string.text_saran))
        // The suggestion screen starts at once on the tap, with no wait on the back end.
        assertEquals(SuggestionActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    /** The chat opened, then the screen is made again (turned, its profile kept): the chat doesn't open again on its own. */
    @Test
    fun aScreenMadeAgainDoesNotReopenTheChat() {
        Session.logIn(backend, number)
        val help = Robolectric.buildActivity(HelpActivity::class.java).setup()
        ComposeTree.tap(help.get().window.decorView, app.getString(R.string.text_tanya_maya))
        // Draining the chat intent here means the later null check sees only what the recreated
        // screen starts.
        Session.idleUntil { shadowOf(app).nextStartedActivity != null }
        // Destroys the activity and builds a new one, as a rotation does.
        help.recreate()
        assertTrue(ComposeTree.texts(help.get().window.decorView).contains(app.getString(R.string.text_tanya_maya)))
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aGuestGoesStraightToTheConfiguredChatPage() {
        // There is no login in this test: the chat address comes from remote config, and the
        // intent is read straight after the tap without polling.
        RemoteConfigFile.load(mapOf("axis_web_config" to """{"liveChat":"https://chat.example/"}"""))
        ComposeTree.tap(open(), app.getString(R.string.text_tanya_maya))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(WebView::class.java.name, started.component!!.className)
        assertEquals("https://chat.example/", started.getStringExtra(Consta.url))
    }

    @Test
    fun anEndedSessionSaysSoAndOpensNoChat() {
        Session.logIn(backend, number)
        // The test expects this stored value to make the profile load end in a toast rather than
        // in the chat.
        SharedPreferencesHelper(app).setConstaL3Value("ended")
        ComposeTree.tap(open(), app.getString(R.string.text_tanya_maya))
        // The peek leaves any started intent in the queue, so the assertion below still catches a
        // chat that opened.
        Session.idleUntil { ShadowToast.getLatestToast() != null || shadowOf(app).peekNextStartedActivity() != null }
        assertEquals("Sesi kamu sudah habis", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aProfileThatFailsToLoadTakesTheLoadingDialogAway() {
        Session.logIn(backend, number)
        SharedPreferencesHelper(app).setConstaL3Value("ended")
        ComposeTree.tap(open(), app.getString(R.string.text_tanya_maya))
        Session.idleUntil { ShadowToast.getLatestToast() != null }
        // This has the same setup as the test above, but here it checks that the loading dialog is
        // gone once the toast shows.
        assertEquals(false, ShadowDialog.getLatestDialog().isShowing)
    }

    /** J76 contact us: the form offers the back end's suggestion subjects and files the message under the one chosen; without a subject nothing is sent. */
    @Test
    fun theContactFormFilesTheMessageUnderTheChosenSubject() {
        // Only the second list is offered on the form; "Jaringan" from the first list never
        // appears among its subjects.
        CareArea.of(backend).addSubjects(listOf("Jaringan"), listOf("Aplikasi", "Promo"))
        Session.logIn(backend, number)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE)
        ComposeTree.tap(open(), app.getString(R.string.text_saran))
        // Robolectric only records started intents, so the form is launched by hand from the
        // recorded one.
        val form = Start.launch(shadowOf(app).nextStartedActivity)
        val subjects = form.findViewById<Spinner>(R.id.spinnerSubject)
        // The subjects load from the back end. A count of 3 is the subject_kotak_saran placeholder
        // plus "Aplikasi" and "Promo".
        Session.idleUntil { (subjects.adapter?.count ?: 0) == 3 }
        assertEquals(listOf(app.getString(R.string.subject_kotak_saran), "Aplikasi", "Promo"), (0 until subjects.adapter.count).map { subjects.adapter.getItem(it) })
        form.findViewById<EditText>(R.id.etSuggestion).let { assertTrue(Start.inWindow(it) && it.hint.isNotEmpty()); it.setText("Tolong tambah paket malam") }

        form.findViewById<android.view.View>(R.id.btnSend).performClick()
        // The selection is still the placeholder at index 0. The sleep and idle give a wrongly
        // sent request time to arrive before the empty check.
        Thread.sleep(300)
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertEquals(emptyList<Map<String, Any>>(), CareArea.of(backend).inquiriesOf(number))

        // Index 2 is "Promo", which the filed inquiry below must carry as its kategori.
        subjects.setSelection(2)
        form.findViewById<android.view.View>(R.id.btnSend).performClick()
        Session.idleUntil { CareArea.of(backend).inquiriesOf(number).isNotEmpty() }
        assertEquals(listOf(mapOf("kategori" to "Promo", "isi_pesan" to "Tolong tambah paket malam", "email" to "")), CareArea.of(backend).inquiriesOf(number))

        // The form says the message was sent, and its button closes the form.
        Session.idleUntil { ShadowDialog.getLatestDialog()?.findViewById<android.view.View>(R.id.btn_action) != null }
        val sent = ShadowDialog.getLatestDialog()
        assertEquals(listOf("Pesan terkirim", "Terima kasih, pesan kamu sudah kami terima.", "Oke"), RewardsKit.shownTexts(sent.window!!.decorView))
        sent.findViewById<android.view.View>(R.id.btn_action).performClick()
        // The form is already finishing right after the button's click, with no idling in between.
        assertEquals(true, form.isFinishing)
    }

    /** J76 contact us on an LTE cell: a message sent from the form opened a second time still names the cell's area code. */
    @Test
    fun theFormOpenedAgainSendsTheCellsAreaCode() {
        CareArea.of(backend).addSubjects(listOf(), listOf("Aplikasi"))
        Session.logIn(backend, number)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE)
        // This sets up a fake LTE cell with TAC 4321. Only the TAC is expected back as the area
        // code, not the cell id.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setAllCellInfo(listOf(
            CellInfoLteBuilder.newBuilder().setCellIdentity(CellIdentityLteBuilder.newBuilder().setTac(4321).setCi(0x1A2B3C).build()).build()))
        ComposeTree.tap(open(), app.getString(R.string.text_saran))
        // The first form is opened and closed at once, so the message comes from a second opening.
        Start.launch(shadowOf(app).nextStartedActivity).finish()
        ComposeTree.tap(open(), app.getString(R.string.text_saran))
        val form = Start.launch(shadowOf(app).nextStartedActivity)
        val subjects = form.findViewById<Spinner>(R.id.spinnerSubject)
        // A count of 2 is the placeholder plus "Aplikasi", and index 1 below selects "Aplikasi".
        Session.idleUntil { (subjects.adapter?.count ?: 0) == 2 }
        subjects.setSelection(1)
        form.findViewById<EditText>(R.id.etSuggestion).setText("Sinyal lemah di rumah")
        form.findViewById<android.view.View>(R.id.btnSend).performClick()
        Session.idleUntil { CareArea.of(backend).areaCodesOf(number).isNotEmpty() }
        assertEquals(listOf("4321"), CareArea.of(backend).areaCodesOf(number))
    }
}
