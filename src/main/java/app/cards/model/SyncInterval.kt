/*
 * Holds five Long interval values and gives them value equality, so two instances with equal
 * fields compare equal and hash alike.
 */
package app.cards.model

class SyncInterval(
    val appOpen: Long,
    val appInbox: Long,
    val pullToRefresh: Long,
    val userActivity: Long,
    val immediate: Long
) {
    /**
     * Compares the fields in declaration order and returns false at the first one that differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SyncInterval) return false

        if (appOpen != other.appOpen) return false
        if (appInbox != other.appInbox) return false
        if (pullToRefresh != other.pullToRefresh) return false
        if (userActivity != other.userActivity) return false
        if (immediate != other.immediate) return false

        return true
    }

    /**
     * Folds the fields together with the multiplier 31, so equal objects get equal hashes. With
     * every field 0, the result is 0. The Int arithmetic can overflow and wrap, which changes
     * nothing here.
     */
    override fun hashCode(): Int {
        var result = appOpen.hashCode()
        result = 31 * result + appInbox.hashCode()
        result = 31 * result + pullToRefresh.hashCode()
        result = 31 * result + userActivity.hashCode()
        result = 31 * result + immediate.hashCode()
        return result
    }

    override fun toString(): String {
        return "SyncInterval(appOpen=$appOpen, appInbox=$appInbox, pullToRefresh=$pullToRefresh, " +
                "userActivity=$userActivity, immediate=$immediate)"
    }
}
