package com.dortedex.net

import android.app.Activity
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendServer
import java.util.concurrent.TimeUnit

/**
 * The start command (README: `mvn -q test -Dtest=Start`), not a test: it does the host's part as Android
 * would. Robolectric creates the manifest's Application; this starts the back-end stand-in, launches the
 * manifest's launcher activity, runs the main looper past the splash delay, starts each activity the app
 * asks for, and prints the screen reached: activity, fragments and visible texts.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val backend = BackendServer(0).start()
        System.setProperty("backend.port", backend.port().toString())
        try {
            val app = RuntimeEnvironment.getApplication()
            var activity = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
            while (true) {
                ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
                activity = launch(shadowOf(app).nextStartedActivity ?: break)
            }
            println(screen(activity))
        } finally {
            backend.stop()
        }
    }

    companion object {
        /** Creates, starts and resumes the activity that [intent] names, as the system would. */
        @Suppress("UNCHECKED_CAST")
        fun launch(intent: android.content.Intent): Activity {
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            return Robolectric.buildActivity(type, intent).setup().get()
        }

        /** As on a phone: starting an activity that no app declares fails, and a browser takes web links. */
        fun phone() {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app).checkActivities(true)
            val browser = android.content.ComponentName("phone.browser", "phone.browser.Browser")
            shadowOf(app.packageManager).run {
                addActivityIfNotPresent(browser)
                addIntentFilterForActivity(browser, android.content.IntentFilter(android.content.Intent.ACTION_VIEW).apply {
                    addCategory(android.content.Intent.CATEGORY_DEFAULT); addCategory(android.content.Intent.CATEGORY_BROWSABLE)
                    addDataScheme("http"); addDataScheme("https")
                })
            }
        }

        /** The launcher started as a phone starts it; the activity the splash opens. */
        fun splashOpens(): android.content.Intent? {
            val app = RuntimeEnvironment.getApplication()
            launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
            return shadowOf(app).nextStartedActivity
        }

        /** The screen reached: the activity, its fragments and the texts that show. */
        fun screen(activity: Activity): String {
            val fragments = mutableListOf<String>()
            fun walk(list: List<Fragment>) {
                list.forEach { fragments += it.javaClass.name; walk(it.childFragmentManager.fragments) }
            }
            (activity as? FragmentActivity)?.let { walk(it.supportFragmentManager.fragments) }
            return "activity: ${activity.javaClass.name}\nfragments: $fragments\ntexts: ${texts(activity.window.decorView)}"
        }

        /** The texts under [root] that a user sees (see [inWindow]) once the window has drawn what is pending, in order. */
        fun texts(root: View): List<String> {
            ShadowLooper.idleMainLooper()
            val texts = mutableListOf<String>()
            fun collect(view: View) {
                if (!view.isShown) return
                if (view is TextView && view.text.isNotBlank() && inWindow(view)) texts += view.text.toString()
                if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
            }
            collect(root)
            return texts
        }

        /**
         * Whether [view] shows as a phone's window shows it: shown, with a size, and inside its window, or inside a
         * scrolling parent that can bring it there (that parent itself in the window).
         */
        fun inWindow(view: View): Boolean {
            if (!view.isShown || view.width == 0 || view.height == 0) return false
            val rect = Rect(0, 0, view.width, view.height)
            var child = view
            var parent = view.parent
            while (parent is ViewGroup) {
                rect.offset(child.left - parent.scrollX, child.top - parent.scrollY)
                val scrolls = parent.canScrollVertically(1) || parent.canScrollVertically(-1) ||
                    parent.canScrollHorizontally(1) || parent.canScrollHorizontally(-1)
                if (scrolls) rect.set(0, 0, parent.width, parent.height)
                if (!rect.intersect(0, 0, parent.width, parent.height)) return false
                child = parent
                parent = parent.parent
            }
            return true
        }

        /** A finger's touch at the centre of [view], through its window: the view on top there takes it. */
        fun touch(view: View) {
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { view.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, at[0] + view.width / 2f, at[1] + view.height / 2f, 0)) }
            ShadowLooper.idleMainLooper()
        }
    }
}
