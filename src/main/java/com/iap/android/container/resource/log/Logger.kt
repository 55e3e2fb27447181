/*
 * Forwards debug, warning and error calls to an installed LoggerProxy. Until setLoggerProxy
 * receives a non-null proxy, a built-in proxy discards every message, and passing null later
 * restores that silent fallback.
 */
package com.iap.android.container.resource.log

object Logger {

    private var proxy: LoggerProxy? = null

    private val noOpProxy = object : LoggerProxy {
        override fun d(tag: String?, msg: String?) {
        }

        override fun e(tag: String?, msg: String?) {
        }

        override fun e(tag: String?, msg: String?, tr: Throwable?) {
        }

        override fun w(tag: String?, msg: String?) {
        }

        override fun w(tag: String?, msg: String?, tr: Throwable?) {
        }
    }

    /**
     * Resolved on every call, so a proxy set later applies to all messages logged after it.
     */
    private val currentProxy
        get() = proxy ?: noOpProxy

    interface LoggerProxy {
        fun d(tag: String?, msg: String?)
        fun w(tag: String?, msg: String?)
        fun w(tag: String?, msg: String?, tr: Throwable?)
        fun e(tag: String?, msg: String?)
        fun e(tag: String?, msg: String?, tr: Throwable?)
    }

    fun w(tag: String?, msg: String?) {
        currentProxy.w(tag, msg)
    }

    fun w(tag: String?, msg: String?, tr: Throwable?) {
        currentProxy.w(tag, msg, tr)
    }

    fun e(tag: String?, msg: String?) {
        currentProxy.e(tag, msg)
    }

    fun e(tag: String?, msg: String?, tr: Throwable?) {
        currentProxy.e(tag, msg, tr)
    }

    fun d(tag: String?, msg: String?) {
        currentProxy.d(tag, msg)
    }

    fun setLoggerProxy(proxy: LoggerProxy?) {
        Logger.proxy = proxy
    }
}
