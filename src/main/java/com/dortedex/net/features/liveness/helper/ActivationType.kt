/*
 * Two activation kinds, each carrying its string form in value.
 */
package com.dortedex.net.features.liveness.helper

enum class ActivationType(val value: String) {
    REACTIVATION("reactivation"),
    SIM_REPLACEMENT("sim_replacement")
}
