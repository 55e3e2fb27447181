/*
 * Maps a JSON status payload, read with Gson, onto nested Kotlin data classes for a header,
 * benefits list, terms list, bottom sheet and main card, plus top-level status, dates and an
 * expiry number. Gson matches each JSON key through its SerializedName annotation, not the Kotlin
 * property name. Every property has a default, so a key missing from the payload leaves an empty
 * string, an empty list, zero or a default-built nested object.
 */
package app.gemini

import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, Kotlin generates a no-argument constructor,
 * which Gson can use so the defaults hold for absent keys.
 */
data class GeminiStatusResponse(
    @SerializedName("header") val header: HeaderResponse = HeaderResponse(),
    @SerializedName("benefit") val benefit: BenefitResponse = BenefitResponse(),
    @SerializedName("snk") val snk: SnkResponse = SnkResponse(),
    @SerializedName("bottomsheet") val bottomsheet: BottomsheetResponse = BottomsheetResponse(),
    @SerializedName("main_card") val mainCard: MainCardResponse = MainCardResponse(),
    @SerializedName("status") val status: String = "",
    @SerializedName("start_date") val startDate: String = "",
    @SerializedName("end_date") val endDate: String = "",
    @SerializedName("expired_unix") val expiredUnix: Long = 0,
) {
    data class HeaderResponse(
        @SerializedName("title") val title: String = "",
        @SerializedName("banner_image") val bannerImage: String = "",
        @SerializedName("share_url") val shareUrl: String = "",
    )
    data class BenefitResponse(
        @SerializedName("description") val description: String = "",
        @SerializedName("list") val list: List<BenefitItemResponse> = emptyList(),
    ) {
        /**
         * The property is subTitle but the JSON key is "subtitle", so renaming the property does
         * not change what is read.
         */
        data class BenefitItemResponse(
            @SerializedName("icon") val icon: String = "",
            @SerializedName("title") val title: String = "",
            @SerializedName("subtitle") val subTitle: String = "",
        )
    }
    data class SnkResponse(
        @SerializedName("title") val title: String = "",
        @SerializedName("list") val list: List<SnkItemResponse> = emptyList(),
    ) {
        data class SnkItemResponse(
            @SerializedName("icon") val icon: String = "",
            @SerializedName("description") val description: String = "",
            @SerializedName("bold_text") val boldText: String = "",
            @SerializedName("content_action_text") val contentActionText: String = "",
            @SerializedName("content_action_url") val contentActionUrl: String = "",
        )
    }
    data class BottomsheetResponse(
        @SerializedName("title") val title: String = "",
        @SerializedName("list") val list: List<BottomsheetItemResponse> = emptyList(),
    ) {
        /**
         * These items read action_url and action_text, while the terms items read
         * content_action_url and content_action_text, so the two item classes are not
         * interchangeable.
         */
        data class BottomsheetItemResponse(
            @SerializedName("icon") val icon: String = "",
            @SerializedName("description") val description: String = "",
            @SerializedName("bold_text") val boldText: String = "",
            @SerializedName("action_url") val actionUrl: String = "",
            @SerializedName("action_text") val actionText: String = "",
        )
    }
    /**
     * The card has two separate action text and URL pairs, one under content_ keys and one under
     * main_card_ keys.
     */
    data class MainCardResponse(
        @SerializedName("title_icon") val titleIcon: String = "",
        @SerializedName("title") val title: String = "",
        @SerializedName("subtitle") val subtitle: String = "",
        @SerializedName("content_title") val contentTitle: String = "",
        @SerializedName("content_subtitle") val contentSubtitle: String = "",
        @SerializedName("content_action_text") val contentActionText: String = "",
        @SerializedName("content_action_url") val contentActionUrl: String = "",
        @SerializedName("main_card_action_text") val mainCardActionText: String = "",
        @SerializedName("main_card_action_url") val mainCardActionUrl: String = "",
    )
}
