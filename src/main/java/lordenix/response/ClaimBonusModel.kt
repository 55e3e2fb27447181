/*
 * Non-null form of a claimed bonus, built by ClaimBonusResponse's mapper.
 */
package lordenix.response

data class ClaimBonusModel(
    val icon: String,
    val transactionId: String,
    val title: String,
    val subtitle: String,
    val point: Int
)
