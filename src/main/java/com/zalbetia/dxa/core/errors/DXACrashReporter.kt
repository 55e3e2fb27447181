/*
 * Installs one reporter as the uncaught-exception handler on every thread alive when initialize()
 * runs, and remembers each thread's earlier handler so that stop() can put it back. When a thread
 * crashes, it logs the error and resets the screen index store. It then takes the first screen
 * from the screen memory data source and, on the SDK's io dispatcher, saves a crash record and a
 * screen-end record for that screen. After that it passes the exception to the handler captured at
 * construction. previousHandlers and isInitialized are the state shared by the wrap and unwrap
 * paths.
 */
package com.zalbetia.dxa.core.errors

import crashparser.parseError

import android.content.Context

import com.zalbetia.dxa.common.entity.Crash
import com.zalbetia.dxa.common.entity.DXACollectionCrash
import com.zalbetia.dxa.common.entity.DXACollectionEndScreen
import com.zalbetia.dxa.common.enums.CollectionDataType
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.DXASdkCore
import com.zalbetia.dxa.core.screen.stores.ScreenIndexesStore
import com.zalbetia.dxa.data.datasource.impl.screen.ScreenMemoryDataSource
import com.zalbetia.dxa.data.repository.CollectionRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DXACrashReporter(
        private val context: Context,
        private val coreSdk: DXASdkCore,
        private val sdkSession: CoroutineScope,
        private val screenInfoDataSource: ScreenMemoryDataSource,
        private val screenIndexDataSource: ScreenIndexesStore,
        private val collectionRepository: CollectionRepository,
        private val defaultHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()
) :
        Thread.UncaughtExceptionHandler {

    /**
     * Set to true by wrapping and false by unwrapping; others can read it, but only this class can
     * change it.
     */
    var isInitialized: Boolean = false
        private set

    /**
     * Keyed by thread. Threads already pointing at this reporter are never recorded, so a second
     * initialize() leaves the first saved handlers untouched.
     */
    private val previousHandlers = mutableMapOf<Thread, Thread.UncaughtExceptionHandler?>()

    /**
     * Joins every frame's file, method and line number into one string with no separator between
     * frames; an empty stack gives an empty string.
     */
    private fun extractStackTraceInfo(e: Throwable): String {
        val stacks: Array<StackTraceElement> = e.stackTrace
        return buildString {
            for (i in stacks.indices) {
                append("file: : ").append(stacks[i].fileName)
                append("  method: : ").append(stacks[i].methodName)
                append("  lineNumber: : ").append(stacks[i].lineNumber)
            }
        }
    }

    /**
     * Only threads whose handler is still this reporter are changed; each gets its saved handler,
     * or defaultHandler when nothing non-null was stored for it.
     */
    private fun unwrapDefaultExceptionHandler() {
        Thread.getAllStackTraces().forEach { thread ->
            if (thread.key.uncaughtExceptionHandler == this) {
                thread.key.uncaughtExceptionHandler = previousHandlers[thread.key] ?: defaultHandler
            }
        }
        // Clearing after the restore lets a later initialize() record fresh handlers.
        previousHandlers.clear()
        isInitialized = false
    }

    private fun wrapDefaultExceptionHandler() {
        // Only threads alive at this moment are wrapped; threads started later keep the handler
        // they were given.
        Thread.getAllStackTraces().forEach {
            // Skipping threads already set to this reporter stops it from being saved as its own
            // previous handler, which unwrap would otherwise restore.
            if (it.key.uncaughtExceptionHandler != this) previousHandlers[it.key] = it.key.uncaughtExceptionHandler
            it.key.uncaughtExceptionHandler = this
        }
        isInitialized = true
    }

    fun initialize() {
        wrapDefaultExceptionHandler()
    }

    fun stop() {
        unwrapDefaultExceptionHandler()
    }

    /**
     * Runs on the crashing thread. When a screen is found, the save and the hand-off to
     * defaultHandler happen inside a coroutine on sdkSession, so this method can return before
     * either has run.
     */
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            DXALogger.default.log("\uD83D\uDC1EFeatureErrorAnalytics -> Localized_Message: ${throwable.localizedMessage}")
            DXALogger.default.log(
                    "\uD83D\uDC1EFeatureErrorAnalytics -> stack trace error",
                    throwable
            )
            DXALogger.default.log("\uD83D\uDC1EFeatureErrorAnalytics -> extractStackTraceInfo ${extractStackTraceInfo(throwable)}")
            // The reset happens on every crash, even when no screen is found below.
            screenIndexDataSource.reset()
            // Only the first stored entry is used; with several entries, which screen is picked
            // depends on the map's iteration order.
            val errorScreen = screenInfoDataSource.get().values.firstOrNull()
            errorScreen?.let { screen ->
                DXALogger.default.log("\uD83D\uDC1E FeatureErrorAnalytics uncaughtException screenId: ${errorScreen.id}-${errorScreen.name}")

                val crash = Crash(
                        listOf(throwable.parseError()),
                        time = Math.ceil(System.currentTimeMillis() / 1000.0).toLong(),
                        desc = throwable.message
                )

                // Persist the crash and the screen end, then hand the exception to the previous handler
                sdkSession.launch(coreSdk.dispatchers.io) {
                    collectionRepository.saveAll(
                            screen.id, listOf(
                            DXACollectionCrash(
                                    id = System.nanoTime(),
                                    d = crash,
                                    o = System.currentTimeMillis() - screen.startTime,
                                    t = CollectionDataType.CRASH.value
                            ),
                            DXACollectionEndScreen(
                                    id = System.nanoTime(),
                                    o = System.currentTimeMillis() - screen.startTime,
                            )
                    )
                    )
                    // Called only after saveAll finishes, so the crash and screen end are stored
                    // before the previous handler runs. No screen means no save.
                    defaultHandler?.uncaughtException(
                            thread,
                            throwable
                    )
                }
            } ?: defaultHandler?.uncaughtException(thread, throwable)
        } finally {
            // Logged on both paths, including when an exception escapes the try; it does not wait
            // for the launched save.
            DXALogger.default.log("\uD83D\uDC1E FeatureErrorAnalytics finally uncaughtException")
        }

    }
}
