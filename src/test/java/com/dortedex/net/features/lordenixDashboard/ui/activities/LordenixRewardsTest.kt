package com.dortedex.net.features.lordenixDashboard.ui.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.features.RewardsKit
import com.dortedex.net.features.lordenix.dialog.ClaimLordenixDialog
import com.dortedex.net.features.lordenix.models.BonusFormattedModel
import com.dortedex.net.features.lordenix.models.BonusModel
import com.dortedex.net.features.lordenix.models.BonusProductModel
import com.dortedex.net.features.lordenix.ui.success.LordenixClaimSuccessActivity
import org.junit.After
import org.junit.Assert.assertEquals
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
import standin.backend.RewardsArea

/** J52: a member picks a reward on LordenixRewardsActivity, confirms in the claim dialog, and reaches the success page. */
@RunWith(RobolectricTestRunner::class)
class LordenixRewardsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val number = "083112345678"
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        RewardsArea.of(backend).offerLoyaltyReward(number, "member1", "FREE_QUOTA", "Kuota Member")
        RewardsKit.logIn(backend, number)
    }

    @After
    fun stopBackend() = backend.stop()

    /** The reward the dashboard hands the page: one product to choose. */
    private fun reward(serviceId: String) = BonusModel(
        "Kuota Member", "Pilih kuota", "", "FREE_QUOTA", "", true, 0, "", 1, 0, "", false, false, true, "Klaim",
        listOf(BonusProductModel(serviceId, "", "FREE_QUOTA", "", "Kuota Member", "", "1 GB", "30 hari", "", true, mutableListOf())),
        BonusFormattedModel("0", ""), ""
    )

    /** Opens the page with [serviceId] on offer, taps its claim and confirms in the dialog. */
    private fun claim(serviceId: String): Activity {
        val screen = RewardsKit.launch(Intent(app, LordenixRewardsActivity::class.java).putExtra("product_detail", reward(serviceId) as android.os.Parcelable))
        val list = screen.findViewById<RecyclerView>(R.id.rvQuota)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.claimBtn).performClick()
        ShadowLooper.idleMainLooper()
        val dialog = (screen as FragmentActivity).supportFragmentManager
            .findFragmentByTag(ClaimLordenixDialog::class.java.simpleName) as DialogFragment
        RewardsKit.clickButton(dialog.requireView().findViewById(R.id.b))
        return screen
    }

    @Test
    fun confirmedRewardReachesTheSuccessPage() {
        claim("member1")
        val success = RewardsKit.nextStarted()!!
        assertEquals(LordenixClaimSuccessActivity::class.java.name, success.component?.className)
        assertEquals("Kuota Member", success.getStringExtra("title"))
    }

    @Test
    fun rewardClaimedTwiceIsRefused() {
        claim("member1")
        RewardsKit.nextStarted()
        claim("member1")
        assertTrue(RewardsKit.idleUntil { RewardsKit.shownTexts().contains("Hadiah ini sudah kamu klaim") })
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
