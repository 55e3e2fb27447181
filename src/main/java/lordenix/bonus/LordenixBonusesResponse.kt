/*
 * Gson fills these from definite_bonus and level_bonus; each stays null when that key is absent.
 */
package lordenix.bonus

import com.google.gson.annotations.SerializedName

data class LordenixBonusesResponse(
        @SerializedName("definite_bonus")
        val definiteBonus: DefiniteBonusResponse? = null,
        @SerializedName("level_bonus")
        val levelBonus: LevelBonusResponse? = null
)
