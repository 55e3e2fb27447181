/*
 * Tests the mystery box page against a local back end. Each test may first give the number one
 * box, then opens MysteryBoxMainActivity, waits for the tier text and taps the next-step button.
 * The outcome is read from the intent the tap starts and from the subscriber's quota on the back
 * end.
 */
package com.dortedex.net.features.mysteryBox.ui.main

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.dortedex.net.R
import com.dortedex.net.features.RewardsKit
import com.dortedex.net.features.mysteryBox.enums.MysteryBoxTier
import com.dortedex.net.features.mysteryBox.models.MysteryBoxRedeemModel
import com.dortedex.net.features.mysteryBox.ui.success.MysteryBoxSuccessActivity
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.homePage.HomeActivity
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
import standin.backend.BackendServer
import standin.backend.RewardsArea

/** J59: the user opens a mystery box from MysteryBoxMainActivity and gets its prize. */
@RunWith(RobolectricTestRunner::class)
class MysteryBoxTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val number = "083112345678"
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        RewardsKit.logIn(backend, number)
        // The first-time flag is set to false before any page opens, so every test starts from the
        // same state.
        SharedPreferencesHelper(app).setFirstTimeMysteryBox(false)
    }

    @After
    fun stopBackend() = backend.stop()

    /** Opens the page and waits until it shows the box's [tier]. */
    private fun open(tier: MysteryBoxTier): Activity {
        val screen = RewardsKit.launch(Intent(app, MysteryBoxMainActivity::class.java))
        // open fails unless idleUntil reports that the description came to equal the tier's
        // message.
        assertTrue(RewardsKit.idleUntil { screen.findViewById<TextView>(R.id.txtDescription).text == tier.message })
        return screen
    }

    @Test
    fun openedBoxGivesItsPrize() {
        // The back end's tier "medium" is expected to show as MysteryBoxTier.MEDIUM, with a prize
        // of 3072 MB.
        RewardsArea.of(backend).giveMysteryBox(number, "medium", "mb1", "Kuota Kejutan", 3072)
        open(MysteryBoxTier.MEDIUM).findViewById<View>(R.id.btnCheckNextStep).performClick()

        // The started intent must name the success page and carry the redeemed model under
        // mystery_box_redeem_model.
        val success = RewardsKit.nextStarted()!!
        assertEquals(MysteryBoxSuccessActivity::class.java.name, success.component?.className)
        @Suppress("DEPRECATION") val prize = success.getParcelableExtra<MysteryBoxRedeemModel>("mystery_box_redeem_model")!!
        assertEquals("mb1", prize.productModel.productId)
        assertEquals(3072L, backend.subscriber(number).quotaMb["Kuota Kejutan"])
    }

    @Test
    fun boxOpensOnceOnly() {
        // The back end's tier "large" appears on the page as MysteryBoxTier.BIG.
        RewardsArea.of(backend).giveMysteryBox(number, "large", "mb2", "Kuota Besar", 10240)
        val screen = open(MysteryBoxTier.BIG)
        screen.findViewById<View>(R.id.btnCheckNextStep).performClick()
        assertEquals(MysteryBoxSuccessActivity::class.java.name, RewardsKit.nextStarted()?.component?.className)

        screen.findViewById<View>(R.id.btnCheckNextStep).performClick()
        assertTrue(RewardsKit.idleUntil { RewardsKit.shownTexts().contains("Kamu belum punya mystery box") })
        // The first success intent was already taken by nextStarted above, so null means the
        // second tap started nothing.
        assertNull(shadowOf(app).nextStartedActivity)
        // The quota is still 10240, not 20480, so the box paid out once.
        assertEquals(10240L, backend.subscriber(number).quotaMb["Kuota Besar"])
    }

    @Test
    fun userWithoutABoxIsSentToBuyAPackage() {
        // No box was given, so the page shows the EMPTY tier and the tap leads to Home with
        // is_open_buy_package set.
        open(MysteryBoxTier.EMPTY).findViewById<View>(R.id.btnCheckNextStep).performClick()
        val next = RewardsKit.nextStarted()!!
        assertEquals(HomeActivity::class.java.name, next.component?.className)
        assertTrue(next.getBooleanExtra("is_open_buy_package", false))
    }
}
