/*
 * Holds a status code, service id, assets, five wording texts and both dates, with the
 * unregistration date also preformatted.
 */
package unlimitedgamingmodel

data class SelvaNexUiModel(
    val status: Int,
    val serviceId: String,
    val assets: List<String>,
    val wording1: String,
    val wording2: String,
    val wording3: String,
    val wording4: String,
    val wording5: String,
    val dateReg: String,
    val dateUnreg: String,
    val formattedDateUnreg: String
)
