package executors

import android.app.Activity
import navigation.DestinationFactory

/** A service action that opens its screen through the compass. */
interface CompassActionExecutor {
    fun executeAction(context: Activity, compass: DestinationFactory)
}
