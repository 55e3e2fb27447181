package app.work.constraints

import J3.u_2

import androidx.work.impl.constraints.a_2

/**
 * Being a fun interface, a lambda of workSpec and state can implement it.
 */
fun interface ConstraintsCallback {
    fun onConstraintsStateChanged(workSpec: u_2, state: a_2)
}
