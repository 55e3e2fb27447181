package models

/** A terms page as the single terms screen shows it: its title, picture and points. */
data class TncUIModel(
    val titleTnC: String = "",
    val imageTnc: String = "",
    val listTnc: List<TncItemUIModel> = emptyList()
)
