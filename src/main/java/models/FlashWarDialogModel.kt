package models

/** Remote-config texts of the Flash War detail description for one ticket status. */
data class FlashWarDialogModel(
    val status: String? = null,
    val title: String? = null,
    val subtitle: String? = null
)
