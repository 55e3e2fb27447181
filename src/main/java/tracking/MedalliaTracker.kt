package tracking

import android.app.Activity
import android.app.Application
import android.view.View
import com.dortedex.net.utils.Logger

/**
 * The app's side of the in-app experience analytics (DXA): goals and events reached on a screen,
 * and the views whose content must be masked from session recordings. No DXA session is reachable
 * from the app, so all of them go to the debug log.
 */
object MedalliaTracker {

    private const val TAG = "DXA"

    fun isEnabled(): Boolean = true

    fun init(application: Application) = Logger.log(TAG, "started for ${application.packageName}")

    fun sendGoal(goal: String) = Logger.log(TAG, "goal: $goal")

    fun trackGoal(goal: String) = sendGoal(goal)

    fun sendGoalDxa(goal: String) = sendGoal(goal)

    fun trackEvent(event: String) = Logger.log(TAG, "event: $event")

    fun maskViews(activity: Activity, views: List<View?>) {
        Logger.log(TAG, "masked ${views.count { it != null }} views on ${activity.javaClass.simpleName}")
    }

    fun maskPii(activity: Activity, views: List<View?>) = maskViews(activity, views)

    fun maskPiiData(activity: Activity, views: List<View?>) = maskViews(activity, views)

    fun mask(activity: Activity, views: List<View?>) = maskViews(activity, views)
}
