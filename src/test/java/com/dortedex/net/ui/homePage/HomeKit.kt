package com.dortedex.net.ui.homePage

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.Session
import com.dortedex.net.Start
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendServer

/** Test support for the home and package screens: an OTP login stored as the login screens store it, and waiting on the app. */
object HomeKit {
    const val VERSION = "9.20.0"

    fun logIn(backend: BackendServer, number: String): String = Session.logIn(backend, number)

    /** Runs the main looper until [done] holds: the app's calls reach the back end on other threads. */
    fun idleUntil(done: () -> Boolean): Boolean {
        repeat(120) { ShadowLooper.idleMainLooper(); if (done()) return true; Thread.sleep(50) }
        return false
    }

    /**
     * The rows of [list], a list that shows in its window, after a layout pass (all rows, as scrolling brings them); a
     * list whose layout names no layout manager yet gets a vertical one.
     */
    fun rows(list: RecyclerView): List<View> {
        ShadowLooper.idleMainLooper()
        assertTrue("the list shows in its window", Start.inWindow(list))
        if (list.layoutManager == null) list.layoutManager = LinearLayoutManager(list.context)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The texts a view shows, in order. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The first view with [id] inside [view], not [view] itself (a card view whose own card carries the same id). */
    fun inner(view: View, id: Int): View? = (view as? ViewGroup)?.let { g ->
        (0 until g.childCount).map { g.getChildAt(it) }.firstNotNullOfOrNull { if (it.id == id) it else inner(it, id) }
    }
}
