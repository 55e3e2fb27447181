/*
 * Checks claiming a loyalty reward through LordenixViewModel.lordenixClaimBonus. The local back
 * end server offers the logged-in number one reward, member1, of 1024. claim builds a fresh view
 * model for each call, sends the claim and waits until the claim state leaves LOADING, so each
 * call sees one settled outcome. The server remembers earlier claims within a test, which is what
 * the refusal test relies on. The last test drives the UI: it opens the member page, taps the
 * emergency row and confirms the dialog. It then expects Home's quota list to show the claimed
 * item.
 */
package com.dortedex.net.ui.homePage.newProfileSection

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.config.UIState
import com.dortedex.net.features.RewardsKit
import com.dortedex.net.features.lordenix.viewmodels.LordenixViewModel
import com.dortedex.net.ui.homePage.HomeKit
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
import standin.backend.BackendServer
import standin.backend.RewardsArea

/**
 * J52: a member claims a loyalty reward (free member quota) through LordenixViewModel.lordenixClaimBonus, as
 * FreeQuotaMembershipFragment calls it on the claim dialog's confirm; and the member page's emergency quota from its dialog.
 */
@RunWith(RobolectricTestRunner::class)
class FreeQuotaMembershipClaimTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val number = "083112345678"
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        // Makes starting an activity fail unless the manifest declares it.
        shadowOf(app).checkActivities(true)
        RewardsArea.of(backend).offerLoyaltyReward(number, "member1", "FREE_QUOTA", "Kuota Member", 1024)
        RewardsKit.logIn(backend, number)
    }

    @After
    fun stopBackend() = backend.stop()

    private fun claim(serviceId: String, type: String): LordenixViewModel {
        val vm = LordenixViewModel(app)
        vm.lordenixClaimBonus(app, serviceId, type)
        // Wrapping the wait in assertTrue fails the test on timeout instead of asserting against a
        // state that is still loading.
        assertTrue(RewardsKit.idleUntil { vm.claimProfileSectionLordenixState.value != UIState.LOADING })
        return vm
    }

    @Test
    fun memberRewardIsClaimed() {
        val vm = claim("member1", "FREE_QUOTA")
        assertEquals(UIState.SUCCESS, vm.claimProfileSectionLordenixState.value)
        assertEquals("Kuota Member", vm.claimProfileSectionLordenixData?.title)
    }

    @Test
    fun rewardClaimedTwiceOrNotOfferedIsRefused() {
        claim("member1", "FREE_QUOTA")
        val again = claim("member1", "FREE_QUOTA")
        assertEquals(UIState.ERROR, again.claimProfileSectionLordenixState.value)
        // The error is a pair of HTTP status and message. A second claim of the same reward gives
        // 400, and an id never offered to this number gives 404.
        assertEquals(400 to "Hadiah ini sudah kamu klaim", again.errorclaimProfileSectionLordenixMessage)

        val other = claim("member2", "FREE_QUOTA")
        assertEquals(404 to "Hadiah tidak tersedia untuk level kamu", other.errorclaimProfileSectionLordenixMessage)
    }

    /** The member page's emergency quota, claimed from its dialog: the claim leads Home, whose quota lists it. */
    @Test
    fun theMemberPagesEmergencyQuotaIsClaimedAndShowsOnHome() {
        // The reward type is the app's own kuota_emergency string, the same text then looked for
        // in the row and in the dialog title.
        val emergency = app.getString(R.string.kuota_emergency)
        RewardsArea.of(backend).offerLoyaltyReward(number, "emg1", emergency, "Kuota Emergency 1GB", 1024)
        val screen = RewardsKit.openMemberPage(backend, number)
        // The member page shows none of its claim dialog's buttons; the dialog asks about the reward with its own two.
        assertTrue(RewardsKit.shownTexts(screen.window.decorView).none { it == "Oke" || it == "Batal" })
        // Picks the first row of the member page list whose texts include that label.
        HomeKit.rows(screen.findViewById(R.id.myRecyclerView)).first { emergency in HomeKit.texts(it) }.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(listOf("Klaim $emergency?", "Kuota Emergency 1GB", "Oke", "Batal"), RewardsKit.shownTexts(dialog.window!!.decorView))
        dialog.findViewById<View>(R.id.btnOk).performClick()
        // A lambda, so each poll looks the list up again rather than holding a view that may not
        // exist yet.
        val quota = { screen.findViewById<RecyclerView>(R.id.listQuotaRv) }
        // Exactly one item is expected, the reward just claimed.
        assertTrue(RewardsKit.idleUntil { quota()?.adapter?.itemCount == 1 })
        assertEquals("Kuota Emergency 1GB", HomeKit.texts(HomeKit.rows(quota())[0])[0])
    }
}
