package logging

import android.util.Log

/**
 * Log output of the SDK-side modules (cards, inbox, in-app, push). Levels follow the SDK's
 * numbering: 1 error, 2 warning, 3 info, 4 debug, 5 verbose. Messages are built only when written.
 */
object Logger {

    private const val TAG = "DortedexSdk"

    fun print(level: Int = 4, throwable: Throwable? = null, message: () -> String) {
        val text = message()
        when (level) {
            1 -> Log.e(TAG, text, throwable)
            2 -> Log.w(TAG, text, throwable)
            3 -> Log.i(TAG, text, throwable)
            5 -> Log.v(TAG, text, throwable)
            else -> Log.d(TAG, text, throwable)
        }
    }

    fun log(level: Int = 4, throwable: Throwable? = null, message: () -> String) = print(level, throwable, message)

    fun debug(message: String) = print(4) { message }

    fun debug(message: () -> String) = print(4, null, message)

    fun v(message: String) = print(5) { message }

    fun v(message: () -> String) = print(5, null, message)

    fun e(message: String) = print(1) { message }

    fun e(throwable: Throwable?, message: () -> String) = print(1, throwable, message)

    fun logV(message: () -> String) = print(5, null, message)

    @JvmStatic
    fun verbose(message: String) = print(5) { message }

    @JvmStatic
    fun error(message: String, throwable: Throwable?) = print(1, throwable) { message }
}
