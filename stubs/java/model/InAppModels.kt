// Stand-ins for the marketing SDK in-app module's campaign payload models (not served): a campaign with its
// primary container, containers of widget entries, and widgets with their view type and component.
package model

import com.moengage.inapp.internal.model.enums.Orientation
import com.moengage.inapp.internal.model.enums.ViewType
import com.moengage.inapp.internal.model.enums.WidgetType
import inapp.model.InAppComponent
import org.json.JSONObject
import style.Style

internal class InAppCampaign(
    val campaignId: String,
    val type: String,
    val templateType: String,
    val container: InAppContainer,
    val styleConfig: JSONObject? = null,
)

internal class InAppContainer(
    val id: Int,
    val orientation: Orientation,
    val widgets: MutableList<WidgetEntry>,
    val style: Style,
)

internal class WidgetEntry(val type: WidgetType, val content: Any)

internal class WidgetConfiguration(val style: Style, val component: InAppComponent)

internal class InAppWidget(val id: Int, val viewType: ViewType, val configuration: WidgetConfiguration) {
    override fun toString(): String = "InAppWidget(id=$id, viewType=$viewType)"
}
