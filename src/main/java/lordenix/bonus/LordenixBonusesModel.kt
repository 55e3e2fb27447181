/*
 * Holds the mapped bonus sections; each one is null when the response lacked it.
 */
package lordenix.bonus

data class LordenixBonusesModel(
        val definiteBonus: DefiniteBonusModel?,
        val levelBonus: LevelBonusModel?
)
