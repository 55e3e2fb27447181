/*
 * Gates work that needs charging on a Boolean tracker: a work spec matches when it requires
 * charging, and it counts as constrained whenever the tracked value is false.
 */
package app.constraints

import androidx.work.WorkInfo
import androidx.work.impl.constraints.controllers.BaseConstraintController
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.constraints.trackers.ConstraintTracker

class BatteryChargingController(
    tracker: ConstraintTracker<Boolean>,
) : BaseConstraintController<Boolean>(tracker) {
    /**
     * Returned unchanged by reason, so it is reported as the stop reason when this constraint
     * halts work.
     */
    private val constraintId: Int = WorkInfo.STOP_REASON_CONSTRAINT_CHARGING

    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiresCharging()
    }

    override val reason: Int get() = constraintId

    override fun isConstrained(value: Boolean): Boolean {
        // Constrained while the tracked value is false.
        return !value
    }
}
