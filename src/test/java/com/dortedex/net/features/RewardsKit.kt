package com.dortedex.net.features

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.Session
import com.dortedex.net.Start
import com.dortedex.net.ui.homePage.HomeActivity
import com.dortedex.net.ui.homePage.HomeKit
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendServer
import standin.backend.GamesArea
import standin.backend.RewardsArea

/** What the tests of the rewards, top-up and transfer jobs share: a logged-in user, the looper, what shows. */
object RewardsKit {
    private const val VERSION = "9.20.0"

    /** Logs [number] in as the login screens do. */
    fun logIn(backend: BackendServer, number: String): String = Session.logIn(backend, number)

    /** Runs the main looper until [done] holds: the app's calls reach the back end on other threads. */
    fun idleUntil(done: () -> Boolean): Boolean {
        repeat(100) { ShadowLooper.idleMainLooper(); if (done()) return true; Thread.sleep(50) }
        return false
    }

    /** Starts the activity [intent] names, as the system would. */
    fun launch(intent: Intent): Activity = Start.launch(intent)

    /** The next activity the app asked for, once it asks (null when none within the wait). */
    fun nextStarted(): Intent? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        idleUntil { app.peekNextStartedActivity() != null }
        return app.nextStartedActivity
    }

    /** Clicks a ButtonCV as the user does: its inner button. */
    fun clickButton(view: View) = view.findViewById<View>(R.id.button).performClick()

    /** Every text that shows in any window: the screens, their dialogs and pop-ups. */
    fun shownTexts(): List<String> = WindowManagerGlobal.getInstance().windowViews.flatMap(::shownTexts)

    /** The texts that show under [root] (a screen's or a dialog's window), in order. */
    fun shownTexts(root: View): List<String> = Start.texts(root)

    /**
     * The member page as the user reaches it: [number] a gold member offered its rewards (before), the playground by its link,
     * its level; the page lists the rewards.
     */
    fun openMemberPage(backend: BackendServer, number: String): FragmentActivity {
        val app = RuntimeEnvironment.getApplication()
        GamesArea.of(backend).run { levels("silver", "Perak", "gold", "Emas"); enrol(number, "gold", 1250) }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // The home tab shows (and stores) the balance before the user follows the link.
        assertTrue(idleUntil { SharedPreferencesHelper(app).getUserBalancePulses().orEmpty().isNotEmpty() })
        home.pause().newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("axisnet://playground")).setClassName(app, HomeActivity::class.java.name)).resume()
        val screen = home.get()
        assertTrue(idleUntil { screen.findViewById<TextView>(R.id.levelText)?.text?.toString() == "Emas" })
        screen.findViewById<View>(R.id.levelContent).performClick()
        assertTrue(idleUntil { (screen.findViewById<RecyclerView>(R.id.myRecyclerView)?.adapter?.itemCount ?: 0) > 0 })
        return screen
    }

    /**
     * The Super Sureprize raffle page as the user reaches it: [number] a gold member offered the Sureprize reward, the
     * member page (openMemberPage), its reward, the play page's play (the first time through the start page).
     */
    fun openRaffle(backend: BackendServer, number: String): FragmentActivity {
        RewardsArea.of(backend).offerLoyaltyReward(number, "sp", RuntimeEnvironment.getApplication().getString(R.string.Sureprize), "Main Sureprize", 0)
        val screen = openMemberPage(backend, number)
        val nav = screen.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().navController
        HomeKit.rows(screen.findViewById(R.id.myRecyclerView))[0].performClick()
        assertTrue(idleUntil { nav.currentDestination?.id == R.id.action_play && screen.findViewById<View>(R.id.btnPlay) != null })
        screen.findViewById<View>(R.id.btnPlay).performClick()
        if (nav.currentDestination?.id == R.id.superSureprizeStartFragment) {
            assertTrue(idleUntil { screen.findViewById<View>(R.id.btnPlayNow) != null })
            screen.findViewById<View>(R.id.btnPlayNow).performClick()
        }
        idleUntil { screen.findViewById<View>(R.id.tvTierLevel) != null }
        return screen
    }
}
