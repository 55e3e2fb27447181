package app.constraints

import androidx.work.impl.constraints.controllers.BaseConstraintController
import app.work.db.WorkSpec
import app.work.trackers.BatteryNotLowTracker

/**
 * Tracks a Boolean battery-not-low signal. Work that requires it waits while the signal reads
 * false.
 */
class BatteryNotLowController(tracker: BatteryNotLowTracker) :
    BaseConstraintController<Boolean>(tracker) {

    private val constraintId: Int = 5

    override fun b(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiresBatteryNotLow()
    }

    override fun e(): Int = constraintId

    override fun f(value: Boolean): Boolean {
        // Constrained while the tracked value is false.
        return !value
    }
}
