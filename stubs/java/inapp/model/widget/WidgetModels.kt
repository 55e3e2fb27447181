// Stand-ins for the marketing SDK in-app module's widget builder models (not served): what every widget
// builder is given with the display's safe area and insets, one widget with its component, view type and actions, and spacing in pixels.
package inapp.model.widget

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import com.moengage.inapp.internal.model.enums.ViewType
import com.moengage.inapp.model.actions.Action
import inapp.dimension.CampaignMeta
import inapp.model.InAppComponent
import model.InAppCampaign
import model.ViewCreationMeta
import utils.Size

class WidgetBuilderMeta(
    val context: Context,
    val sdkInstance: SdkInstance,
    val campaignMeta: CampaignMeta,
    val density: Float,
    val dimensions: ViewCreationMeta,
) {
    internal constructor(context: Context, sdkInstance: SdkInstance, payload: InAppCampaign, density: Float, viewCreationMeta: ViewCreationMeta) :
        this(context, sdkInstance, CampaignMeta.fromPayload(payload), density, viewCreationMeta)

    val displayConfig: DisplayConfig get() = DisplayConfig(dimensions.deviceDimensions, dimensions.statusBarHeight, 0)
    val viewCreationMeta: ViewCreationMeta get() = dimensions
    val payload: CampaignMeta get() = campaignMeta
    val densityScale: Float get() = density
}

class DisplayConfig(val safeArea: Size, val topInset: Int, val bottomInset: Int)

internal class Widget2(
    val id: Int, val viewType: ViewType, val component: InAppComponent, val actions: List<Action> = emptyList()
) {
    override fun toString(): String = "Widget(id=$id, viewType=$viewType, component=$component)"
}

class Spacing2(val left: Int, val right: Int, val top: Int, val bottom: Int) {
    override fun toString(): String = "Spacing(left=$left, right=$right, top=$top, bottom=$bottom)"
}
