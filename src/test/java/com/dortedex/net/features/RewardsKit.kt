package com.dortedex.net.features

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import com.dortedex.net.R
import com.dortedex.net.Session
import com.dortedex.net.Start
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendServer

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
    fun shownTexts(): List<String> {
        val texts = mutableListOf<String>()
        fun collect(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
        }
        WindowManagerGlobal.getInstance().windowViews.forEach(::collect)
        return texts
    }
}
