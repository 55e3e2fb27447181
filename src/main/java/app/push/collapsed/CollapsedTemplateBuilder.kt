/*
 * Chooses a builder for a rich push's collapsed layout from the collapsed template's type string
 * and returns that builder's result; unsupported types are logged and return false.
 */
package app.push.collapsed

import android.content.Context
import push.MetaData
import model.ProgressProperties
import model.Template
import model.TimerTemplate
import richpush.ImageBannerBuilder
import com.moengage.core.internal.model.SdkInstance

class CollapsedTemplateBuilder constructor(
    private val context: Context,
    private val template: Template,
    private val metaData: MetaData,
    private val sdkInstance: SdkInstance,
    private val progressProperties: ProgressProperties
) {

    private val logTag = "RichPush_6.2.1_CollapsedTemplateBuilder"

    /**
     * A false result can mean there is no collapsed template, the type is unsupported, or the
     * chosen builder returned false.
     */
    fun build(): Boolean {
        // No collapsed template means there is nothing to build
        val collapsedTemplate = template.collapsedTemplate ?: return false
        return when (collapsedTemplate.type) {
            "stylizedBasic" -> StylizedBasicBuilder(
                context, template, metaData, sdkInstance
            ).build()

            "timer" -> {
                // The is check smart-casts template to TimerTemplate, which TimerBuilder needs, so
                // a plain Template marked "timer" returns false instead.
                if (template is TimerTemplate) {
                    TimerBuilder(
                        context, template, metaData, sdkInstance, progressProperties
                    ).buildWithTimer()
                } else false
            }

            "timerWithProgressbar" -> {
                // This is the same subtype guard as the plain timer branch, but this branch builds
                // the timer with a progress bar.
                if (template is TimerTemplate) {
                    TimerBuilder(
                        context, template, metaData, sdkInstance, progressProperties
                    ).buildWithProgressBar()
                } else false
            }

            "imageBanner" -> ImageBannerBuilder(
                context, template, metaData, sdkInstance
            ).buildCollapsedImageBanner()

            else -> {
                // The log records the rejected type string so that an unsupported layout can be
                // traced.
                sdkInstance.logger.log { "$logTag build() : Given collapsed type not supported. Type: ${collapsedTemplate.type}" }
                false
            }
        }
    }
}
