package executors

import android.app.Activity

/** A service action that works on the address its menu entry carries. */
interface ActionExecutor {
    fun executeAction(context: Activity, url: String)
}
