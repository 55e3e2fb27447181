package app.constraints

import androidx.work.impl.constraints.controllers.BaseConstraintController
import app.work.db.WorkSpec
import app.work.trackers.ConstraintTracker

/**
 * Tracks a Boolean charging signal. Work that requires charging waits while the signal reads
 * false.
 */
class BatteryChargingController(
    tracker: ConstraintTracker<Boolean>,
) : BaseConstraintController<Boolean>(tracker) {
    private val constraintId: Int = 9

    override fun b(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiresCharging()
    }

    override fun e(): Int = constraintId

    override fun f(value: Boolean): Boolean {
        // Constrained while the tracked value is false.
        return !value
    }
}
