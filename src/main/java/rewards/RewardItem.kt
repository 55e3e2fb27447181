package rewards

/** One reward of a passed level: its name, description, icon and whether it was received. */
data class RewardItem(val title: String = "", val subtitle: String = "", val url: String = "", val status: Boolean = false)
