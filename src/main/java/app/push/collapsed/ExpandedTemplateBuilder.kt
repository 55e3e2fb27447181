/*
 * Picks and runs the builder for a template's expanded notification layout from the expanded
 * template's type string, and returns whether that builder succeeded. The two timer layouts need
 * the template to be a TimerTemplate and also take the progress properties, while the other
 * layouts get the template, metadata and SDK instance. A missing expanded template, a failed cast
 * or an unknown type gives false.
 */
package app.push.collapsed

import android.content.Context
import model.ProgressProperties
import model.Template
import model.TimerTemplate
import org.json.JSONException
import push.MetaData
import richpush.ImageBannerBuilder
import com.moengage.core.internal.model.SdkInstance

@Suppress("unused")
class ExpandedTemplateBuilder(
    private val context: Context,
    private val template: Template,
    private val metaData: MetaData,
    private val sdkInstance: SdkInstance,
    private val progressProperties: ProgressProperties
) {

    private val tag = "RichPush_6.2.1_ExpandedTemplateBuilder"

    @Throws(JSONException::class)
    fun build(): Boolean {
        with(template) {
            // With no expanded template this returns false without logging, so the type lookup
            // below can assert the value is non-null.
            return if (expandedTemplate == null) false
            else when (expandedTemplate!!.type) {
                "stylizedBasic" -> StylizedBasicBuilder(context, this, metaData, sdkInstance).build()
                "timer" ->
                    (this as? TimerTemplate)?.let {
                        // The safe cast turns a non-TimerTemplate into null, so the elvis makes
                        // the branch return false instead of throwing.
                        TimerBuilder(
                            context,
                            it, metaData, sdkInstance, progressProperties
                        ).buildTimerTemplate()
                    } ?: false

                "timerWithProgressbar" ->
                    (this as? TimerTemplate)?.let {
                        TimerBuilder(
                            context,
                            it, metaData, sdkInstance, progressProperties
                        ).buildTimerWithProgressTemplate()
                    } ?: false

                "imageCarousel" -> ImageCarouselBuilder(
                    context,
                    this, metaData, sdkInstance
                ).build()

                "imageBanner" -> ImageBannerBuilder(context, this, metaData, sdkInstance).buildExpandedImageBanner()
                "imageBannerText" -> ImageBannerBuilder(context, this, metaData, sdkInstance).buildExpandedImageBannerText()
                else -> {
                    sdkInstance.logger.log(message = { "$tag build() : Given expanded state not supported. Mode: ${expandedTemplate!!.type}" })
                    false
                }
            }
        }
    }
}
