/*
 * Declares the SDK's logging contract: a current level, a log call that defaults to developer
 * level with no throwable, and level and file-logger setters.
 */
package com.zalbetia.dxa.common.log

import com.zalbetia.dxa.common.enums.LogLevel

interface DXALogger {
    var currentLogType: LogLevel

    fun log(message: String, throwable: Throwable? = null, logLevel: LogLevel = LogLevel.DEVELOPER)

    fun forceLogLevel(logLevel: LogLevel)

    fun updateLogLevel(logLevel: LogLevel)

    fun enhancedLogsFromCustomer(enhancedLogs: Boolean)

    fun setFileLogger(fileLogger: FileLogger)

    companion object {
        // Every caller of default gets the same DXALoggerImpl instance, so level changes made
        // through it apply to all of them.
        val default: DXALogger = DXALoggerImpl
    }
}
