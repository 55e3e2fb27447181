package com.dortedex.net.features.lordenixDashboard.ui.fragments

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.dortedex.net.R
import com.dortedex.net.Start
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.features.RewardsKit
import com.dortedex.net.features.lordenix.dialog.ClaimLordenixDialog
import com.dortedex.net.features.lordenix.ui.success.LordenixClaimSuccessActivity
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.homePage.HomeActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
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
import standin.backend.RewardsArea

/** J51: the bottom bar's loyalty tab shows the member's level and points from the operator. */
@RunWith(RobolectricTestRunner::class)
class LoyaltyDashboardTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val number = "083188889999"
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

    private fun openLoyaltyTab(): HomeActivity {
        val home = RewardsKit.launch(Intent(app, HomeActivity::class.java)) as HomeActivity
        home.findViewById<BottomNavigationView>(R.id.homeBottomNav).selectedItemId = R.id.lifting
        assertTrue(RewardsKit.idleUntil { home.findViewById<View>(R.id.levelLordenixCv) != null })
        return home
    }

    @Test
    fun theLoyaltyTabShowsTheMembersLevelAndPoints() {
        GamesArea.of(backend).enrol(number, "gold", 1250)
        val home = openLoyaltyTab()
        assertTrue(RewardsKit.idleUntil { home.findViewById<TextView>(R.id.pointTv)?.text?.toString() == "1250" })
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.coinLordenixCv).visibility)
        assertEquals("gold", SharedPreferencesHelper(app).getLordenixLevelName())
    }

    @Test
    fun aNonMemberSeesTheOperatorsMessageAndNoPoints() {
        val home = openLoyaltyTab()
        assertTrue(RewardsKit.idleUntil { Start.screen(home).contains("Kamu belum terdaftar sebagai member") })
        assertTrue(home.findViewById<View>(R.id.coinLordenixCv).visibility != View.VISIBLE)
    }

    @Test
    fun aMemberClaimsTheRewardOfTheirLevelFromTheTab() {
        GamesArea.of(backend).enrol(number, "gold", 1250)
        RewardsArea.of(backend).offerLoyaltyReward(number, "member1", "FREE_QUOTA", "Kuota Member")
        val home = openLoyaltyTab()
        assertTrue(RewardsKit.idleUntil { home.findViewById<RecyclerView>(R.id.bonusRV)?.adapter?.itemCount == 1 })
        val rewards = home.findViewById<RecyclerView>(R.id.bonusRV)
        rewards.measure(0, 0); rewards.layout(0, 0, 1080, 1920)
        rewards.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.claimBtn).performClick()
        fun dialogIn(fm: FragmentManager): ClaimLordenixDialog? =
            fm.fragments.firstNotNullOfOrNull { it as? ClaimLordenixDialog ?: dialogIn(it.childFragmentManager) }
        assertTrue(RewardsKit.idleUntil { dialogIn(home.supportFragmentManager) != null })
        RewardsKit.clickButton(dialogIn(home.supportFragmentManager)!!.requireView().findViewById(R.id.b))
        val success = RewardsKit.nextStarted()!!
        assertEquals(LordenixClaimSuccessActivity::class.java.name, success.component?.className)
        assertEquals("Kuota Member", success.getStringExtra("title"))
    }
}
