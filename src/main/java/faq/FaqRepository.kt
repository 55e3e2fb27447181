/*
 * Returns the FAQ section for a FaqType from remote-config JSON, parsed anew per call, with empty
 * defaults when parsing or the section yields null.
 */
package faq

import com.dortedex.net.extensions.ValueConverter
import com.dortedex.net.features.help.model.FaqType
import app.core.RemoteConfigManager

object FaqRepository {

    // Read again from remote config on every call
    private fun getFaqConfig(): FaqConfig {
        return ValueConverter.Converter.fromJson(
            RemoteConfigManager.getString("list_faq_config"), FaqConfig::class.java
        ) ?: FaqConfig()
    }

    fun getFaqDetail(type: FaqType): FaqSectionConfig {
        val faqConfig = getFaqConfig()
        // This when is used as an expression, so it must stay exhaustive over FaqType.
        return when(type){
            FaqType.MAYA -> faqConfig.faqMaya ?: FaqSectionConfig()
            FaqType.FIVE_G -> faqConfig.faq5g ?: FaqSectionConfig()
        }
    }
}
