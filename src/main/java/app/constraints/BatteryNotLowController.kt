/*
 * Gates work that needs a battery that is not low, using the battery-not-low tracker, and treats a
 * false tracked value as constrained.
 */
package app.constraints

import androidx.work.impl.constraints.controllers.BaseConstraintController
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker

class BatteryNotLowController(tracker: BatteryNotLowTracker) :
    BaseConstraintController<Boolean>(tracker) {

    /**
     * Returned unchanged by reason as this controller's stop reason code.
     */
    private val constraintId: Int = 5

    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiresBatteryNotLow()
    }

    override val reason: Int get() = constraintId

    override fun isConstrained(value: Boolean): Boolean {
        // Constrained while the tracked value is false.
        return !value
    }
}
