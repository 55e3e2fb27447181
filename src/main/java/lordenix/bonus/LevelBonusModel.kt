/*
 * Holds a level bonus section's title, subtitle and bonus list, all required non-null.
 */
package lordenix.bonus

import com.dortedex.net.features.lordenix.dashboard.models.LordenixBonusModel

data class LevelBonusModel(
    val title: String,
    val subtitle: String,
    val bonuses: List<LordenixBonusModel>
)
