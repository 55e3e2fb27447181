// Stand-in for the marketing SDK in-app module's campaign meta (not served): the campaign id, its in-app
// type, the style of its primary container and, for a nudge, its position.
package inapp.dimension

import com.moengage.inapp.internal.model.enums.DisplaySize
import com.moengage.inapp.model.enums.InAppPosition
import model.InAppCampaign
import inapp.model.style.ContainerStyle

class CampaignMeta(
    val campaignId: String,
    val inAppType: String,
    val containerStyle: ContainerStyle?,
    private val inAppPosition: InAppPosition = InAppPosition.BOTTOM,
) {
    fun position(): InAppPosition = inAppPosition

    val displaySize: DisplaySize? get() = containerStyle?.displaySize
    val templateType: String get() = inAppType

    companion object {
        internal fun fromPayload(payload: InAppCampaign): CampaignMeta =
            CampaignMeta(payload.campaignId, payload.type, payload.container.style as? ContainerStyle)

        fun getContainerStyle(campaignMeta: CampaignMeta): ContainerStyle = utils.dimension.getContainerStyle(campaignMeta)
    }
}
