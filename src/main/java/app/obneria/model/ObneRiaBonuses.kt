/*
 * Pairs an already formatted end text with a list of FWBonusModel entries.
 */
package app.obneria.model

import com.dortedex.net.features.obneria.models.ui.FWBonusModel

data class ObneRiaBonuses(
    val obneRiaEndFormatted: String,
    val bonusList: List<FWBonusModel>
) {
    /**
     * Output is labelled FWBonusesModel, not with the class name.
     */
    override fun toString(): String =
        "FWBonusesModel(obneRiaEndFormatted=$obneRiaEndFormatted, bonusList=$bonusList)"
}
