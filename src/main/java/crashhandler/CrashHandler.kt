/*
 * Handles uncaught exceptions. uncaughtException renders the trace, stamps the time, picks an
 * origin frame, logs all of it to Logcat and records it in Crashlytics tagged internal or
 * external. It then starts UncaughtHandlerActivity with a flag that says whether any frame matched
 * a home pattern. All reporting runs first because the process is killed after a one-second wait.
 */
package crashhandler

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.Log
import com.dortedex.net.features.maintenance.ui.UncaughtHandlerActivity
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.system.exitProcess

class CrashHandler(private val context: Context) : Thread.UncaughtExceptionHandler {

    /**
     * containsMatchIn tests these against class names, so "a.homePage.B" and "x.HomeActivity$1"
     * match. "a.homePageX" does not match, because the dots are literal.
     */
    private val packageSegments = listOf(
        ".*\\.homePage\\..*",
        ".*HomeActivity.*",
        ".*MainFragment.*"
    ).map { it.toRegex() } // Precompile regexes

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        // printStackTrace also writes the causes, so this text holds more than the top-level
        // frames used for origin and home matching.
        val stackTraceStr = StringWriter().apply {
            throwable.printStackTrace(PrintWriter(this))
        }

        val timestamp = currentTimestamp()
        val packageInfo = findOriginSource(throwable)


        logCrash(timestamp, thread, throwable, stackTraceStr, packageInfo)
        reportToCrashlytics(throwable, packageInfo)


        launchErrorActivity(isHomePageCrash(throwable))

        try {
            Thread.sleep(1_000)
        } catch (e: InterruptedException) {
        }
        // If the kill does not end the process, exitProcess(2) still exits with status 2.
        android.os.Process.killProcess(android.os.Process.myPid())
        exitProcess(2)
    }

    private fun formatFrame(element: StackTraceElement): String {
        // For example, a frame in com.dortedex.net.Foo becomes "Internal: com.dortedex.net.Foo";
        // the method and line number are dropped.
        val prefix = if (isAppFrame(element)) "Internal: " else "External: "
        return "$prefix${element.className}"
    }

    private fun currentTimestamp(): String {
        // "HH" is a 24-hour clock, so 13:05 and 01:05 print differently.
        return SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault()).format(Calendar.getInstance().time)
    }

    private fun launchErrorActivity(isHomeCrash: Boolean?) {
        Intent(context, UncaughtHandlerActivity::class.java).apply {
            // NEW_TASK lets a non-activity context start the activity, and CLEAR_TASK removes the
            // activities already in that task.
            addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
            putExtra("name", isHomeCrash)
            context.startActivity(this)
        }
    }

    private fun isHomePageCrash(throwable: Throwable): Boolean {
        // Returns true at the first frame that matches any pattern; an empty trace gives false.
        return throwable.stackTrace.any { frame ->
            packageSegments.any {
                it.containsMatchIn(frame.className)
            }
        }
    }

    // Check if the class is part of the app
    private fun isAppFrame(element: StackTraceElement): Boolean {
        // The prefix has no trailing dot, so any class name that begins with these characters
        // counts as internal.
        return element.className.startsWith("com.dortedex.net")
    }

    // Find the source of the exception (app-specific or external library)
    private fun findOriginSource(throwable: Throwable): String {
        // firstOrNull takes the innermost frame, the one nearest to where it threw. Only the top
        // throwable's frames are read, not its causes. "Unknown source" appears only when the
        // trace is empty.
        return throwable.stackTrace.firstOrNull { isAppFrame(it) }
            ?.let { formatFrame(it) }
            ?: throwable.stackTrace.firstOrNull { !isAppFrame(it) }
                ?.let { formatFrame(it) }
            ?: "Unknown source"
    }

    @SuppressLint("LogNotTimber")
    private fun logCrash(
        timestamp: String,
        thread: Thread,
        throwable: Throwable,
        stackTrace: StringWriter,
        packageInfo: String
    ) {
        Log.e(
            "CRASH_HANDLER_LOG",
            """
            Crash Occurred!
            Date: $timestamp
            Thread: ${thread.name} 
            Root Cause: ${throwable.message}
            Stack Trace: $stackTrace
            Package Info: $packageInfo
        """.trimIndent()
        )
    }

    private fun reportToCrashlytics(throwable: Throwable, packageInfo: String) {
        Firebase.crashlytics.apply {
            // This relies on the "Internal: " prefix that formatFrame adds; "Unknown source"
            // counts as External.
            val isInternal = packageInfo.startsWith("Internal")
            setCustomKey("package_info", if (isInternal) "Internal" else "External")
            if (isInternal) {
                log(packageInfo)
            }
            // The key and log line are set before recordException so that they belong to this
            // report.
            recordException(throwable)
        }
    }

    companion object
}
