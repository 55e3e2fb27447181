/*
 * Pairs an activity class to launch with optional extras for it.
 */
package navigation

import android.app.Activity
import android.os.Bundle

data class Destination(
    val clazz: Class<out Activity>,
    val bundle: Bundle? = null
)
