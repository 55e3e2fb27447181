/*
 * Matches work that needs an unmetered network and blocks it while the network is disconnected or
 * metered.
 */
package app.constraints

import android.os.Build
import androidx.work.NetworkType
import androidx.work.impl.constraints.controllers.BaseConstraintController
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.constraints.trackers.ConstraintTracker

class NetworkUnmeteredController(tracker: ConstraintTracker<NetworkState>) :
    BaseConstraintController<NetworkState>(tracker) {
    private val constraintId: Int = 7

    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        val networkType = workSpec.constraints.requiredNetworkType
        // TEMPORARILY_UNMETERED only counts from API 30 (R), so on older releases a work spec with
        // that type does not match this controller.
        return networkType == NetworkType.UNMETERED ||
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && networkType == NetworkType.TEMPORARILY_UNMETERED
    }

    override val reason: Int get() = constraintId

    override fun isConstrained(value: NetworkState): Boolean {
        // Both matched network types use this same test, with no API level branch.
        return !value.isConnected || value.isMetered
    }
}
