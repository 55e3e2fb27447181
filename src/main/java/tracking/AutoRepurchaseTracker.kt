/*
 * Every event goes through log, which stores each value as a string. The user id is set separately
 * through setUser.
 */
package tracking

import android.os.Bundle
import app.analytics5.FirebaseTracker
import entities.AutoRepurchaseData

/** Auto-repurchase events: the user, stopping a package and the stop that went through. */
object AutoRepurchaseTracker {

    private fun log(event: String, vararg params: Pair<String, Any?>) {
        val bundle = Bundle()
        // Non-string values go in as toString, and null becomes "". So a null soccd is logged as
        // an empty string.
        params.forEach { (key, value) -> bundle.putString(key, value?.toString().orEmpty()) }
        FirebaseTracker.logEvent(event, bundle)
    }

    /**
     * A blank msisdn such as "" or "  " falls back to the MoEngage id.
     */
    fun setUser(userMsisdn: String, moengageId: String) = FirebaseTracker.setUserId(userMsisdn.ifBlank { moengageId })

    /**
     * The caller chooses the event name, so one method serves every stop event.
     */
    fun trackStop(packageName: String, userMsisdn: String, moengageId: String, eventName: String) =
        log(eventName, "package_name" to packageName, "msisdn" to userMsisdn, "moengage_id" to moengageId)

    /**
     * A null model still logs the event, with package_name and soccd both "".
     */
    fun saveStopModel(_stopModel: AutoRepurchaseData?) =
        log("autopurchase_OFF_success", "package_name" to _stopModel?.serviceId, "soccd" to _stopModel?.soccd)
}
