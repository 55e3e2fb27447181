/*
 * Text, icon and URL plus a nullable isRedirect flag, so a missing flag stays null rather than
 * false.
 */
package app.order

data class OrderLinkModel(
        val text: String? = null,
        val icon: String? = null,
        val url: String? = null,
        val isRedirect: Boolean? = null
)
