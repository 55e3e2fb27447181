/*
 * Drives e-wallet linking and unlinking under Robolectric against a local BackendServer that each
 * test starts and logs the number into. wallets() opens the main page and reads the list from its
 * view model, and link() walks the terms page, its confirm sheet and the number page, then returns
 * whatever activity the send starts. In the first test the backend approves the link; the wallet
 * page's redirect to the app's URI is fed through its WebViewClient and delivered to a running
 * Home. Home then starts the main page and the status page. The disconnect test taps a linked row
 * and confirms in a sheet, and the refusal test checks the failed status intent.
 */
package com.dortedex.net.features.talnovik.ui

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.dortedex.net.ui.homePage.HomeActivity
import org.robolectric.Robolectric
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.dortedex.net.customViews.ConfirmationBottomSheet
import com.dortedex.net.customViews.TnCBottomSheet
import com.dortedex.net.R
import com.dortedex.net.Start
import com.dortedex.net.features.RewardsKit
import com.dortedex.net.features.payment.LoggedIn
import com.dortedex.net.features.talnovik.models.TalnovikListResponse
import com.dortedex.net.features.talnovik.ui.confirmation.ConfirmationTnCActivity
import com.dortedex.net.features.talnovik.ui.inputPhone.InputPhoneActivity
import com.dortedex.net.features.talnovik.ui.main.TalnovikMainActivity
import com.dortedex.net.features.talnovik.ui.status.TalnovikStatusActivity
import com.dortedex.net.features.talnovik.ui.webview.TalnovikWebviewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendServer
import standin.backend.PaymentArea

/** J40: an e-wallet is linked from its number; it shows as linked once the wallet approves the request on its own page, which comes back to the app. */
@RunWith(RobolectricTestRunner::class)
class LinkEWalletTest {
    /**
     * The number logged in by setUp; approveLink and the phone typed in link() use it too.
     */
    private val number = "081234567890"
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        // Port 0 picks a free port, and it is published before any activity is launched.
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        LoggedIn.login(backend, number)
    }

    @After
    fun stopBackend() = backend.stop()

    /** The e-wallets the main page lists. */
    private fun wallets(): List<TalnovikListResponse> {
        // Each call launches a new main page, so the list reflects the backend at that moment; it
        // waits until the view model's value is non-null.
        val main = Start.launch(Intent(app, TalnovikMainActivity::class.java)) as TalnovikMainActivity
        LoggedIn.idleUntil { main.viewModel.connectedEWallet.value != null }
        return main.viewModel.connectedEWallet.value!!
    }

    /** The number page for [wallet], as the terms page opens it; the number typed and sent. */
    private fun link(wallet: TalnovikListResponse, phone: String): Intent {
        // Cleared so the intent returned at the end comes from this flow only.
        shadowOf(app).clearNextStartedActivities()
        val screen = Start.launch(Intent(app, ConfirmationTnCActivity::class.java).putExtra("data", wallet)) as FragmentActivity
        val terms = Start.texts(screen.window.decorView)
        assertTrue(terms.toString(), terms.containsAll(listOf("Syarat dan ketentuan ${wallet.name}", "Hubungkan")))
        // "Hubungkan" asks to confirm in a sheet, which its close control closes; "Lanjut" opens the number page.
        val tag = TnCBottomSheet::class.java.simpleName
        // The first tap opens the sheet only to test its close control; the second reopens it for
        // the confirm step.
        screen.findViewById<View>(R.id.btn_enable_linked_wallet).performClick()
        closeSheet(screen, tag, R.id.btn_close_tnc)
        screen.findViewById<View>(R.id.btn_enable_linked_wallet).performClick()
        val confirm = sheet(screen, tag, R.id.btn_close_tnc)
        assertEquals(listOf("Konfirmasi", "Aktifkan ${wallet.name}", "Lanjut"), Start.texts(confirm))
        confirm.findViewById<View>(R.id.btn_confirm_tnc).performClick()
        // Checks the intent targets InputPhoneActivity before launching it.
        val page = Start.launch(shadowOf(app).nextStartedActivity.also { assertEquals(InputPhoneActivity::class.java.name, it.component?.className) })
        assertTrue(Start.inWindow(page.findViewById(R.id.tieMsisdn)))
        assertEquals(listOf("Masukkan nomor yang terdaftar di ${wallet.name}", "Hubungkan"), Start.texts(page.window.decorView))
        page.findViewById<EditText>(R.id.tieMsisdn).setText(phone)
        page.findViewById<View>(R.id.btn_link_wallet).performClick()
        // peek leaves the intent queued until the send has started something; the next line takes
        // it off the queue. An accepted number yields the web page and a refused one the status
        // page.
        LoggedIn.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun aWalletIsLinkedOnceItApprovesOnItsPage() {
        // With checkActivities on, starting an intent no declared activity resolves throws, so the
        // app's redirect URI must resolve to a real activity.
        shadowOf(app).checkActivities(true)
        val goPay = wallets().single { it.code == "gopay" }
        // The !! fails the test if the list leaves isLinked null.
        assertFalse(goPay.isLinked!!)

        val consent = link(goPay, "081234567890")
        assertEquals(TalnovikWebviewActivity::class.java.name, consent.component?.className)
        assertTrue(consent.getStringExtra("activation_link")!!.contains("walletConsent/gopay"))
        // The backend records approval before the app sees the redirect, as the wallet's page
        // would.
        PaymentArea.of(backend).approveLink(number, "gopay")

        // The wallet's page ends on the app's own link; Home shows the link's status, naming the wallet.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // Lets Home run one second of main-looper work; the next line drains every activity it
        // started, so later reads see only the redirect's start.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        while (shadowOf(app).nextStartedActivity != null) Unit
        // findWebView locates the page's WebView inside the decor view.
        val web = (Start.launch(consent) as TalnovikWebviewActivity).window.decorView.let { findWebView(it)!! }
        val back = Uri.parse("axisnet://tokenization?linked_account_token_id=tok-1")
        // A main-frame GET redirect to the app URI; the page's client must start an activity for
        // it, read back on the next line.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl() = back
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = mapOf<String, String>()
        })
        val link = shadowOf(app).nextStartedActivity
        assertEquals(back, link.data)
        // Resolving through the package manager checks that the manifest routes this URI to
        // HomeActivity.
        assertEquals(HomeActivity::class.java.name, app.packageManager.resolveActivity(link, 0)?.activityInfo?.name)
        // Made explicit and delivered with pause, newIntent, resume, as to a Home that is already
        // running.
        home.pause().newIntent(link.setClassName(app, HomeActivity::class.java.name)).resume()
        LoggedIn.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        // Home's handling starts the main page, and the main page then starts the status page.
        val main = Robolectric.buildActivity(TalnovikMainActivity::class.java, shadowOf(app).nextStartedActivity.also { assertEquals(TalnovikMainActivity::class.java.name, it.component?.className) }).setup()
        val status = Start.launch(shadowOf(app).nextStartedActivity)
        assertTrue(Start.screen(status), Start.screen(status).contains(goPay.name!!))
        assertFalse(Start.screen(status).contains("linkEWallet"))
        // Back from the status page to the wallets page: the status page does not open again.
        status.finish()
        // Brings the main page back through stop and restart as after leaving the status page; it
        // must start nothing again.
        main.pause().stop().restart().start().resume()
        ShadowLooper.idleMainLooper()
        assertNull(shadowOf(app).nextStartedActivity)
        // Each wallets() call reads fresh state: only the approved wallet is linked.
        assertTrue(wallets().single { it.code == "gopay" }.isLinked!!)
        assertFalse(wallets().single { it.code == "ovo" }.isLinked!!)
    }

    /** The sheet tagged [tag] that [screen] shows; its control [close] is the close picture named "Tutup", tappable in the window. */
    private fun sheet(screen: FragmentActivity, tag: String, close: Int): View {
        // Idles so the sheet's fragment is committed before lookup.
        ShadowLooper.idleMainLooper()
        val view = screen.supportFragmentManager.findFragmentByTag(tag)!!.requireView()
        val button = view.findViewById<ImageView>(close)
        // Each side of the close picture must be at least 48dp; at density 3 that is 144 px.
        assertTrue(button.drawable != null && button.contentDescription == app.getString(R.string.close) && Start.inWindow(button) &&
            minOf(button.width, button.height) >= 48 * app.resources.displayMetrics.density)
        return view
    }

    /** Taps the close control [close] of the sheet tagged [tag] (see [sheet]): the sheet is gone. */
    private fun closeSheet(screen: FragmentActivity, tag: String, close: Int) {
        sheet(screen, tag, close).findViewById<View>(close).performClick()
        ShadowLooper.idleMainLooper()
        // After idling, the dismissed sheet's fragment is gone from the manager.
        assertNull(screen.supportFragmentManager.findFragmentByTag(tag))
    }

    /**
     * Depth-first: returns the view itself if it is a WebView, otherwise the first match among its
     * children in order, or null.
     */
    private fun findWebView(v: android.view.View): WebView? = v as? WebView
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findWebView(g.getChildAt(it)) } }

    @Test
    fun aLinkedWalletIsDisconnectedFromTheMainPage() {
        // The returned intent is unused; the wallet stays unlinked until approveLink.
        link(wallets().single { it.code == "gopay" }, "081234567890")
        // The link waits for the wallet's approval.
        assertFalse(wallets().single { it.code == "gopay" }.isLinked!!)
        PaymentArea.of(backend).approveLink(number, "gopay")
        val main = Start.launch(Intent(app, TalnovikMainActivity::class.java)) as TalnovikMainActivity
        val linked = main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.connectedRv)
        LoggedIn.idleUntil { linked.adapter?.itemCount == 1 }
        // The loaded page heads its two lists and shows no error view.
        val shown = RewardsKit.shownTexts(main.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Terhubung", "Belum terhubung")) && "Coba lagi" !in shown)
        // Without a measure and a layout the list binds no holders and
        // findViewHolderForAdapterPosition returns null.
        linked.measure(0, 0); linked.layout(0, 0, 1080, 1920)
        linked.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        // Clears anything the tap started, so the status check below sees only the disconnect's
        // result.
        shadowOf(app).clearNextStartedActivities()
        // The sheet asks to confirm, and its close control closes it.
        val tag = ConfirmationBottomSheet::class.java.name
        closeSheet(main, tag, R.id.btnClose)
        linked.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val sheet = sheet(main, tag, R.id.btnClose)
        assertEquals(listOf("Putuskan GoPay?", "Akun GoPay kamu tidak akan terhubung lagi ke aplikasi ini", "Putuskan", "Batal"), Start.texts(sheet))
        // btnRed is the "Putuskan" action.
        sheet.findViewById<View>(R.id.btnRed).performClick()

        LoggedIn.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val status = shadowOf(app).nextStartedActivity
        assertEquals(TalnovikStatusActivity::class.java.name, status.component?.className)
        // A true "status" extra marks the disconnect as done, and the backend then reports the
        // wallet unlinked.
        assertTrue(status.getBooleanExtra("status", false))
        assertFalse(wallets().single { it.code == "gopay" }.isLinked!!)
    }

    @Test
    fun aNumberTheWalletRefusesShowsTheFailedStatus() {
        // The backend refuses this short number, so the send leads straight to the status page
        // with "status" false.
        val status = link(wallets().single { it.code == "ovo" }, "12345678")
        assertEquals(TalnovikStatusActivity::class.java.name, status.component?.className)
        assertFalse(status.getBooleanExtra("status", true))
    }
}
