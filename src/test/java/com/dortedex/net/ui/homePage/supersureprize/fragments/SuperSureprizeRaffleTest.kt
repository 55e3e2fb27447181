package com.dortedex.net.ui.homePage.supersureprize.fragments

import androidx.navigation.NavController
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.Start
import com.dortedex.net.features.RewardsKit
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.homePage.HomeKit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendServer
import standin.backend.GamesArea

/**
 * J57: the game is entered from the playground: the level opens the member page, whose Sureprize reward opens the play page;
 * its play leads (the first time through the start page) to the raffle, which shows the player's tier and draws at that tier;
 * the result's prize list shows the player's history.
 */
@RunWith(RobolectricTestRunner::class)
class SuperSureprizeRaffleTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val number = "083177778888"
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        shadowOf(app).checkActivities(true)
        RewardsKit.logIn(backend, number)
    }

    @After
    fun stopBackend() = backend.stop()

    private lateinit var nav: NavController

    /** The raffle page, reached from the playground. */
    private fun openRaffle(): FragmentActivity = RewardsKit.openRaffle(backend, number)
        .also { nav = it.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().navController }

    @Test
    fun theRaffleShowsThePlayersTierAndItsPlayDrawsAtThatTier() {
        GamesArea.of(backend).superSureprizeTier(number, 2, "GOLD", 3)
        GamesArea.of(backend).superSureprizePrize("GOLD", "Hadiah Emas")
        val home = openRaffle()
        assertTrue(RewardsKit.idleUntil { home.findViewById<TextView>(R.id.tvTierLevel).text.toString() == "LEVEL GOLD" })
        assertEquals(60, home.findViewById<ProgressBar>(R.id.progressTier).progress)
        assertTrue(Start.inWindow(home.findViewById(R.id.progressTier)) && Start.texts(home.window.decorView).containsAll(listOf("LEVEL GOLD", "Beli paket")))
        assertEquals(app.getString(R.string.surprize_r_desc2), home.findViewById<TextView>(R.id.tvTierDescription).text.toString())
        val plays = HomeKit.rows(home.findViewById(R.id.rvRaffle)).map { it.findViewById<View>(R.id.playBtn) }
        assertEquals(listOf(false, true, false), plays.map { it.isEnabled })

        plays[1].performClick()
        assertTrue(RewardsKit.idleUntil { GamesArea.of(backend).superSureprizeDraws(number) == listOf("GOLD/Hadiah Emas") })
        assertTrue(RewardsKit.idleUntil { home.findViewById<View>(R.id.fl_supersureprize_play_viewpager_layout)?.visibility == View.VISIBLE })
        // The strip runs until the drawn prize settles, then the result opens.
        assertTrue(RewardsKit.idleUntil { nav.currentDestination?.id == R.id.supersureprizeResultFragment })
        assertEquals("Hadiah Emas", home.findViewById<TextView>(R.id.tvPrizeName).text.toString())
        // The prize list: the history's tabs list the player's 3 points, the draw's raffle coupon (its tier and code) and its prize, each dated today.
        assertTrue(Start.texts(home.window.decorView).containsAll(listOf("Hadiah Emas", "Lihat hadiah", "Ke Beranda")))
        // A prize with no code has no code to copy.
        assertFalse(app.getString(R.string.label_copy) in Start.texts(home.window.decorView))
        home.findViewById<View>(R.id.btnSeePrizeList).performClick()
        assertTrue(RewardsKit.idleUntil { nav.currentDestination?.id == R.id.supersureprizeHistoryFragments })
        val page = { home.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().childFragmentManager.primaryNavigationFragment!! }
        val rows = { page().childFragmentManager.fragments.mapNotNull { it.view?.findViewById<RecyclerView>(R.id.rvHistory) }.flatMap { HomeKit.rows(it).map(HomeKit::texts) } }
        assertTrue(RewardsKit.idleUntil { rows().size == 5 })
        assertEquals(mapOf(app.getString(R.string.poin) to 3, "Kupon GOLD, kode 8888-1" to 1, "Hadiah Emas" to 1), rows().groupingBy { it[0] }.eachCount())
        assertTrue(rows().all { it[1].startsWith(java.time.LocalDate.now().toString()) })
        home.findViewById<View>(R.id.btnBackHistory).performClick()
        assertTrue(RewardsKit.idleUntil { home.findViewById<View>(R.id.btnBackToHome) != null })
        // Back to Home from the result.
        home.findViewById<View>(R.id.btnBackToHome).performClick()
        assertTrue(RewardsKit.idleUntil { nav.currentDestination?.id == R.id.action_beranda })
    }

    @Test
    fun aPrizeWithACodeShowsItsCodeToCopy() {
        GamesArea.of(backend).superSureprizeTier(number, 2, "GOLD", 3)
        GamesArea.of(backend).superSureprizePrize("GOLD", "Voucher Belanja", "VB-4821")
        val home = openRaffle()
        assertTrue(RewardsKit.idleUntil { home.findViewById<TextView>(R.id.tvTierLevel).text.toString() == "LEVEL GOLD" })
        HomeKit.rows(home.findViewById(R.id.rvRaffle))[1].findViewById<View>(R.id.playBtn).performClick()
        assertTrue(RewardsKit.idleUntil { nav.currentDestination?.id == R.id.supersureprizeResultFragment && home.findViewById<View>(R.id.btnCopy) != null })
        assertTrue(Start.texts(home.window.decorView).containsAll(listOf("Voucher Belanja", "VB-4821", app.getString(R.string.label_copy))))
        home.findViewById<View>(R.id.btnCopy).performClick()
        val clipboard = app.getSystemService(android.content.ClipboardManager::class.java)
        assertEquals("VB-4821", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(app.getString(R.string.code_copied), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aNewPlayerIsAtLevelZeroWithAnEmptyHistoryAndAnEndedSessionShowsNoTiers() {
        val home = openRaffle()
        assertTrue(RewardsKit.idleUntil { home.findViewById<TextView>(R.id.tvTierLevel).text.toString() == app.getString(R.string.level_0) })
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.layoutNoTier).visibility)
        assertEquals(0, home.findViewById<ProgressBar>(R.id.progressTier).progress)

        // The raffle's history: each tab of a new player shows its empty picture, and the raffle coupons' tab its information link.
        home.findViewById<View>(R.id.imgHistory).performClick()
        val tabs = { home.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().childFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.mapNotNull { it.view } }
        assertTrue(RewardsKit.idleUntil { nav.currentDestination?.id == R.id.supersureprizeHistoryFragments && tabs().size == 3 && tabs().all { it.findViewById<View>(R.id.imgEmptyHistory).isShown } })
        assertEquals(setOf(app.getString(R.string.label_empty_history)), tabs().map { it.findViewById<View>(R.id.imgEmptyHistory).contentDescription.toString() }.toSet())
        assertEquals(listOf(app.getString(R.string.info_sureprize)), tabs().flatMap { RewardsKit.shownTexts(it) })

        // Each page is left by its arrow: the history to the raffle, the raffle to the start page, whose "Riwayat" opens the
        // history again and whose arrow leads back to the play page.
        fun leave(control: Int, page: Int) {
            assertTrue(RewardsKit.idleUntil { home.findViewById<View>(control)?.let(Start::inWindow) == true })
            home.findViewById<View>(control).performClick()
            assertTrue(RewardsKit.idleUntil { nav.currentDestination?.id == page })
        }
        leave(R.id.btnBackHistory, R.id.supersureprizeRaffleFragment)
        leave(R.id.imgBack, R.id.superSureprizeStartFragment)
        assertTrue(Start.texts(home.window.decorView).containsAll(listOf("Main sekarang", "Riwayat")))
        leave(R.id.stHistory, R.id.supersureprizeHistoryFragments)
        leave(R.id.btnBackHistory, R.id.superSureprizeStartFragment)
        leave(R.id.btnBackSuperSurprize, R.id.action_play)

        // Back on the play page, play again: straight to the raffle, which an ended session cannot load.
        SharedPreferencesHelper(app).setConstaL3Value("ended-session")
        RewardsKit.idleUntil { home.findViewById<View>(R.id.btnPlay)?.isShown == true }
        home.findViewById<View>(R.id.btnPlay).performClick()
        assertTrue(RewardsKit.idleUntil { nav.currentDestination?.id == R.id.supersureprizeRaffleFragment })
        assertTrue(RewardsKit.idleUntil { RewardsKit.shownTexts().contains("Sesi kamu sudah habis") })
        assertEquals(View.GONE, home.findViewById<View>(R.id.rvRaffle).visibility)
    }
}
