package logging

import android.util.Log

/** Writes caught errors of the screens to the error log, with the caller's note. */
object ErrorLogger {

    private const val TAG = "ErrorLogger"

    fun log(e: Throwable, message: String) {
        Log.e(TAG, message, e)
    }

    fun logError(e: Throwable, message: String) = log(e, message)
}
