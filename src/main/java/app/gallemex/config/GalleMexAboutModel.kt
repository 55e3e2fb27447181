/*
 * About-section content whose FAQ list is read from the JSON key faq_accordion; every field may be
 * null.
 */
package app.gallemex.config

import com.google.gson.annotations.SerializedName

data class GalleMexAboutModel(
    val tagline: String? = null,
    val title: String? = null,
    val description: String? = null,
    @SerializedName("faq_accordion") val faqAccordion: List<FAQAccordion>? = null
)
