/*
 * Declares three parameterless SIM replacement operations, each returning a String.
 */
package app.sim.replacement

interface SimReplacementApi {
    fun checkNumberForSimReplacement(): String

    fun sentIccidSimReplacement(): String

    fun sentNikSimReplacement(): String
}
