/*
 * Contract for one constraint: decide whether a work spec carries it, test a work spec once, or
 * watch its state as a flow.
 */
package app.constraints

import androidx.work.impl.constraints.ConstraintsState
import androidx.work.Constraints
import androidx.work.impl.model.WorkSpec
import kotlinx.coroutines.flow.Flow

interface ConstraintController {

    fun hasConstraint(workSpec: WorkSpec): Boolean

    fun track(constraints: Constraints): Flow<ConstraintsState>

    fun isSatisfiedBy(workSpec: WorkSpec): Boolean
}
