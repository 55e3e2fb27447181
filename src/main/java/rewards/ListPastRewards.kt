package rewards

/** The rewards of the passed Lordenix levels (remote config "lordenix_rewards"), one entry a level. */
data class ListPastRewards(val level: List<PastLevelRewards> = emptyList())

data class PastLevelRewards(val listRewards: List<RewardItem> = emptyList())
