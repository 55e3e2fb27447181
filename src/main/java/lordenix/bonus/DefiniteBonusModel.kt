/*
 * Non-null counterpart of DefiniteBonusResponse, holding bonuses as LordenixBonusModel items.
 */
package lordenix.bonus

import com.dortedex.net.features.lordenix.dashboard.models.LordenixBonusModel

data class DefiniteBonusModel(
    val title:String,
    val background:String,
    val bonuses:List<LordenixBonusModel>
)
