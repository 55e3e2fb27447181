/*
 * Nested immutable data classes hold text, icon, image and link values for a header, a main card,
 * a bottom sheet, Snk entries and benefits. Bottomsheet, Snk and Benefit each wrap a list of their
 * own item type. Every field defaults to an empty string or empty list, so any of them can be
 * built with no arguments and never holds null.
 */
package app.gemini2

/**
 * The outer class has no state and only groups the nested types.
 */
class AvailableStatus {

    data class Header(
        val title: String = "",
        val bannerImage: String = "",
        val shareUrl: String = ""
    )

    data class MainCard(
        val titleIcon: String = "",
        val title: String = "",
        val subtitle: String = "",
        val contentTitle: String = "",
        val contentSubtitle: String = "",
        val contentActionText: String = "",
        val contentActionUrl: String = "",
        val mainCardActionText:String = "",
        val mainCardActionUrl: String = ""
    )

    data class Bottomsheet(
        val title: String = "",
        val items: List<BottomsheetItem> = emptyList()
    )

    data class BottomsheetItem(
        val icon:String="",
        val description:String="",
        val boldText: String = "",
        val actionUrl: String = "",
        val actionText: String = ""
    )

    data class Snk(
        val title: String = "",
        val items: List<SnkItem> = emptyList()
    )

    /**
     * Same fields as BottomsheetItem, but the action fields are named contentActionText and
     * contentActionUrl.
     */
    data class SnkItem(
        val icon: String = "",
        val description: String = "",
        val boldText: String = "",
        val contentActionText: String = "",
        val contentActionUrl: String = ""
    )

    data class BenefitItem(
        val icon: String = "",
        val title: String = "",
        val subTitle: String = ""
    )

    data class Benefit(
        val description: String = "",
        val items: List<BenefitItem> = emptyList()
    )
}
