package models

/** One step of the Flash War progress list: its icon, texts and date badge colours. */
data class FWProgressStepModel(
    val iconProgress: Int,
    val progressBar: Int? = null,
    val title: String,
    val description: String,
    val formattedDate: String,
    val dateBackgroundColor: String,
    val dateTextColor: String
)
