/*
 * Groups a section title with its FAQ entries, read by Gson from list_faq.
 */
package faq

import com.google.gson.annotations.SerializedName

data class FaqSectionConfig(
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("list_faq")
    val faqs: List<FaqItemDetail>? = listOf()
)
