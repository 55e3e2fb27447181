/*
 * Supplies the endpoint URLs of the SIM-replacement calls from native code. The native-lib library
 * is loaded when an instance is created, before any external call can run, and each public method
 * returns the string from its native function.
 */
package app.sim.replacement

class SimReplacementApiImpl : SimReplacementApi {

    init {
        System.loadLibrary("native-lib")
    }

    private external fun checkNumberForSimReplacementUrl(): String
    private external fun sentIccidSimReplacementUrl(): String
    private external fun sentNikSimReplacementUrl(): String

    override fun checkNumberForSimReplacement(): String = checkNumberForSimReplacementUrl()

    override fun sentIccidSimReplacement(): String = sentIccidSimReplacementUrl()

    override fun sentNikSimReplacement(): String = sentNikSimReplacementUrl()
}
