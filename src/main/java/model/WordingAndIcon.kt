package model

/** The wording, icon and title a voucher shows for its state. */
data class WordingAndIcon(
    val wording: String,
    val icon: String,
    val title: String
)
