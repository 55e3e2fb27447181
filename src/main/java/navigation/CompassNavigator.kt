package navigation

import android.app.Activity

/** Starts a screen chosen through the compass (DestinationFactory) from the given host. */
object CompassNavigator {
    fun navigate(host: Activity, destination: Destination) = host.startDestination(destination)
}
