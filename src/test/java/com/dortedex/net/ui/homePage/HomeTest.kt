/*
 * Robolectric tests that drive HomeActivity, and one terms page, against a local back-end server
 * started fresh for each test. Each test seeds the server with its subscriber, packages, promos,
 * parcels, terms or quota, logs the number in with HomeKit.logIn, launches with Start.launch, and
 * polls with idleUntil until the view reaches the awaited state. Taps are then checked through the
 * shadow application's queue of started activities, or through the fragments of the home tab.
 * State that outlives one test (the server, the deeplink page and the loaded remote config) is set
 * in the tests and undone in stopBackend.
 */
package com.dortedex.net.ui.homePage

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dortedex.net.R
import com.dortedex.net.Start
import com.dortedex.net.config.RemoteConfigFile
import com.dortedex.net.customViews.UnauthorizedDialog
import com.dortedex.net.features.home.views.BalanceMenuDialog
import com.dortedex.net.features.home.views.GraceBottomSheet
import com.dortedex.net.features.login.ui.activities.LoginAuthActivity
import com.dortedex.net.features.notification.ui.activity.NotificationActivity
import com.dortedex.net.features.topUpBalance.ui.TopUpBalanceActivity
import com.dortedex.net.features.history.HistoryFragment
import com.dortedex.net.features.lordenixDashboard.ui.fragments.LordenixDashboardFragment
import com.dortedex.net.features.products.ui.fragments.ProductDashboardFragment
import com.dortedex.net.features.setting.fragments.SettingFragment
import com.dortedex.net.features.payment.models.PDDataModel
import com.dortedex.net.features.payment.ui.PackageDetailActivity
import com.dortedex.net.features.promo.activity.LanvaTecActivity
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.help.HelpActivity
import com.dortedex.net.ui.homePage.HomeKit.idleUntil
import com.dortedex.net.ui.homePage.HomeKit.rows
import com.dortedex.net.ui.homePage.HomeKit.texts
import com.dortedex.net.ui.homePage.home.fragments.ReceiverRamadhanGiftFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer
import standin.backend.HomeArea
import standin.backend.SystemArea
import java.time.LocalDate

/** Home after login: the offers picked for the subscriber and the gift parcel sent to them. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * A getter rather than a stored value, so each use reads the application Robolectric has set
     * up for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The subscriber every test logs in as; the header is expected to show it grouped in fours, as
     * 0812 3456 7890.
     */
    private val number = "081234567890"
    /**
     * Replaced by a new server partway through the balance test, so stopBackend always stops
     * whichever server is current.
     */
    private lateinit var backend: BackendServer
    /**
     * Seeding helper bound to the server started in startBackend; it is not rebound when the
     * balance test restarts the server.
     */
    private lateinit var home: HomeArea

    @Before
    fun startBackend() {
        // The port actually used comes from port() after start, not from the 0 passed in. It is
        // published as the backend.port property before any screen is launched.
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        home = HomeArea.of(backend)
        // Default balance; the offer test's order and best-match badge are worked out against this
        // 30000.
        backend.subscriber(number).balance = 30000
        // A phone that checks each started activity, with a browser for the web links.
        shadowOf(app).checkActivities(true)
        val browser = ComponentName("com.browser", "com.browser.Browser")
        shadowOf(app.packageManager).run {
            addActivityIfNotPresent(browser)
            // Only ACTION_VIEW with the https scheme resolves here, matching the promo URL used in
            // the banner test.
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        }
    }

    /** The home tab of [screen] (HomeActivity's nav host shows it). */
    private fun homeTab(screen: android.app.Activity): Fragment =
        (screen as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
            .childFragmentManager.fragments.first()

    @After
    fun stopBackend() {
        // Set by the gift-parcel test; cleared so the next launch does not open that deeplink
        // page.
        Consta.deeplinkPage = ""
        // Undoes the remote config loaded by the care-menu test.
        RemoteConfigFile.clear()
        backend.stop()
    }

    @Test
    fun homeShowsBannersAndOffersWithinBalanceFirstAndAnOfferOpensItsPackage() {
        // Prices 50000 and 25000 are full prices; Kuota Mini's 10000 is the discounted price the
        // card shows as Rp10.000.
        home.addPromo("Promo minggu ini", "Diskon kuota", "https://promo.example/kuota")
            .addPackage(HomeArea.Pkg("P50", "Kuota Besar", "internet", "Bulanan", "DATA", 50000, 0, 20, 30))
            .addPackage(HomeArea.Pkg("P25", "Kuota Harian", "internet", "Harian", "DATA", 25000, 0, 5, 7))
            .addPackage(HomeArea.Pkg("P10", "Kuota Mini", "internet", "Harian", "DATA", 12000, 10000, 1, 1))
        HomeKit.logIn(backend, number)
        val screen = Start.launch(Intent(app, HomeActivity::class.java))
        val offers = screen.findViewById<RecyclerView>(R.id.jtvProductList)
        // idleUntil returns whether the condition came true, so wrapping it in assertTrue turns a
        // timeout into a failure.
        assertTrue(idleUntil { (offers.adapter?.itemCount ?: 0) > 0 })
        assertTrue(idleUntil { Start.screen(screen).contains("Promo minggu ini") })
        // J13: the number, the balance and the active period head the home tab.
        val until = backend.subscriber(number).activeUntil.toString()
        // activeUntil is a LocalDate, so its toString gives the ISO date the header must contain;
        // 30.000 is the balance with a dot as thousands separator.
        assertTrue(idleUntil { Start.screen(screen).let { it.contains("0812 3456 7890") && it.contains("30.000") && it.contains(until) } })

        // Offers within the 30.000 balance come first, cheapest first, at the discounted price.
        val cards = rows(offers)
        // Worked order with a balance of 30000: Mini at 10000 and Harian at 25000 fit and come
        // cheapest first, and Besar at 50000 comes last. Index 1 of a card's texts is the name,
        // and index 0 is its badge.
        assertEquals(listOf("Kuota Mini", "Kuota Harian", "Kuota Besar"), cards.map { texts(it)[1] })
        assertTrue(texts(cards[0]).toString(), texts(cards[0]).contains("Rp10.000"))
        // The best match is the dearest offer the balance covers.
        assertTrue(rows(offers).map { texts(it) }.toString(), idleUntil { texts(rows(offers)[1])[0] == app.getString(R.string.best_match) })
        assertEquals("", texts(rows(offers)[0])[0])
        // The balance is also stored in preferences in the same dotted form.
        assertEquals("30.000", SharedPreferencesHelper(app).getUserBalancePulses())

        // nextStartedActivity pops the queue in order, so the banner's intent must be taken before
        // the card is clicked.
        screen.findViewById<ViewGroup>(R.id.bannerContainer).getChildAt(0).performClick()
        assertEquals("https://promo.example/kuota", shadowOf(app).nextStartedActivity.dataString)
        // cards were read before the badge check; row 0 is still Kuota Mini, whose serviceId is
        // P10.
        cards[0].performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(PackageDetailActivity::class.java.name, opened.component?.className)
        assertEquals("P10", opened.getParcelableExtra<PDDataModel>("product_detail")?.serviceId)
    }

    @Test
    fun offersThatFailToLoadShowRetryAndRetryLoadsThem() {
        home.addPackage(HomeArea.Pkg("P25", "Kuota Harian", "internet", "Harian", "DATA", 25000, 0, 5, 7))
        HomeKit.logIn(backend, number)
        // Written after logIn; with this value stored, the first offer load ends in the error card
        // with an empty list.
        SharedPreferencesHelper(app).setConstaL3Value("ended-session")
        val screen = Start.launch(Intent(app, HomeActivity::class.java))
        val error = screen.findViewById<View>(R.id.errorCardView)
        assertTrue(idleUntil { error.visibility == View.VISIBLE })
        assertEquals(0, screen.findViewById<RecyclerView>(R.id.jtvProductList).adapter?.itemCount ?: 0)
        // The picture, then the title, then the button, each in the window and apart.
        val retry = error.findViewById<TextView>(R.id.btnRetry)
        assertTrue(Start.texts(error).containsAll(listOf(app.getString(R.string.text_error_message), app.getString(R.string.text_retry))))
        val parts = listOf(R.id.ivIcon, R.id.tvTitle, R.id.btnRetry).map { error.findViewById<View>(it) }
        assertTrue(parts.all { Start.inWindow(it) })
        fun box(v: View) = android.graphics.Rect().also { v.getGlobalVisibleRect(it) }
        // zipWithNext pairs icon with title and title with button; each right edge must not pass
        // the next left edge, so the parts run left to right without overlap.
        assertTrue(parts.zipWithNext().all { (a, b) -> box(a).right <= box(b).left })

        // A fresh logIn before Retry is what lets the second load return the one seeded package.
        HomeKit.logIn(backend, number)
        retry.performClick()
        val offers = screen.findViewById<RecyclerView>(R.id.jtvProductList)
        assertTrue(idleUntil { (offers.adapter?.itemCount ?: 0) == 1 })
        assertEquals(View.GONE, error.visibility)
    }

    @Test
    fun giftParcelLinkShowsTheSenderAndMessage() {
        // The message is sent to the logged-in number.
        home.sendParcel("081298765432", number, "Selamat berbuka!")
        HomeKit.logIn(backend, number)
        // Must be set before launch so HomeActivity opens the gift fragment; stopBackend clears
        // it.
        Consta.deeplinkPage = "receiverRamadhan"

        val screen = Start.launch(Intent(app, HomeActivity::class.java))
        assertTrue(idleUntil { Start.screen(screen).contains(ReceiverRamadhanGiftFragment::class.java.name) })
        // Only a wait; the assertions below pass the screen text as their message, so a failure
        // shows what was on screen.
        idleUntil { Start.screen(screen).contains("Selamat berbuka!") }
        val texts = Start.screen(screen)
        assertTrue(texts, texts.contains("Selamat berbuka!"))
        // The sender 081298765432 is expected with its leading 0 replaced by 62.
        assertTrue(texts, texts.contains("6281298765432"))
    }

    @Test
    fun theBottomBarsTabsOpenHistoryAccountLoyaltyAndPackages() {
        HomeKit.logIn(backend, number)
        val screen = Start.launch(Intent(app, HomeActivity::class.java))
        val bar = screen.findViewById<BottomNavigationView>(R.id.homeBottomNav)
        // Tabs are selected in this order, and each check waits for that fragment's class name to
        // appear in Start.screen before the next tab is selected.
        for ((tab, fragment) in listOf(R.id.riwayat to HistoryFragment::class.java, R.id.akun to SettingFragment::class.java,
                R.id.lifting to LordenixDashboardFragment::class.java, R.id.beli to ProductDashboardFragment::class.java)) {
            bar.selectedItemId = tab
            assertTrue(fragment.name, idleUntil { Start.screen(screen).contains(fragment.name) })
        }
    }

    @Test
    fun aPromoTermsPageListsItsTermsAndLanjutAcceptsThem() {
        home.addTerm("new_lordenix", "Hadiah loyalitas", "Berlaku sekali per nomor")
        HomeKit.logIn(backend, number)
        // Launched directly; the tnc extra names the terms key seeded above.
        val terms = Start.launch(Intent(app, LanvaTecActivity::class.java).putExtra("tnc", "new_lordenix"))
        assertTrue(idleUntil { Start.screen(terms).contains("Berlaku sekali per nomor") })
        terms.findViewById<View>(R.id.acceptBtn).performClick()
        // Lanjut both sets RESULT_OK and finishes the page.
        assertEquals(Activity.RESULT_OK, shadowOf(terms).resultCode)
        assertTrue(terms.isFinishing)
    }

    @Test
    fun theHomeCareMenuShowsItsIconAndLiveChatOpensHelp() {
        // One menu item, so the care list must hold exactly one row; stopBackend clears this
        // config.
        RemoteConfigFile.load(mapOf("home_care_menu" to """[{"key_menu":"live_chat","position":1,"title":"Live chat","subtitle":"Tanya kami"}]"""))
        HomeKit.logIn(backend, number)
        val screen = Start.launch(Intent(app, HomeActivity::class.java))
        val care = HomeKit.inner(screen.findViewById(R.id.homeCare), R.id.recyclerView) as RecyclerView
        assertTrue(idleUntil { (care.adapter?.itemCount ?: 0) == 1 })
        val row = rows(care).single()
        // A non-null drawable shows that an icon was resolved for the live_chat key.
        assertTrue(row.findViewById<ImageView>(R.id.iconIv).drawable != null)
        row.performClick()
        assertEquals(HelpActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun theQuotaOfTheActivePackagesShowsAndAnActiveNumberSeesNoGraceSheet() {
        // Two packages give two rows, and each row is expected as its size in MB followed by the
        // active date, e.g. 2048 MB - <date>.
        backend.subscriber(number).quotaMb.run { put("Kuota Harian", 2048L); put("Kuota Malam", 5120L) }
        HomeKit.logIn(backend, number)
        val screen = Start.launch(Intent(app, HomeActivity::class.java))
        val list = screen.findViewById<RecyclerView>(R.id.listQuotaRv)
        assertTrue(idleUntil { (list.adapter?.itemCount ?: 0) == 2 })
        val until = backend.subscriber(number).activeUntil.toString()
        assertEquals(listOf(listOf("Kuota Harian", "2048 MB - $until"), listOf("Kuota Malam", "5120 MB - $until")),
            rows(list).map { texts(it).take(2) })
        // The title is formatted with the row count passed as the string "2".
        assertEquals(app.getString(R.string.paket_saat_ini, "2"), screen.findViewById<TextView>(R.id.listQuotaTitleTv).text.toString())
        assertTrue(idleUntil { Start.screen(screen).contains("30.000") })
        // activeUntil is left at the server's default here; the grace test instead moves it three
        // days into the past.
        assertFalse(Start.screen(screen).contains(GraceBottomSheet::class.java.name))
    }

    /** With the back end out of reach, the quota says so on the home tab (its failure reached the view model off the main thread and crashed the app). */
    @Test
    fun withoutAConnectionTheQuotaShowsItsError() {
        HomeKit.logIn(backend, number)
        // Stopped after logIn, so the session exists but every home request from the screen fails.
        backend.stop()
        val screen = Start.launch(Intent(app, HomeActivity::class.java))
        val error = screen.findViewById<View>(R.id.listQuotaErrorCv)
        assertTrue(idleUntil { error.visibility == View.VISIBLE })
        // The activity still running after the error shows is what this test guards.
        assertFalse(screen.isFinishing)
    }

    @Test
    fun aNumberInGraceSeesTheGraceSheet() {
        backend.subscriber(number).activeUntil = LocalDate.now().minusDays(3)
        HomeKit.logIn(backend, number)
        val screen = Start.launch(Intent(app, HomeActivity::class.java))
        // The grace sheet is a child of the home tab's fragment, not of the activity, hence
        // homeTab.
        assertTrue(idleUntil { homeTab(screen).childFragmentManager.fragments.any { it is GraceBottomSheet } })
    }

    @Test
    fun aTapOnTheBalanceOpensTheBalanceMenuWhoseTopUpOpensTopUp() {
        HomeKit.logIn(backend, number)
        // With the server down the balance says so; a tap on it loads it again once the server is back.
        val port = backend.port()
        backend.stop()
        val screen = Start.launch(Intent(app, HomeActivity::class.java))
        val balance = screen.findViewById<View>(R.id.balance)
        val error = balance.findViewById<View>(R.id.errorLayout)
        assertTrue(idleUntil { Start.inWindow(error) })
        assertEquals(listOf(app.getString(R.string.string_067c), "Coba lagi"), Start.texts(error))
        // A new server starts with no subscriber state, so the balance is seeded again and the
        // number logged in again before the retry tap.
        backend = BackendServer(port).start().also { it.subscriber(number).balance = 30000 }
        HomeKit.logIn(backend, number)
        error.performClick()
        assertTrue(idleUntil { Start.screen(screen).contains("30.000") })
        // Returns the open balance menu's view, or null once it is dismissed; polled to see the
        // menu open and close.
        fun menu(): View? = homeTab(screen).childFragmentManager.fragments.filterIsInstance<BalanceMenuDialog>().firstOrNull()?.view
        // The balance and its date are the tap area that opens the menu.
        val shown = balance.findViewById<View>(R.id.successLayout)
        assertTrue(Start.inWindow(shown) && !error.isShown)
        // The texts are trimmed before comparing, and the date is the new server's activeUntil.
        assertEquals(listOf("30.000", backend.subscriber(number).activeUntil.toString()), Start.texts(shown).map { it.trim() })
        shown.performClick()
        assertTrue(idleUntil { menu() != null })
        // Its close picture shows in the window and closes it.
        assertTrue(Start.texts(menu()!!).containsAll(listOf("30.000", app.getString(R.string.isi_pulsa))))
        val close = menu()!!.findViewById<ImageView>(R.id.ivClose)
        assertTrue(Start.inWindow(close) && close.drawable != null && close.contentDescription == "Tutup")
        close.performClick()
        assertTrue(idleUntil { menu() == null })
        // Looked up again from the screen after the menu closed, then tapped to reopen the menu
        // for the top-up check.
        screen.findViewById<View>(R.id.successLayout).performClick()
        assertTrue(idleUntil { menu() != null })
        menu()!!.findViewById<View>(R.id.btnTopUp).performClick()
        assertEquals(TopUpBalanceActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun theDevicesFcmTokenReachesTheBackEnd() {
        HomeKit.logIn(backend, number)
        // Stored before launch, so the token is already there when the home screen starts; the
        // poll reads what the server recorded for the number.
        SharedPreferencesHelper(app).setFcmToken("fcm-home-token")
        Start.launch(Intent(app, HomeActivity::class.java))
        assertTrue(idleUntil { SystemArea.fcmToken(backend, number) == "fcm-home-token" })
    }

    @Test
    fun theHeadersInboxButtonOpensTheInbox() {
        HomeKit.logIn(backend, number)
        val screen = Start.launch(Intent(app, HomeActivity::class.java))
        screen.findViewById<View>(R.id.notificationButton).performClick()
        assertEquals(NotificationActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun anEndedSessionLeadsToLogin() {
        HomeKit.logIn(backend, number)
        // Same stored value as in the retry test; here the screen must show the unauthorized
        // dialog.
        SharedPreferencesHelper(app).setConstaL3Value("ended-session")
        val screen = Start.launch(Intent(app, HomeActivity::class.java)) as FragmentActivity
        var dialog: UnauthorizedDialog? = null
        // Captures the dialog while polling, and waits until its view exists so the confirm button
        // can be found.
        assertTrue(idleUntil { (screen.supportFragmentManager.findFragmentByTag("unauthorized_dialog") as? UnauthorizedDialog)?.also { dialog = it }?.view != null })
        dialog!!.requireView().findViewById<View>(R.id.btnConfirm).performClick()
        assertTrue(idleUntil { screen.isFinishing })
        assertEquals(LoginAuthActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        // Confirming both opens login and clears the stored login flag.
        assertFalse(SharedPreferencesHelper(app).isLogin())
    }
}
