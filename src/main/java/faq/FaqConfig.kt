/*
 * Gson reads two optional FAQ sections from the faq_maya and faq_5g keys, and each stays null when
 * its key is missing.
 */
package faq

import com.google.gson.annotations.SerializedName

data class FaqConfig(
    @SerializedName("faq_maya")
    val faqMaya: FaqSectionConfig? = null,
    @SerializedName("faq_5g")
    val faq5g: FaqSectionConfig? = null
)
