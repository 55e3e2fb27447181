/*
 * Banner entry fields, each a string that defaults to empty rather than null.
 */
package app.balance

data class BannersItemModel(
        val linkType: String = "",
        val image: String = "",
        val id: String = "",
        val redirectionLink: String = "",
        val title: String = "",
        val tncKey: String = ""
)
