package com.dortedex.net.ui.zenvaVik.fragments

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.dortedex.net.R
import com.dortedex.net.Start
import com.dortedex.net.config.RemoteConfigFile
import com.dortedex.net.features.RewardsKit
import com.dortedex.net.features.UserEntry
import com.dortedex.net.features.order.ui.receipt.OrderReceiptActivity
import com.dortedex.net.features.payment.LoggedIn
import com.dortedex.net.features.payment.ui.BuyConfirmationActivity
import com.dortedex.net.features.zenvaVik.ui.activity.ZenvaVikDetailActivity
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.homePage.HomeKit
import com.dortedex.net.ui.homePage.home.MainFragment
import com.dortedex.net.ui.homePage.viewModels.HomeViewModel
import com.dortedex.net.payment.fragments.PaymentMethodsFragment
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendServer
import standin.backend.ContentArea

/** J65 game tokens: from the entertainment hub's "see all" (or its own game tile) to a game's page, where a player id the game knows is bought a token with the balance and an unknown one is refused. */
@RunWith(RobolectricTestRunner::class)
class GameTokenTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val number = "083112345678"
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        shadowOf(app).checkActivities(true)
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        ContentArea.of(backend).sellGameToken(11, "Arena Legenda", "topup", true, 10000, 20000)
            .sellGameToken(12, "Balap Liar", "topup", true, 15000).addPlayer(11, "123456", "pemain1")
        backend.subscriber(number).balance = 50000
        RemoteConfigFile.load(mapOf("ab_testing_entertainment" to """{"layoutVersion":1,"screenName":"Hiburan"}"""))
        RewardsKit.logIn(backend, number)
    }

    @After
    fun tearDown() {
        // The game-token flag the hub's game page sets lives as long as the app's process; the next test is a new one.
        Consta.isFromZenvaVik = false
        RemoteConfigFile.clear(); backend.stop()
    }

    /** Binds row [i] of [list] as the list shows it. */
    @Suppress("UNCHECKED_CAST")
    private fun row(list: RecyclerView, i: Int): View {
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return adapter.createViewHolder(list, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }.itemView
    }

    /** Home, once it shows the balance, then the entertainment link as Android hands it to Home: the hub, once its games show. */
    private fun hub(): NavHostFragment {
        UserEntry.tab(R.id.beranda, MainFragment::class.java)
        assertTrue(RewardsKit.idleUntil { Start.screen(UserEntry.home()).contains("50.000") })
        UserEntry.openLink(Intent(Intent.ACTION_VIEW, Uri.parse("axisnet://entertainment")))
        val home = UserEntry.home()
        assertTrue(RewardsKit.idleUntil { home.findViewById<RecyclerView>(R.id.gvZenvaVik)?.adapter?.itemCount == 2 })
        assertTrue(Start.texts(home.window.decorView).containsAll(listOf("Arena Legenda", "Balap Liar")))
        return home.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
    }

    /** The hub, its "see all", the flash top-up tab's first game tapped: the game's page. */
    private fun gamePage(): Activity {
        val host = hub()
        val home = host.requireActivity()
        val seeAll = home.findViewById<TextView>(R.id.btnLihatSemua)
        assertTrue(seeAll.isShown && seeAll.text.toString() == app.getString(R.string.lihat_semua))
        seeAll.performClick()
        assertTrue(RewardsKit.idleUntil { host.childFragmentManager.primaryNavigationFragment is ListZenvaVikFragment })
        val tabs = home.findViewById<ViewPager>(R.id.viewPager)
        assertEquals(listOf(app.getString(R.string.flash_top_up), app.getString(R.string.voucher_game_token)),
            (0 until tabs.adapter!!.count).map { tabs.adapter!!.getPageTitle(it).toString() })
        assertTrue(RewardsKit.idleUntil { tabs.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 2 })
        assertTrue(Start.texts(home.window.decorView).containsAll(listOf("Token game", "Cari", "Arena Legenda", "Balap Liar")))
        row(tabs.findViewById(R.id.recyclerView), 0).performClick()
        val page = RewardsKit.nextStarted()!!
        assertEquals(ZenvaVikDetailActivity::class.java.name, page.component?.className)
        return RewardsKit.launch(page)
    }

    /** The help [open] opens shows [texts] in its window; its [close] control, tapped, closes it. */
    private fun help(open: View, close: Int, texts: List<String>) {
        open.performClick()
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        assertEquals(texts, Start.texts(dialog.window!!.decorView))
        dialog.findViewById<View>(close).let { assertTrue(Start.inWindow(it)); it.performClick() }
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isShowing)
    }

    /** Types [player] and goes on with the second denomination. */
    private fun next(page: Activity, player: String) {
        val fields = page.findViewById<RecyclerView>(R.id.recyclerView)
        HomeKit.rows(fields)[0].let { (it as android.view.ViewGroup).getChildAt(1) as EditText }.setText(player)
        RewardsKit.clickButton(page.findViewById(R.id.btnNext))
    }

    /**
     * J65 from the hub's own game tile: the game's page in the hub, a player the game knows, then the methods the operator offers for a game
     * token; the balance chosen, the page hands it on and the game's page shows again.
     */
    @Test
    fun theHubsGameTileLeadsToTheMethodsOfferedForATokenAndTheBalanceIsChosen() {
        ContentArea.of(backend).serveOn(11, "Asia", "Eropa").addPlayer(11, "123456Eropa", "pemain1")
        val host = hub()
        val home = host.requireActivity()
        // The game's detail fails once (the session has ended): its dialog says so, and its retry, once the session is back, loads the game.
        val prefs = SharedPreferencesHelper(app)
        val token = prefs.getConstaL3Value().also { prefs.setConstaL3Value("ended") }
        row(home.findViewById(R.id.gvZenvaVik), 0).performClick()
        assertTrue(RewardsKit.idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.retryBtn) != null })
        val failed = ShadowDialog.getLatestDialog()
        assertTrue(Start.texts(failed.window!!.decorView).containsAll(listOf("Oh tidak!", "Sesi kamu sudah habis", "Kembali", "Coba lagi")))
        assertTrue(Start.inWindow(failed.findViewById(R.id.backHomeBtn)))
        prefs.setConstaL3Value(token)
        failed.findViewById<View>(R.id.retryBtn).let { assertTrue(Start.inWindow(it)); it.performClick() }
        assertFalse(failed.isShowing)
        val denominations = { home.findViewById<RecyclerView>(R.id.denominationRv) }
        assertTrue(RewardsKit.idleUntil { denominations()?.adapter?.itemCount == 2 })
        HomeKit.rows(denominations())[1].findViewById<View>(R.id.rootCardView).performClick()
        assertTrue(Start.texts(home.window.decorView).containsAll(listOf("Arena Legenda 20000", "ID Pengguna", "Lanjut")))
        help(home.findViewById(R.id.firstInfoButton), R.id.closeLayout, listOf("User ID", "ID akun di game", "Tutup"))
        home.findViewById<EditText>(R.id.userIdEt).let { assertTrue(Start.inWindow(it) && it.hint.isNotEmpty()); it.setText("123456") }
        // The server, picked from the game's servers in their dialog, which "Tutup" closes.
        val server = home.findViewById<TextView>(R.id.serverNameTv).apply { performClick() }
        val servers = ShadowDialog.getLatestDialog()
        assertEquals(listOf("Asia", "Eropa", "Tutup"), Start.texts(servers.window!!.decorView))
        HomeKit.rows(servers.findViewById(R.id.optionsRv))[1].performClick()
        servers.findViewById<View>(R.id.closeLayout).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(!servers.isShowing && server.text.toString() == "Eropa")
        home.findViewById<View>(R.id.nextBtn).performClick()
        assertTrue(RewardsKit.idleUntil { host.childFragmentManager.primaryNavigationFragment is PaymentMethodsFragment })
        val methods = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.rvPaymentMethods)
        assertTrue(RewardsKit.idleUntil { (methods.adapter?.itemCount ?: 0) > 0 })
        assertTrue(Start.texts(methods).contains("Pulsa kamu Rp50.000"))

        HomeKit.rows(methods)[0].performClick()
        assertTrue(RewardsKit.idleUntil { host.childFragmentManager.primaryNavigationFragment is ZenvaVikDetailFragment })
        assertTrue(RewardsKit.idleUntil { denominations()?.isShown == true })
        assertEquals(Consta.BALANCE, ViewModelProvider(home as FragmentActivity)[HomeViewModel::class.java].paymentRequest?.paymentName)
    }

    /** J65: while the games are closed the hub shows their banner in the list's place; once they have moved, a tap on it opens their new page in the app's web view. */
    @Test
    fun theHubShowsTheGamesBannerWhileTheyAreClosedOrMoved() {
        ContentArea.of(backend).closeGames("https://axis.example/segera.png")
        UserEntry.tab(R.id.beranda, MainFragment::class.java)
        val banner = {
            UserEntry.openLink(Intent(Intent.ACTION_VIEW, Uri.parse("axisnet://entertainment")))
            val card = { UserEntry.home().findViewById<View>(R.id.cardComingSoon) }
            assertTrue(RewardsKit.idleUntil { card()?.let(Start::inWindow) == true })
            assertFalse(UserEntry.home().findViewById<View>(R.id.gvZenvaVik).isShown)
            card()
        }
        banner()
        ContentArea.of(backend).moveGames("https://axis.example/pindah.png", "https://games.example/baru")
        banner().performClick()
        val web = RewardsKit.nextStarted()!!
        assertEquals(com.dortedex.net.customViews.WebView::class.java.name to "https://games.example/baru", web.component?.className to web.getStringExtra(Consta.url))
    }

    @Test
    fun aKnownPlayerIsBoughtATokenWithTheBalanceAndAnUnknownOneIsRefused() {
        val page = gamePage()
        val denominations = page.findViewById<RecyclerView>(R.id.rvDenominations)
        assertTrue(RewardsKit.idleUntil { denominations.adapter?.itemCount == 2 })
        HomeKit.rows(denominations)[1].findViewById<View>(R.id.rootCardView).performClick()
        // The field's label opens its help.
        help((HomeKit.rows(page.findViewById(R.id.recyclerView))[0] as android.view.ViewGroup).getChildAt(0), R.id.btnPositive, listOf("User ID", "ID akun di game", "Oke"))

        next(page, "999999")
        assertTrue(RewardsKit.idleUntil { RewardsKit.shownTexts().contains("ID pemain tidak ditemukan") })
        assertNull(shadowOf(app).nextStartedActivity)

        next(page, "123456")
        val confirmation = RewardsKit.launch(RewardsKit.nextStarted()!!) as BuyConfirmationActivity
        // The total is the chosen denomination's, which the balance pays.
        assertTrue(Start.texts(confirmation.window.decorView).containsAll(listOf("Arena Legenda 20000", "Total Rp20.000")))
        val buy = LoggedIn.choose(confirmation) {
            it.findViewById<View>(R.id.balanceCv).performClick()
        }
        val receipt = LoggedIn.confirm(buy)!!
        assertEquals(OrderReceiptActivity::class.java.name, receipt.component?.className)
        assertTrue(LoggedIn.receipt(receipt).contains("Transaksi Berhasil"))
        assertEquals(30000, backend.subscriber(number).balance)
        assertEquals("1102" to "123456", ContentArea.of(backend).tokensBoughtBy(number).single().let { it["denomination"] to it["player"] })
    }
}
