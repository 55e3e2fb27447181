package app.offer

/** One entry of the sureprize LEVEL list: the user's level and its wording. */
data class SureprizeLevel(
    val LEVEL: String = "1",
    val wordingSurprise: String? = null
)
