/*
 * One FAQ entry whose title comes from the JSON key title_faq, plus description lines.
 */
package app.gallemex.config

import com.google.gson.annotations.SerializedName

data class FAQAccordion(
    @SerializedName("title_faq") val titleFAQ: String? = null,
    val description: List<String>? = null
)
