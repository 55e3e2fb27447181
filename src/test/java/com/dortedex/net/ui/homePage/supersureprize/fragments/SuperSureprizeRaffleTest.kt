package com.dortedex.net.ui.homePage.supersureprize.fragments

import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.dortedex.net.R
import com.dortedex.net.features.RewardsKit
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.homePage.HomeActivity
import com.dortedex.net.ui.homePage.HomeKit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendServer
import standin.backend.GamesArea

/** J57: the Super Sureprize raffle page shows the player's tier from the operator, and playing it draws at that tier. */
@RunWith(RobolectricTestRunner::class)
class SuperSureprizeRaffleTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val number = "083177778888"
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        RewardsKit.logIn(backend, number)
    }

    @After
    fun stopBackend() = backend.stop()

    /** Home, then the raffle page through the action the sureprize page's play takes. */
    private fun openRaffle(): FragmentActivity {
        val home = RewardsKit.launch(Intent(app, HomeActivity::class.java)) as FragmentActivity
        home.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
            .navController.navigate(R.id.action_action_play_to_supersureprizeRaffleFragment)
        RewardsKit.idleUntil { home.findViewById<View>(R.id.tvTierLevel) != null }
        return home
    }

    @Test
    fun theRaffleShowsThePlayersTierAndItsPlayDrawsAtThatTier() {
        GamesArea.of(backend).superSureprizeTier(number, 2, "GOLD", 3)
        GamesArea.of(backend).superSureprizePrize("GOLD", "Hadiah Emas")
        val home = openRaffle()
        assertTrue(RewardsKit.idleUntil { home.findViewById<TextView>(R.id.tvTierLevel).text.toString() == "LEVEL GOLD" })
        assertEquals(60, home.findViewById<ProgressBar>(R.id.progressTier).progress)
        assertEquals(app.getString(R.string.surprize_r_desc2), home.findViewById<TextView>(R.id.tvTierDescription).text.toString())
        val plays = HomeKit.rows(home.findViewById(R.id.rvRaffle)).map { it.findViewById<View>(R.id.playBtn) }
        assertEquals(listOf(false, true, false), plays.map { it.isEnabled })

        plays[1].performClick()
        assertTrue(RewardsKit.idleUntil { GamesArea.of(backend).superSureprizeDraws(number) == listOf("GOLD/Hadiah Emas") })
        assertTrue(RewardsKit.idleUntil { home.findViewById<View>(R.id.fl_supersureprize_play_viewpager_layout)?.visibility == View.VISIBLE })
        // The strip runs until the drawn prize settles, then the result opens.
        val nav = home.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().navController
        assertTrue(RewardsKit.idleUntil { nav.currentDestination?.id == R.id.supersureprizeResultFragment })
        assertEquals("Hadiah Emas", home.findViewById<TextView>(R.id.tvPrizeName).text.toString())
    }

    @Test
    fun aNewPlayerIsAtLevelZeroAndAnEndedSessionShowsNoTiers() {
        val home = openRaffle()
        assertTrue(RewardsKit.idleUntil { home.findViewById<TextView>(R.id.tvTierLevel).text.toString() == app.getString(R.string.level_0) })
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.layoutNoTier).visibility)
        assertEquals(0, home.findViewById<ProgressBar>(R.id.progressTier).progress)

        SharedPreferencesHelper(app).setConstaL3Value("ended-session")
        val ended = openRaffle()
        assertTrue(RewardsKit.idleUntil { RewardsKit.shownTexts().contains("Sesi kamu sudah habis") })
        assertEquals(View.GONE, ended.findViewById<View>(R.id.rvRaffle).visibility)
    }
}
