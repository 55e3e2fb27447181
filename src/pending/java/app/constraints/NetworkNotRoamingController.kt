package app.constraints

import androidx.work.NetworkType
import androidx.work.impl.constraints.controllers.BaseConstraintController
import app.work.Logger
import app.work.constraints.NetworkState
import app.work.db.WorkSpec
import app.work.trackers.ConstraintTracker

class NetworkNotRoamingController(
    tracker: ConstraintTracker<NetworkState>,
) : BaseConstraintController<NetworkState>(tracker) {
    private val constraintId: Int = 7

    /**
     * Matches only work whose required network type is NOT_ROAMING.
     */
    override fun b(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING
    }

    override fun e(): Int = constraintId

    /**
     * Returns true while work must wait: when disconnected or roaming. Either condition alone
     * blocks.
     */
    override fun f(value: NetworkState): Boolean {
        return !value.isConnected || !value.isNotRoaming
    }

    companion object {
        private val TAG: String = Logger.tagWithPrefix("NetworkNotRoamingCtrlr")
    }
}
