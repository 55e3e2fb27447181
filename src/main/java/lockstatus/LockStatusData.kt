package lockstatus

/** The user's lock flags per service: 0 locked, 1 open. */
data class LockStatusData(
    val voice: Int? = null,
    val sms: Int? = null,
    val mms: Int? = null,
    val data: Int? = null,
    val other: Int? = null,
    val selvaNex: Int? = null,
    val vasTraditional: Int? = null,
    val mBanking: Int? = null
)
