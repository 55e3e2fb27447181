package com.dortedex.net

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.dortedex.net.customViews.UnauthorizedDialog
import com.dortedex.net.features.RewardsKit
import com.dortedex.net.features.UserEntry
import com.dortedex.net.features.history.HistoryFragment
import com.dortedex.net.features.payment.models.PDDataModel
import com.dortedex.net.features.payment.ui.PackageDetailActivity
import com.dortedex.net.helper.NoInternetConnectionDialog
import com.dortedex.net.ui.homePage.home.MainFragment
import com.dortedex.net.ui.splashLogin.LoginOTPActivity
import com.dortedex.net.ui.splashLogin.fragments.OnBoardingFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dortedex.net.features.login.ui.activities.LoginAuthActivity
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkInfo
import standin.backend.BackendServer
import java.util.concurrent.TimeUnit

/**
 * Screen texts that the code spans or formats fit it: the playground's coming-soon tile highlights
 * characters 44-63 of its text, the login terms link lies inside its sentence, and no formatted text
 * shows its resource name beside the value. Home and the coming-soon dialog show no view id as text
 * ("Favorite button", "Close button"). Dialogs say what they ask and show no buttons of other dialogs; an empty list says
 * what is missing, and an error or info view shows only once there is an error or the user asks for it.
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

    /** Texts shown under [root] that read as a view id: "Btn top", "Close button", "Back btn". */
    private fun idTexts(root: View): List<String> {
        val idLike = Regex("^(btn|tv|iv) |\\b(button|btn)$", RegexOption.IGNORE_CASE)
        fun texts(v: View): List<String> = if (!v.isShown) emptyList() else
            listOfNotNull((v as? TextView)?.text?.toString()?.trim()) +
                (if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList())
        return texts(root).filter { idLike.containsMatchIn(it) }
    }

    @Test
    fun theComingSoonTileHighlightsWholeWordsOfItsTextAndHomeAndTheDialogShowNoViewIds() {
        backend.subscriber("083155556666").balance = 30000
        Session.logIn(backend, "083155556666")
        val home = Start.launch(Intent(app, HomeActivity::class.java)) as FragmentActivity
        Session.idleUntil { Start.screen(home).contains("30.000") }
        assertEquals(emptyList<String>(), idTexts(home.window.decorView))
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
        assertEquals(emptyList<String>(), idTexts(dialog!!.dialog!!.window!!.decorView))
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

    /** The texts that show in the window of the dialog shown last, once it is laid out (the frame after show()), as the user first sees it. */
    private fun lastDialog(): List<String> {
        ShadowLooper.idleMainLooper()
        return RewardsKit.shownTexts(ShadowDialog.getLatestDialog().window!!.decorView)
    }

    private fun fragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

    /** The launcher started as a phone starts it, then the screen the splash opens. */
    private fun fromLauncher(): android.app.Activity {
        Start.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        Session.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        return Start.launch(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun theLoginScreensDialogsSayWhatTheyAsk() {
        // First install: the onboarding's login asks for the permissions auto-login needs.
        val onboarding = fromLauncher()
        assertEquals(OnBoardingFragment::class.java.name, onboarding.javaClass.name)
        onboarding.findViewById<View>(R.id.btnLogin).findViewById<View>(R.id.button).performClick()
        val askPermission = listOf(app.getString(R.string.perm_title), app.getString(R.string.perm_desc), "Izinkan")
        assertEquals(askPermission, lastDialog())

        // Later starts: the login screen asks the same.
        SharedPreferencesHelper(app).setFirstInstalled(false)
        assertEquals(LoginAuthActivity::class.java.name, fromLauncher().javaClass.name)
        assertEquals(askPermission, lastDialog())

        // The login screen that logout opens: "forgot number" says what it will do.
        val login = Start.launch(Intent(app, LoginOTPActivity::class.java)) as FragmentActivity
        fragments(login.supportFragmentManager.fragments).first { it.view?.findViewById<View>(R.id.btnForgotMsisdn) != null }
            .requireView().findViewById<View>(R.id.btnForgotMsisdn).performClick()
        assertEquals(listOf("Lupa nomor?", "Kami cari nomor kamu dari kartu SIM di HP ini.", "Lanjut"), lastDialog())
    }

    @Test
    fun dialogsOfNoNetworkAPackageNoLongerSoldAndAnEndedSessionSayWhatHappened() {
        val network = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        network.setActiveNetworkInfo(null)
        val splash = Start.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!) as FragmentActivity
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        val offline = fragments(splash.supportFragmentManager.fragments).filterIsInstance<NoInternetConnectionDialog>().single()
        assertEquals(listOf("Tidak ada koneksi internet", "Cek koneksi internet kamu, lalu coba lagi", "Coba lagi", "Buka pengaturan"),
            RewardsKit.shownTexts(offline.requireView()))
        network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))

        // A package page for a package no longer on sale: its title, its message and one button.
        Session.logIn(backend, "083155556666")
        Start.launch(Intent(app, PackageDetailActivity::class.java).putExtra("product_detail", PDDataModel("GONE1", "PACKAGE")))
        Session.idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.vTitle) != null }
        assertEquals(listOf("Paket Tidak Tersedia", "Paket tidak ditemukan", "Cek paket lain"), lastDialog())

        SharedPreferencesHelper(app).setConstaL3Value("ended-session")
        val home = Start.launch(Intent(app, HomeActivity::class.java)) as FragmentActivity
        var ended: UnauthorizedDialog? = null
        Session.idleUntil { (home.supportFragmentManager.findFragmentByTag("unauthorized_dialog") as? UnauthorizedDialog)?.also { ended = it }?.view != null }
        assertEquals(listOf("Sesi kamu sudah habis", "Login lagi untuk melanjutkan.", "Oke"), RewardsKit.shownTexts(ended!!.requireView()))
    }

    @Test
    fun emptyListsSayWhatIsMissing() {
        val number = "083155557777"
        Session.logIn(backend, number)
        SharedPreferencesHelper(app).setShowOnBoardTopUpSurep(false)

        // Home with no package: the quota card says so and offers to buy one.
        val main = UserEntry.tab(R.id.beranda, MainFragment::class.java)
        val quota = main.requireView().findViewById<View>(R.id.quota)
        Session.idleUntil { RewardsKit.shownTexts(quota).contains("Kamu belum punya paket aktif") }
        assertEquals(listOf("Kamu belum punya paket aktif", "Beli paket"), RewardsKit.shownTexts(quota))

        // The history tab with no transaction: it says so, and its filter's buttons stay in the filter.
        val home = UserEntry.home()
        home.findViewById<BottomNavigationView>(R.id.homeBottomNav).selectedItemId = R.id.riwayat
        var history: HistoryFragment? = null
        Session.idleUntil {
            history = fragments(home.supportFragmentManager.fragments).filterIsInstance<HistoryFragment>().firstOrNull { it.view != null }
            history?.view?.findViewById<View>(R.id.txtNoHistory)?.isShown == true
        }
        val said = RewardsKit.shownTexts(history!!.requireView())
        assertTrue(said.toString(), said.containsAll(listOf("Belum ada transaksi", "Transaksi kamu akan muncul di sini")))
        assertTrue(said.toString(), "Atur ulang" !in said && "Terapkan" !in said)

        // The top-up Sureprize page with no gift, reached by its link.
        UserEntry.openLink(Intent(Intent.ACTION_VIEW, Uri.parse("axisnet://topup-sureprize")).addCategory(Intent.CATEGORY_BROWSABLE))
        val gifts = Start.launch(UserEntry.next()!!)
        Session.idleUntil { RewardsKit.shownTexts(gifts.window.decorView).contains("Belum ada hadiah top up buat kamu") }
        assertTrue(RewardsKit.shownTexts(gifts.window.decorView).containsAll(listOf("Belum ada hadiah top up buat kamu", "Ke beranda")))
    }
}
