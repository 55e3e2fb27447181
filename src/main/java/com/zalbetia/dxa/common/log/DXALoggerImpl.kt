package com.zalbetia.dxa.common.log

import android.util.Log
import com.zalbetia.dxa.common.enums.LogLevel

/**
 * Writes a line to the device log when its level is at or above currentLogType (DEVELOPER shows
 * everything, PUBLIC only public lines) and hands every line to the file logger, if one is set.
 * A forced level wins over later updates.
 */
internal object DXALoggerImpl : DXALogger {
    override var currentLogType: LogLevel = LogLevel.PUBLIC
    private var forcedLogLevel: LogLevel? = null
    private var fileLogger: FileLogger? = null

    override fun log(message: String, throwable: Throwable?, logLevel: LogLevel) {
        fileLogger?.addLog(message)
        if (logLevel >= currentLogType) Log.println(if (throwable == null) Log.INFO else Log.ERROR, "DXA", message + (throwable?.let { "\n" + Log.getStackTraceString(it) } ?: ""))
    }

    override fun forceLogLevel(logLevel: LogLevel) {
        forcedLogLevel = logLevel
        currentLogType = logLevel
    }

    override fun updateLogLevel(logLevel: LogLevel) {
        currentLogType = forcedLogLevel ?: logLevel
    }

    override fun enhancedLogsFromCustomer(enhancedLogs: Boolean) {
        if (enhancedLogs && currentLogType > LogLevel.CUSTOMER) updateLogLevel(LogLevel.CUSTOMER)
    }

    override fun setFileLogger(fileLogger: FileLogger) {
        this.fileLogger = fileLogger
    }
}
