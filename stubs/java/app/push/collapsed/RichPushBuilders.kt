// Stand-in for the marketing SDK rich-push builders of the stylized, timer and carousel templates (not
// served): drawing them is the SDK's renderer, absent here, so each answers false (template not shown).
package app.push.collapsed

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import model.ProgressProperties
import model.Template
import model.TimerTemplate
import push.MetaData

class StylizedBasicBuilder(context: Context, template: Template, metaData: MetaData, sdkInstance: SdkInstance) {
    fun build() = false
}

class ImageCarouselBuilder(context: Context, template: Template, metaData: MetaData, sdkInstance: SdkInstance) {
    fun build() = false
}

class TimerBuilder(
    context: Context, template: TimerTemplate, metaData: MetaData, sdkInstance: SdkInstance,
    progressProperties: ProgressProperties
) {
    fun buildWithTimer() = false
    fun buildWithProgressBar() = false
    fun buildTimerTemplate() = false
    fun buildTimerWithProgressTemplate() = false
}
