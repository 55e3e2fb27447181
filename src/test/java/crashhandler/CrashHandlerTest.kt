/*
 * Drives the app's default uncaught-exception handler with a made-up crash and checks its effects:
 * it exits with status 2, the process is marked killed, and the crash page starts with its task
 * cleared. crash() puts a security manager around the handler call so the exit throws instead of
 * ending the test run, then reads the started intent. show() builds the crash page from that
 * intent. The two tests differ only in the class named on top of the stack trace, and they check
 * that this changes the page's description and where its close button leads.
 */
package crashhandler

import android.content.Intent
import android.os.Process
import android.view.View
import android.widget.TextView
import com.dortedex.net.R
import com.dortedex.net.features.maintenance.ui.UncaughtHandlerActivity
import com.dortedex.net.ui.homePage.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowProcess
import java.security.Permission

/** A crash anywhere in the app shows the crash page and ends the process; the page leads the user on. */
@RunWith(RobolectricTestRunner::class)
class CrashHandlerTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Stops the handler's final exit from ending the test run; everything else is allowed. */
    private class NoExit : SecurityManager() {
        // Every permission passes, so this manager blocks nothing except exit.
        override fun checkPermission(perm: Permission) = Unit
        // System.exit now throws, and the message carries the status, so crash() can check for
        // "exit 2".
        override fun checkExit(status: Int): Unit = throw SecurityException("exit $status")
    }

    /**
     * Clears the manager even when a test fails after crash() installs it and before crash()
     * removes it.
     */
    @After
    fun allowExit() = System.setSecurityManager(null)

    private fun crashIn(className: String) = IllegalStateException("boom").apply {
        // The first frame names the class the crash came from; the second frame is a platform
        // frame below it.
        stackTrace = arrayOf(StackTraceElement(className, "onResume", "X.kt", 10), StackTraceElement("android.app.Activity", "performResume", "Activity.java", 1))
    }

    /** The app's default handler gets the crash; the crash page it opens. */
    private fun crash(className: String): Intent {
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        assertTrue(handler is CrashHandler)
        System.setSecurityManager(NoExit())
        // runCatching catches the thrown exit, so the process kill and the started page can be
        // checked afterwards.
        val exit = runCatching { handler!!.uncaughtException(Thread.currentThread(), crashIn(className)) }.exceptionOrNull()
        System.setSecurityManager(null)
        assertEquals("exit 2", exit?.message)
        // Robolectric's ShadowProcess only records the kill, so the test process keeps running.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        val page = shadowOf(app).nextStartedActivity
        assertEquals(UncaughtHandlerActivity::class.java.name, page.component?.className)
        assertTrue(page.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        return page
    }

    private fun show(page: Intent): UncaughtHandlerActivity =
        Robolectric.buildActivity(UncaughtHandlerActivity::class.java, page).setup().get().also { ShadowLooper.idleMainLooper() }

    @Test
    fun crashElsewhereShowsThePageThatLeadsHome() {
        val screen = show(crash("com.dortedex.net.features.voucher.VoucherActivity"))
        assertEquals(app.getString(R.string.uncaught_exception_desc), screen.findViewById<TextView>(R.id.description).text.toString())
        // Back does not finish the crash page.
        screen.onBackPressedDispatcher.onBackPressed()
        assertTrue(!screen.isFinishing)
        screen.findViewById<View>(R.id.closeBtn).findViewById<View>(R.id.button).performClick()
        val home = shadowOf(app).nextStartedActivity
        // Resolving through the package manager accepts an intent that reaches Home either by its
        // component or by an action Home declares.
        assertEquals(HomeActivity::class.java.name, app.packageManager.resolveActivity(home, 0)?.activityInfo?.name)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun crashOnTheHomePageDoesNotLeadBackHome() {
        val screen = show(crash("com.dortedex.net.ui.homePage.HomeActivity"))
        assertEquals(app.getString(R.string.authentication_uncaught_exception_desc), screen.findViewById<TextView>(R.id.description).text.toString())
        screen.findViewById<View>(R.id.closeBtn).findViewById<View>(R.id.button).performClick()
        assertEquals(null, shadowOf(app).nextStartedActivity)
        assertTrue(screen.isFinishing)
    }
}
