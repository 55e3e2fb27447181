/*
 * Checks claiming a top-up gift from TopUpSurepActivity against a local back end server, where the
 * logged-in number has earned one gift of 1024 under prog1. claimButton sets the onboarding
 * preference and launches the page, walking the onboarding dialog when asked. It then waits for
 * the single gift row and lays out the list so the row's view holder exists, and returns the page
 * with that row's claim button. A claim starts SuccessClaimTopUpSurepActivity and adds the quota.
 * A second claim shows a refusal text, starts nothing and leaves the quota unchanged.
 */
package com.dortedex.net.ui.homePage.playground.topupsureprize

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.Start
import com.dortedex.net.features.RewardsKit
import com.dortedex.net.helper.SharedPreferencesHelper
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
import org.robolectric.shadows.ShadowDialog
import standin.backend.BackendServer
import standin.backend.RewardsArea
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** J58: a gift earned by a top-up is claimed from TopUpSurepActivity. */
@RunWith(RobolectricTestRunner::class)
class TopUpSurepTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val number = "083112345678"
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        RewardsArea.of(backend).earnTopUpGift(number, "prog1", "gift1", "Kuota Top-up", 1024)
        RewardsKit.logIn(backend, number)
        // Onboarding is off by default, and claimButton sets the preference again on each call.
        SharedPreferencesHelper(app).setShowOnBoardTopUpSurep(false)
    }

    @After
    fun stopBackend() = backend.stop()

    /** Opens the page (past its onboarding, first shown when [onboarding]) and waits for the gifts; answers the first gift's claim button. */
    private fun claimButton(onboarding: Boolean = false): Pair<Activity, View> {
        SharedPreferencesHelper(app).setShowOnBoardTopUpSurep(onboarding)
        val screen = RewardsKit.launch(Intent(app, TopUpSurepActivity::class.java))
        if (onboarding) {
            // The onboarding's link shows in the window and opens the page about top-up Sureprize; "Mengerti" goes on.
            val board = ShadowDialog.getLatestDialog()
            val link = board.findViewById<TextView>(R.id.tv_onboarding_top_up_sure_surep)
            assertTrue(Start.texts(board.window!!.decorView).containsAll(listOf(link.text.toString(), "Mengerti", "Tutup")) && Start.inWindow(link))
            // The link only records the start of InfoTopUpSurepActivity, which is checked and
            // consumed before "Mengerti" dismisses the dialog.
            link.performClick()
            assertEquals(InfoTopUpSurepActivity::class.java.name, RewardsKit.nextStarted()?.component?.className)
            board.findViewById<View>(R.id.button_onboard_got_it).performClick()
        }
        val gifts = screen.findViewById<RecyclerView>(R.id.rvTopUpSurep)
        assertTrue(RewardsKit.idleUntil { gifts.adapter?.itemCount == 1 })
        // Without measure and layout the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition(0) would return null.
        gifts.measure(0, 0); gifts.layout(0, 0, 1080, 1920)
        return screen to gifts.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.claimBtn)
    }

    @Test
    fun claimedGiftAddsItsQuota() {
        val claim = claimButton(onboarding = true).second
        // The gift lasts a week from now: the row shows the date it ends.
        val ends = SimpleDateFormat("dd MMM yyyy", Locale("id", "ID")).format(Date(System.currentTimeMillis() + 7 * 86_400_000L))
        assertTrue((claim.parent as View).findViewById<TextView>(R.id.expiredTv).text.startsWith(ends))
        claim.performClick()
        // The success page is read from the started-activity queue, not launched.
        val success = RewardsKit.nextStarted()!!
        assertEquals(SuccessClaimTopUpSurepActivity::class.java.name, success.component?.className)
        assertEquals(1024L, backend.subscriber(number).quotaMb["Kuota Top-up"])
    }

    @Test
    fun giftClaimedTwiceIsRefused() {
        val claim = claimButton().second
        claim.performClick()
        assertEquals(SuccessClaimTopUpSurepActivity::class.java.name, RewardsKit.nextStarted()?.component?.className)

        // The same button on the same page is tapped again, with no reload in between.
        claim.performClick()
        assertTrue(RewardsKit.idleUntil { RewardsKit.shownTexts().contains("Hadiah ini sudah kamu klaim") })
        // The earlier success start was already taken off the queue, so null here means the second
        // claim started no page.
        assertNull(shadowOf(app).nextStartedActivity)
        // The quota stays at 1024, so the gift was added only once.
        assertEquals(1024L, backend.subscriber(number).quotaMb["Kuota Top-up"])
    }
}
