/*
 * Display data of one benefit card; defaultIcon defaults to 0 and leftIcon to an empty string.
 */
package app.home.banner

data class BenefitModel(
    val key: String,
    val style: Int,
    val schemeIcon: Int,
    val icon: String,
    val defaultIcon: Int = 0,
    val title: String,
    val desc: String,
    val leftIcon: String = "",
    val backgroundImage: String
)
