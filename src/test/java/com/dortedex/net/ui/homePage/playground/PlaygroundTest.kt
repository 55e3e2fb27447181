package com.dortedex.net.ui.homePage.playground

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.dortedex.net.R
import com.dortedex.net.features.RewardsKit
import com.dortedex.net.features.bonus.data.model.BonusThroughoutYearsModel
import com.dortedex.net.features.bonus.ui.main.BonusLandingPageActivity
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.homePage.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import standin.backend.BackendServer
import standin.backend.GamesArea
import standin.backend.RewardsArea

/** J55: the playground hub shows the member's level from the operator and opens the bonus extra with the bonuses on offer. */
@RunWith(RobolectricTestRunner::class)
class PlaygroundTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val number = "083144445555"
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        GamesArea.of(backend).levels("newbie", "Pemula", "silver", "Perak", "gold", "Emas")
        RewardsKit.logIn(backend, number)
    }

    @After
    fun stopBackend() = backend.stop()

    /** Home, then the playground (the destination Home's playground link leads to). */
    private fun openPlayground(): FragmentActivity {
        val home = RewardsKit.launch(Intent(app, HomeActivity::class.java)) as FragmentActivity
        val host = home.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        host.navController.navigate(R.id.pLaygroundFragment)
        RewardsKit.idleUntil { home.findViewById<View>(R.id.levelText) != null }
        return home
    }

    @Test
    fun thePlaygroundShowsTheMembersLevelAndOpensTheBonusExtra() {
        GamesArea.of(backend).enrol(number, "silver", 1250)
        RewardsArea.of(backend).offerBonus(number, "bonus1", "BONUS_IMEI", "Kuota Bonus", 1024)
        val home = openPlayground()
        val level = home.findViewById<TextView>(R.id.levelText)
        assertTrue(RewardsKit.idleUntil { level.text.toString() == "Perak" })
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.levelContent).visibility)
        assertEquals("Perak", SharedPreferencesHelper(app).currentUserLevel)

        home.findViewById<View>(R.id.bonusExtraButton).performClick()
        val landing = RewardsKit.nextStarted()!!
        assertEquals(BonusLandingPageActivity::class.java.name, landing.component?.className)
        val bonuses = landing.getParcelableExtra<BonusThroughoutYearsModel>("fresh_imei_voucher")
        assertNotNull(bonuses)
        assertTrue(bonuses.toString(), bonuses.toString().contains("Kuota Bonus"))
    }

    @Test
    fun aNonMemberSeesNoLevelAndAnEndedSessionIsSentToLogIn() {
        val home = openPlayground()
        assertTrue(RewardsKit.idleUntil { ShadowToast.getTextOfLatestToast() == "Kamu belum terdaftar sebagai member" })
        assertTrue(home.findViewById<View>(R.id.levelContent).visibility != View.VISIBLE)

        SharedPreferencesHelper(app).setConstaL3Value("ended-session")
        val again = openPlayground()
        assertTrue(RewardsKit.idleUntil { again.supportFragmentManager.findFragmentByTag("unauthorized_dialog") != null })
    }
}
