package model

/** The answer to a switch-to-XL request: the deep link that opens the XL app. */
data class MigrateToXlResponse(val myXLDeeplink: String = "")
