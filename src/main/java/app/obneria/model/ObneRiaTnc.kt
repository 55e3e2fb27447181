/*
 * An icon id paired with a tnc string; toString labels it FWTnCModel.
 */
package app.obneria.model

data class ObneRiaTnc(
    val icon: Int,
    val tnc: String
) {
    override fun toString(): String =
        "FWTnCModel(icon=$icon, tnc=$tnc)"
}
