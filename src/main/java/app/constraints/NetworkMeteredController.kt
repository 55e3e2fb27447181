/*
 * Matches work that needs a metered network. A state counts as constrained unless it is connected
 * and, from API 26, also metered.
 */
package app.constraints

import android.os.Build
import androidx.work.NetworkType
import androidx.work.impl.constraints.controllers.BaseConstraintController
import androidx.work.Logger
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.constraints.trackers.ConstraintTracker

class NetworkMeteredController(tracker: ConstraintTracker<NetworkState>) :
    BaseConstraintController<NetworkState>(tracker) {
    /**
     * The same value 7 is used by all four network controllers here, so the reason alone does not
     * tell them apart.
     */
    private val constraintId: Int = 7

    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.METERED
    }

    override val reason: Int get() = constraintId

    override fun isConstrained(value: NetworkState): Boolean {
        // Below API 26 metering is not checked, so an unmetered connection still satisfies the
        // constraint, and the debug message is logged on every such check.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger.get().debug(
                TAG,
                "Metered network constraint is not supported before API 26, only checking for connected state.",
            )
            !value.isConnected
        } else {
            !value.isConnected || !value.isMetered
        }
    }

    companion object {
        private val TAG: String = Logger.tagWithPrefix("NetworkMeteredCtrlr")
    }
}
