/*
 * Robolectric tests of the home screen's loyalty tab, run against a local back-end server. Each
 * test first seeds the server's games and rewards areas with a member's level, points, point
 * history or offered rewards. It then opens the tab through the bottom navigation and waits with
 * RewardsKit.idleUntil until the screen shows that data before asserting. Setup starts a new
 * server, publishes its port in the "backend.port" system property and logs the number in, all
 * before any screen is launched; teardown stops the server. Level-ups and claims are checked on
 * screen, through dialogs and started intents, and in the server's own records of level and quota.
 */
package com.dortedex.net.features.lordenixDashboard.ui.fragments

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.dortedex.net.R
import com.dortedex.net.Start
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.features.RewardsKit
import com.dortedex.net.features.lordenix.dialog.ClaimLordenixDialog
import com.dortedex.net.features.lordenix.ui.historypoint.PointHistoryActivity
import com.dortedex.net.features.lordenix.ui.level.LordenixLevelStatusActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendServer
import standin.backend.GamesArea
import standin.backend.RewardsArea
import java.util.concurrent.TimeUnit

/** J51: the bottom bar's loyalty tab shows the member's level and points from the operator, their history and the level-up. */
@RunWith(RobolectricTestRunner::class)
class LoyaltyDashboardTest {
    /**
     * A getter, so each access reads the application Robolectric holds for the running test rather
     * than one captured earlier.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The same number is used for login, enrolment, rewards and every server lookup, so they all
     * describe one subscriber.
     */
    private val number = "083188889999"
    /**
     * Assigned in startBackend, so each test gets its own server.
     */
    private lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        // Port 0 is passed and the real port is read back with port(), so the property below
        // carries whichever port the server got.
        backend = BackendServer(0).start()
        // Set before login and before any launch, so the code that reads this property talks to
        // this test's server.
        System.setProperty("backend.port", backend.port().toString())
        // Makes Robolectric fail the test if an activity that is not declared in the manifest is
        // started.
        shadowOf(app).checkActivities(true)
        // Levels are given as code and display name, in order, so they sit at carousel positions
        // 0, 1 and 2; gold at 2 is what the carousel checks expect. The gold threshold of 1000 is
        // what the level-up test tests against: 700 points are refused and 1200 pass.
        GamesArea.of(backend).run { levels("newbie", "Pemula", "silver", "Perak", "gold", "Emas"); threshold("gold", 1000) }
        // Logs in before every test, so the tab loads this number's data.
        RewardsKit.logIn(backend, number)
    }

    @After
    fun stopBackend() = backend.stop()

    /**
     * Opens Home, switches the bottom bar to the loyalty item and waits for the level card to
     * exist; assertTrue fails the test if idleUntil gives up first.
     */
    private fun openLoyaltyTab(): HomeActivity {
        val home = RewardsKit.launch(Intent(app, HomeActivity::class.java)) as HomeActivity
        home.findViewById<BottomNavigationView>(R.id.homeBottomNav).selectedItemId = R.id.lifting
        assertTrue(RewardsKit.idleUntil { home.findViewById<View>(R.id.levelLordenixCv) != null })
        return home
    }

    @Test
    fun theLoyaltyTabShowsTheMembersLevelAndPoints() {
        // Gold with 1250 points, enough to be at gold's 1000 threshold.
        GamesArea.of(backend).enrol(number, "gold", 1250)
        val home = openLoyaltyTab()
        // The points line shows the raw number "1250", unlike the "1.250" grouping checked in the
        // accumulated-points test.
        assertTrue(RewardsKit.idleUntil { home.findViewById<TextView>(R.id.pointTv)?.text?.toString() == "1250" })
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.coinLordenixCv).visibility)
        // The level's code, not its display name "Emas", is what gets stored in preferences.
        assertEquals("gold", SharedPreferencesHelper(app).getLordenixLevelName())

        // The chevrons beside the levels show and move the carousel: back to Perak, on to Emas again.
        val levels = home.findViewById<RecyclerView>(R.id.levelRV)
        // Reads the first fully visible position, which only settles once the carousel's scroll
        // has finished.
        fun shownLevel() = (levels.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        // Gold is the third configured level, so the carousel opens on the member's own level at
        // index 2.
        assertEquals(2, shownLevel())
        assertEquals(listOf("Emas"), Start.texts(home.findViewById(R.id.levelLordenixCv)))
        val previous = home.findViewById<View>(R.id.previousChevron)
        val next = home.findViewById<View>(R.id.nextChevron)
        // Both chevrons must be on screen and carry their spoken descriptions.
        assertTrue(Start.inWindow(previous) && Start.inWindow(next) && previous.contentDescription == "Sebelumnya" && next.contentDescription == "Lanjut")
        previous.performClick()
        // Each retry advances the main looper's clock by one second so the scroll can finish
        // before the position is read again.
        assertTrue(RewardsKit.idleUntil { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); shownLevel() == 1 })
        // Position 1 is the second configured level, silver, whose display name is "Perak".
        assertEquals("Perak", (levels.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.txtLevel)).text.toString())
        next.performClick()
        assertTrue(RewardsKit.idleUntil { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); shownLevel() == 2 })
    }

    @Test
    fun theLoyaltyTabShowsThePointsAgainAfterAnotherTabAndBack() {
        // Same member as the first test: gold with 1250 points.
        GamesArea.of(backend).enrol(number, "gold", 1250)
        val home = openLoyaltyTab()
        assertTrue(RewardsKit.idleUntil { home.findViewById<TextView>(R.id.pointTv)?.text?.toString() == "1250" })
        // Another tab takes the loyalty page's view away; Back brings the page back, filled in again.
        home.findViewById<BottomNavigationView>(R.id.homeBottomNav).selectedItemId = R.id.beli
        // Waits until the level card is gone, which shows that the loyalty page's view was
        // destroyed by the tab switch.
        assertTrue(RewardsKit.idleUntil { home.findViewById<View>(R.id.levelLordenixCv) == null })
        home.onBackPressedDispatcher.onBackPressed()
        // The wait's result is not asserted; the assertEquals below reports the actual text if the
        // points never return.
        RewardsKit.idleUntil { home.findViewById<TextView>(R.id.pointTv)?.text?.toString() == "1250" }
        assertEquals("1250", home.findViewById<TextView>(R.id.pointTv)?.text?.toString())
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.coinLordenixCv).visibility)
    }

    @Test
    fun pointsWithNoAccumulatedTotalShowTheMembersPointsWithoutNull() {
        // The server's reply keeps the current 1250 points but leaves out the accumulated total.
        GamesArea.of(backend).run { enrol(number, "gold", 1250); withoutAccumulatedPoints(number) }
        val home = openLoyaltyTab()
        assertTrue(RewardsKit.idleUntil { home.findViewById<TextView>(R.id.pointTv)?.text?.toString() == "1250" })
        // The reply gives the current points but no stay: the card falls back to "current / stay" with no "null".
        assertEquals("1.250 / ", home.findViewById<TextView>(R.id.accumulatePointTv).text.toString())
    }

    @Test
    fun aNonMemberSeesTheOperatorsMessageAndNoPoints() {
        // The number is never enrolled, so the operator answers with its non-member message.
        val home = openLoyaltyTab()
        assertTrue(RewardsKit.idleUntil { Start.screen(home).contains("Kamu belum terdaftar sebagai member") })
        // Any state other than VISIBLE passes, so the card may be either gone or invisible.
        assertTrue(home.findViewById<View>(R.id.coinLordenixCv).visibility != View.VISIBLE)
    }

    @Test
    fun theCoinCardOpensThePointHistoryAndTheMemberLevelsUpOnceThePointsAreEnough() {
        // A silver member starting at 0 points earns 700, which is below gold's threshold of 1000.
        GamesArea.of(backend).run {
            enrol(number, "silver", 0)
            earn(number, "2026-06-01", "Beli paket Hemat", 700)
        }
        var home = openLoyaltyTab()
        // 0 + 700 = 700 shown.
        assertTrue(RewardsKit.idleUntil { home.findViewById<TextView>(R.id.pointTv)?.text?.toString() == "700" })

        // Too few points: the operator refuses the level-up and the tab says why.
        // The level-up asks before it moves the member: the words its dialog shows, then its confirm.
        fun levelUp(): List<String> {
            // Taps the button inside the level-up card, which opens the confirmation dialog read
            // below.
            RewardsKit.clickButton(home.findViewById<View>(R.id.levelUpLordenixCv).findViewById(R.id.levelUpBtn))
            val asked = ShadowDialog.getLatestDialog()
            // Its words are read once the dialog has been laid out, as the user sees them.
            ShadowLooper.idleMainLooper()
            // The dialog's texts in on-screen order, read before confirming so that they reflect
            // what it asked.
            val said = RewardsKit.shownTexts(asked.window!!.decorView)
            // Confirming sends the level-up request; the texts returned were captured before this
            // click.
            RewardsKit.clickButton(asked.findViewById(R.id.claimBonusBtn))
            return said
        }
        // It names the next level's threshold as such, not as the member's points.
        assertEquals(listOf("Naik ke level Emas", "Level Emas butuh 1.000 poin. Naik ke level Emas sekarang?"), levelUp().take(2))
        // The server refuses 700 < 1000, and the tab shows the reason.
        assertTrue(RewardsKit.idleUntil { RewardsKit.shownTexts().contains("Poin kamu belum cukup untuk naik level") })
        // The refusal leaves the server's record at silver.
        assertEquals("silver", GamesArea.of(backend).levelOf(number))

        // 700 + 500 = 1200, which now reaches the threshold of 1000.
        GamesArea.of(backend).earn(number, "2026-06-02", "Beli paket Kuota", 500)
        // The tab is opened again so the points are fetched anew.
        home = openLoyaltyTab()
        assertTrue(RewardsKit.idleUntil { home.findViewById<TextView>(R.id.pointTv)?.text?.toString() == "1200" })

        // The coin card's detail: both entries and the total.
        RewardsKit.clickButton(home.findViewById<View>(R.id.coinLordenixCv).findViewById(R.id.detailButton))
        // The intent started by the detail button must target the point history screen; it is then
        // launched.
        val history = RewardsKit.launch(RewardsKit.nextStarted()!!.also { assertEquals(PointHistoryActivity::class.java.name, it.component?.className) })
        val list = history.findViewById<View>(R.id.pointHistoryCv).findViewById<RecyclerView>(R.id.recyclerView)
        // Two rows, one for each earn call above.
        assertTrue(RewardsKit.idleUntil { list.adapter?.itemCount == 2 })
        // The total 1200 appears with its unit; the message prints every shown text if the check
        // fails.
        assertTrue(RewardsKit.shownTexts().toString(), RewardsKit.shownTexts().contains("1200 COIN"))

        // The same level-up dialog, now with enough points; its last button is the put-off choice
        // and it has no plain "Oke".
        val asked = levelUp()
        assertTrue(asked.toString(), asked[0] == "Naik ke level Emas" && asked.last() == "Nanti saja" && "Oke" !in asked)
        // A successful level-up starts the level status screen, naming the new level in
        // "level_new".
        val status = RewardsKit.nextStarted()!!
        assertEquals(LordenixLevelStatusActivity::class.java.name, status.component?.className)
        assertEquals("gold", status.getStringExtra("level_new"))
        // The server's record has moved to gold as well.
        assertEquals("gold", GamesArea.of(backend).levelOf(number))
    }

    @Test
    fun aMemberClaimsTheRewardOfTheirLevelFromTheTabAndThePlaygroundRewardOpensThePlayground() {
        GamesArea.of(backend).enrol(number, "gold", 1250)
        RewardsArea.of(backend).run {
            // Two rewards in order, so the quota reward is row 0 and the playground reward is row
            // 1; 1024 is the quota amount to be credited.
            offerLoyaltyReward(number, "member1", "FREE_QUOTA", "Kuota Member", 1024)
            offerLoyaltyReward(number, "play1", "PLAYGROUND", app.getString(R.string.text_playground), 0)
        }
        val home = openLoyaltyTab()
        val rewards = home.findViewById<RecyclerView>(R.id.bonusRV)
        // Waits for both rewards to be listed.
        assertTrue(RewardsKit.idleUntil { home.findViewById<RecyclerView>(R.id.bonusRV)?.adapter?.itemCount == 2 })
        // A fixed measure and layout makes the list create row holders; without it
        // findViewHolderForAdapterPosition returns null.
        rewards.measure(0, 0); rewards.layout(0, 0, 1080, 1920)
        rewards.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.claimBtn).performClick()
        // Searches fragment managers depth-first, including child managers, because the claim
        // dialog can sit under nested fragments such as the nav host.
        fun dialogIn(fm: FragmentManager): ClaimLordenixDialog? =
            fm.fragments.firstNotNullOfOrNull { it as? ClaimLordenixDialog ?: dialogIn(it.childFragmentManager) }
        assertTrue(RewardsKit.idleUntil { dialogIn(home.supportFragmentManager) != null })
        RewardsKit.clickButton(dialogIn(home.supportFragmentManager)!!.requireView().findViewById(R.id.b))
        // After the click in the claim dialog, the next started intent must be the success page,
        // titled after the reward.
        val success = RewardsKit.nextStarted()!!
        assertEquals(LordenixClaimSuccessActivity::class.java.name, success.component?.className)
        assertEquals("Kuota Member", success.getStringExtra("title"))
        // The server credited the reward's 1024 under its title.
        assertEquals(1024L, backend.subscriber(number).quotaMb["Kuota Member"])

        // Laid out again so that row 1 has a holder after the claim.
        rewards.measure(0, 0); rewards.layout(0, 0, 1080, 1920)
        rewards.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.claimBtn).performClick()
        // The nav controller of Home's NavHostFragment, used to read where the playground reward
        // led.
        val nav = home.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().navController
        // The playground reward navigates inside Home to the playground destination rather than
        // going through a claim dialog.
        assertTrue(RewardsKit.idleUntil { nav.currentDestination?.id == R.id.pLaygroundFragment })
    }

    @Test
    fun aLevelAddedBeforeTheTabReloadsAfterAClaimCanBeReached() {
        GamesArea.of(backend).enrol(number, "gold", 1250)
        RewardsArea.of(backend).offerLoyaltyReward(number, "member1", "FREE_QUOTA", "Kuota Member", 1024)
        val home = openLoyaltyTab()
        val rewards = home.findViewById<RecyclerView>(R.id.bonusRV)
        assertTrue(RewardsKit.idleUntil { rewards.adapter?.itemCount == 1 })
        // The operator adds a level; the tab shows it once it reloads, after the claim's success page.
        GamesArea.of(backend).levels("platinum", "Platinum")
        rewards.measure(0, 0); rewards.layout(0, 0, 1080, 1920)
        rewards.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.claimBtn).performClick()
        fun dialogIn(fm: FragmentManager): ClaimLordenixDialog? =
            fm.fragments.firstNotNullOfOrNull { it as? ClaimLordenixDialog ?: dialogIn(it.childFragmentManager) }
        assertTrue(RewardsKit.idleUntil { dialogIn(home.supportFragmentManager) != null })
        RewardsKit.clickButton(dialogIn(home.supportFragmentManager)!!.requireView().findViewById(R.id.b))
        // Hands Home an OK result for the success page it started, which triggers the reload that
        // brings in the fourth level.
        shadowOf(home).receiveResult(RewardsKit.nextStarted()!!, Activity.RESULT_OK, null)
        val levels = home.findViewById<RecyclerView>(R.id.levelRV)
        // Three levels plus platinum make 4.
        assertTrue(RewardsKit.idleUntil { levels.adapter?.itemCount == 4 })
        // Next moves on from Emas to the new level.
        home.findViewById<View>(R.id.nextChevron).performClick()
        assertTrue(RewardsKit.idleUntil {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            (levels.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() == 3
        })
    }
}
