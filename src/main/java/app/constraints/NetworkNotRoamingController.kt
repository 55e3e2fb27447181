/*
 * Matches work that needs a non-roaming network. A state is constrained if it is disconnected or
 * roaming, and unlike the connected and metered controllers there is no API level branch.
 */
package app.constraints

import androidx.work.NetworkType
import androidx.work.impl.constraints.controllers.BaseConstraintController
import androidx.work.Logger
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.constraints.trackers.ConstraintTracker

class NetworkNotRoamingController(
    tracker: ConstraintTracker<NetworkState>,
) : BaseConstraintController<NetworkState>(tracker) {
    private val constraintId: Int = 7

    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING
    }

    override val reason: Int get() = constraintId

    override fun isConstrained(value: NetworkState): Boolean {
        // Example: a connected but roaming network gives false || true, which is true, so the work
        // waits until roaming ends.
        return !value.isConnected || !value.isNotRoaming
    }

    companion object {
        private val TAG: String = Logger.tagWithPrefix("NetworkNotRoamingCtrlr")
    }
}
