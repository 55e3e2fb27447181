/*
 * Carries a set of nullable integer flags for a lock status, one for each kind of service;
 * toString lists every flag by name and prints null for any that is absent.
 */
package app.model3

data class LockStatusResponse(
    val dataFlag: Int? = null,
    val mmsFlag: Int? = null,
    val otherEventFlag: Int? = null,
    val smsFlag: Int? = null,
    val voiceFlag: Int? = null,
    val selvaNexFlag: Int? = null,
    val vasTraditional: Int? = null,
    val mBanking: Int? = null,
){
    override fun toString(): String {
        return "ResponseLockUnlock(dataFlag=$dataFlag, mmsFlag=$mmsFlag, otherEventFlag=$otherEventFlag, smsFlag=$smsFlag, voiceFlag=$voiceFlag, selvaNexFlag=$selvaNexFlag, vasTraditional=$vasTraditional, mBanking=$mBanking)"
    }
}
