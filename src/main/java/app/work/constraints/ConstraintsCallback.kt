/*
 * Functional interface, so a lambda taking a WorkSpec and ConstraintsState can implement it.
 */
package app.work.constraints

import androidx.work.impl.model.WorkSpec

import androidx.work.impl.constraints.ConstraintsState

fun interface ConstraintsCallback {
    fun onConstraintsStateChanged(workSpec: WorkSpec, state: ConstraintsState)
}
