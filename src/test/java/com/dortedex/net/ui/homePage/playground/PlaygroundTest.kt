/*
 * Checks HomeActivity's playground hub as reached by its deep links, against a local back end
 * server with three levels and a logged-in number. open keeps one HomeActivity controller per
 * test. It first asserts that the system resolves the link's VIEW intent to HomeActivity. It then
 * delivers the intent through pause, newIntent and resume, as a running activity receives it, and
 * waits for the levelText view. Tests read the level name and check that tiles and links open the
 * expected activity (taken from RewardsKit.nextStarted) or navigation destination. They also cover
 * a number that is not enrolled and an ended session. Teardown clears remote config because one
 * test loads a feature flag.
 */
package com.dortedex.net.ui.homePage.playground

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.dortedex.net.R
import com.dortedex.net.Start
import com.dortedex.net.config.RemoteConfigFile
import com.dortedex.net.features.RewardsKit
import com.dortedex.net.features.bonus.data.model.BonusThroughoutYearsModel
import com.dortedex.net.features.bonus.ui.main.BonusLandingPageActivity
import com.dortedex.net.features.mysteryBox.ui.main.MysteryBoxMainActivity
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.homePage.HomeActivity
import com.dortedex.net.ui.homePage.playground.topupsureprize.TopUpSurepActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import standin.backend.BackendServer
import standin.backend.GamesArea
import standin.backend.RewardsArea

/** J55: the playground hub, reached by its link, shows the member's level and opens its sub-pages, by link or by tile. */
@RunWith(RobolectricTestRunner::class)
class PlaygroundTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val number = "083144445555"
    private lateinit var backend: BackendServer
    private var home: ActivityController<HomeActivity>? = null

    @Before
    fun startBackend() {
        backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        shadowOf(app).checkActivities(true)
        // Level ids are paired with the names shown, so silver appears as Perak and gold as Emas.
        GamesArea.of(backend).levels("newbie", "Pemula", "silver", "Perak", "gold", "Emas")
        RewardsKit.logIn(backend, number)
    }

    @After
    fun stopBackend() { backend.stop(); RemoteConfigFile.clear() }

    /** [link] as the system delivers it to the running Home (started first when it isn't). */
    private fun open(link: String): FragmentActivity {
        // The controller is reused across calls within a test; setting home to null forces a fresh
        // activity on the next call.
        val controller = home ?: Robolectric.buildActivity(HomeActivity::class.java).setup().also { home = it }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        // Resolving first proves the manifest's intent filter accepts the link; setClassName then
        // targets HomeActivity explicitly for delivery.
        assertEquals(HomeActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        controller.pause().newIntent(intent.setClassName(app, HomeActivity::class.java.name)).resume()
        // This returns once levelText exists, but its text may still be loading, so callers wait
        // again for the level name.
        RewardsKit.idleUntil { controller.get().findViewById<View>(R.id.levelText) != null }
        return controller.get()
    }

    @Test
    fun thePlaygroundShowsTheMembersLevelAndOpensTheBonusExtra() {
        GamesArea.of(backend).enrol(number, "silver", 1250)
        RewardsArea.of(backend).offerBonus(number, "bonus1", "BONUS_IMEI", "Kuota Bonus", 1024)
        val home = open("axisnet://playground")
        val level = home.findViewById<TextView>(R.id.levelText)
        assertTrue(RewardsKit.idleUntil { level.text.toString() == "Perak" })
        assertTrue(Start.inWindow(home.findViewById(R.id.levelContent)))
        assertTrue(Start.texts(home.window.decorView).containsAll(listOf("Bonus tersedia buat kamu", "Perak", "Info", "Sureprize ekstra")))
        // The shown level is also written to preferences as currentUserLevel.
        assertEquals("Perak", SharedPreferencesHelper(app).currentUserLevel)

        home.findViewById<View>(R.id.bonusExtraButton).performClick()
        val landing = RewardsKit.nextStarted()!!
        assertEquals(BonusLandingPageActivity::class.java.name, landing.component?.className)
        // The landing page gets the bonus list as a parcelable extra under fresh_imei_voucher;
        // only its string form is checked for the offered title.
        val bonuses = landing.getParcelableExtra<BonusThroughoutYearsModel>("fresh_imei_voucher")
        assertNotNull(bonuses)
        assertTrue(bonuses.toString(), bonuses.toString().contains("Kuota Bonus"))
    }

    @Test
    fun theHubsLinksOpenItsSubPagesAndItsLevelTheMemberPage() {
        GamesArea.of(backend).enrol(number, "gold", 1250)
        // Enables mystery_box in remote config before that link is opened; teardown clears it
        // again.
        RemoteConfigFile.load(mapOf("feature_config" to """{"mystery_box":true}"""))
        open("axisnet://mystery-box")
        assertEquals(MysteryBoxMainActivity::class.java.name, RewardsKit.nextStarted()?.component?.className)
        // Each link goes to the same Home, and nextStarted takes each started intent off the
        // queue, so every assertion sees only the latest one.
        open("axisnet://topup-sureprize")
        assertEquals(TopUpSurepActivity::class.java.name, RewardsKit.nextStarted()?.component?.className)

        val hub = open("axisnet://playground")
        hub.findViewById<View>(R.id.comingSoonView).performClick()
        assertTrue(RewardsKit.idleUntil { RewardsKit.shownTexts().contains(app.getString(R.string.text_coming_soon_description)) })

        assertTrue(RewardsKit.idleUntil { hub.findViewById<TextView>(R.id.levelText).text.toString() == "Emas" })
        hub.findViewById<View>(R.id.levelContent).performClick()
        // The level tap's navigation is followed on the first NavHostFragment the activity holds.
        val nav = hub.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().navController
        assertTrue(RewardsKit.idleUntil { nav.currentDestination?.id == R.id.newaliftime })
        assertTrue(RewardsKit.idleUntil { hub.findViewById<TextView>(R.id.durationToUnlock)?.text?.toString()?.trim() == "Emas" })
    }

    @Test
    fun aNonMemberSeesNoLevelAndAnEndedSessionIsSentToLogIn() {
        val home = open("axisnet://playground")
        // This test enrols no level, so the hub reports the number as not a member and keeps the
        // level block hidden.
        assertTrue(RewardsKit.idleUntil { ShadowToast.getTextOfLatestToast() == "Kamu belum terdaftar sebagai member" })
        assertTrue(home.findViewById<View>(R.id.levelContent).visibility != View.VISIBLE)

        SharedPreferencesHelper(app).setConstaL3Value("ended-session")
        // Drops the controller so the next open builds a new Home that loads under the ended
        // session and shows the unauthorized dialog.
        this.home = null
        val again = open("axisnet://playground")
        assertTrue(RewardsKit.idleUntil { again.supportFragmentManager.findFragmentByTag("unauthorized_dialog") != null })
    }
}
