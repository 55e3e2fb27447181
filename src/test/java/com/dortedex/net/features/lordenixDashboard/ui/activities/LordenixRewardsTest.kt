package com.dortedex.net.features.lordenixDashboard.ui.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.Start
import com.dortedex.net.features.RewardsKit
import com.dortedex.net.features.lordenix.dialog.ClaimLordenixDialog
import com.dortedex.net.features.lordenix.ui.success.LordenixClaimSuccessActivity
import com.dortedex.net.helper.Consta
import com.dortedex.net.ui.homePage.HomeActivity
import com.dortedex.net.ui.homePage.HomeKit
import com.dortedex.net.ui.homePage.myAxis.fragments.NewLordenixFragment
import com.dortedex.net.ui.homePage.myAxis.fragments.NewMyAxisFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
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
import standin.backend.GamesArea
import standin.backend.RewardsArea

/**
 * J52: a reward with products to choose opens LordenixRewardsActivity from the loyalty tab; the member claims one in its dialog (which names its quota and validity)
 * and reaches the success page with the quota added. A push to the My Axis page shows the member page with the level's rewards.
 */
@RunWith(RobolectricTestRunner::class)
class LordenixRewardsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val number = "083112345678"
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        shadowOf(app).checkActivities(true)
        GamesArea.of(backend).run { levels("silver", "Perak", "gold", "Emas"); enrol(number, "gold", 1250) }
        RewardsArea.of(backend).run {
            offerLoyaltyReward(number, "app1", "FREE_QUOTA", "Kuota YouTube", 1024)
            offerLoyaltyReward(number, "app2", "FREE_QUOTA", "Kuota TikTok", 2048)
        }
        RewardsKit.logIn(backend, number)
    }

    @After
    fun stopBackend() = backend.stop()

    /** The loyalty tab's reward to choose from, its claim tapped: the rewards page it opens. */
    private fun openRewards(): Activity {
        val home = RewardsKit.launch(Intent(app, HomeActivity::class.java)) as HomeActivity
        home.findViewById<BottomNavigationView>(R.id.homeBottomNav).selectedItemId = R.id.lifting
        assertTrue(RewardsKit.idleUntil { home.findViewById<RecyclerView>(R.id.bonusRV)?.adapter?.itemCount == 1 })
        // The tab scrolls to its rewards card, below the level, coin and flash-war cards.
        assertTrue(Start.texts(home.window.decorView).containsAll(listOf("Pilih 1 dari 2 hadiah", "Kuota YouTube, Kuota TikTok", "Klaim")))
        val rewards = home.findViewById<RecyclerView>(R.id.bonusRV)
        rewards.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.claimBtn).performClick()
        val page = RewardsKit.nextStarted()!!
        assertEquals(LordenixRewardsActivity::class.java.name, page.component?.className)
        return RewardsKit.launch(page).also { screen ->
            // The page is titled by the choice and lists each product with its quota and claim.
            assertTrue(RewardsKit.idleUntil { Start.texts(screen.window.decorView).containsAll(listOf("Pilih 1 dari 2 hadiah", "Kuota YouTube", "1024 MB", "Kuota TikTok", "2048 MB", "Klaim")) })
        }
    }

    /**
     * Taps the product at [position]; its claim dialog shows the title and the product, its quota and validity ([offer]) above its
     * claim and "Batal", with the close picture. [control] (the claim, else "Batal" or the close picture) tapped closes it.
     */
    private fun claim(screen: Activity, position: Int, offer: String, control: Int = R.id.b) {
        val list = screen.findViewById<RecyclerView>(R.id.rvQuota)
        assertTrue(RewardsKit.idleUntil { list.adapter?.itemCount == 2 })
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.claimBtn).performClick()
        RewardsKit.idleUntil { (screen as FragmentActivity).supportFragmentManager.findFragmentByTag(ClaimLordenixDialog::class.java.simpleName) != null }
        val dialog = (screen as FragmentActivity).supportFragmentManager
            .findFragmentByTag(ClaimLordenixDialog::class.java.simpleName) as DialogFragment
        assertEquals(listOf("Lordenix", "Klaim $offer?", "KLAIM BONUS", "Batal"), Start.texts(dialog.requireDialog().window!!.decorView))
        val close = dialog.requireView().findViewById<View>(R.id.g)
        assertTrue(Start.inWindow(close) && close.contentDescription == "Tutup")
        val tapped = dialog.requireView().findViewById<View>(control).let { if (control == R.id.b) it.findViewById(R.id.button) else it }
        assertTrue(Start.inWindow(tapped))
        tapped.performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isAdded)
    }

    @Test
    fun theChosenRewardIsClaimedOnceAndItsQuotaAdded() {
        val page = openRewards()
        // "Batal" and the close picture close the dialog and claim nothing.
        claim(page, 0, "Kuota YouTube 1024 MB, berlaku 30 hari", R.id.c)
        claim(page, 0, "Kuota YouTube 1024 MB, berlaku 30 hari", R.id.g)
        assertNull(shadowOf(app).nextStartedActivity)
        assertNull(backend.subscriber(number).quotaMb["Kuota YouTube"])
        claim(page, 0, "Kuota YouTube 1024 MB, berlaku 30 hari")
        val success = RewardsKit.nextStarted()!!
        assertEquals(LordenixClaimSuccessActivity::class.java.name, success.component?.className)
        assertEquals("Kuota YouTube", success.getStringExtra("title"))
        assertEquals(1024L, backend.subscriber(number).quotaMb["Kuota YouTube"])

        // A second tap on the page still open: the operator refuses it.
        claim(page, 0, "Kuota YouTube 1024 MB, berlaku 30 hari")
        assertTrue(RewardsKit.idleUntil { RewardsKit.shownTexts().contains("Hadiah ini sudah kamu klaim") })
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(1024L, backend.subscriber(number).quotaMb["Kuota YouTube"])

        // Each reward is a row of its own height, so the second shows below the first and is claimed too.
        claim(page, 1, "Kuota TikTok 2048 MB, berlaku 30 hari")
        assertEquals(LordenixClaimSuccessActivity::class.java.name, RewardsKit.nextStarted()?.component?.className)
        assertEquals(2048L, backend.subscriber(number).quotaMb["Kuota TikTok"])
    }

    @Test
    fun aPushToMyAxisShowsTheMemberPageWithTheLevelsRewards() {
        val home = RewardsKit.launch(Intent(app, HomeActivity::class.java).putExtra(Consta.action, "my_axis")) as HomeActivity
        val host = home.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        assertTrue(RewardsKit.idleUntil { host.childFragmentManager.primaryNavigationFragment is NewMyAxisFragment })
        val myAxis = host.childFragmentManager.primaryNavigationFragment!!
        assertTrue(RewardsKit.idleUntil { myAxis.childFragmentManager.fragments.any { it is NewLordenixFragment && it.view != null } })
        val member = myAxis.childFragmentManager.fragments.first { it is NewLordenixFragment }.requireView()
        val rewards = member.findViewById<RecyclerView>(R.id.myRecyclerView)
        assertTrue(RewardsKit.idleUntil { rewards.adapter?.itemCount == 2 })
        assertTrue(HomeKit.texts(member).toString(), HomeKit.texts(member).any { it.contains("Emas") })
    }
}
