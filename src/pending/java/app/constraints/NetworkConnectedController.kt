package app.constraints

import android.os.Build
import androidx.work.NetworkType
import androidx.work.impl.constraints.controllers.BaseConstraintController
import app.work.constraints.NetworkState
import app.work.db.WorkSpec
import app.work.trackers.ConstraintTracker

class NetworkConnectedController(tracker: ConstraintTracker<NetworkState>) :
    BaseConstraintController<NetworkState>(tracker) {
    private val constraintId: Int = 7

    /**
     * Matches only work whose required network type is CONNECTED.
     */
    override fun b(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED
    }

    override fun e(): Int = constraintId

    /**
     * Returns true while work must wait. On API 26 and above, a connected but unvalidated network
     * still blocks.
     */
    override fun f(value: NetworkState): Boolean {
        return if (Build.VERSION.SDK_INT >= 26) {
            !value.isConnected || !value.isValidated
        } else {
            !value.isConnected
        }
    }
}
