/*
 * Turns a nullable list response into a TalnovikListModel: each string field becomes non-null
 * through orEmpty, and the numeric and boolean fields go through ValueConverter.
 */
package app.talnovik

import com.dortedex.net.extensions.ValueConverter
import com.dortedex.net.features.talnovik.models.TalnovikListModel

/**
 * Because it is an extension, callers write response.mapToModel(); it only reads the receiver and
 * leaves it unchanged.
 */
fun TalnovikListResponse.mapToModel(): TalnovikListModel {
    // isShowOnRecurringTab goes through convertShowFlag, unlike the two linked flags, which use
    // convertBoolean.
    return TalnovikListModel(
        name = this.name.orEmpty(),
        code = this.code.orEmpty(),
        balance = ValueConverter.convertInt(this.balance),
        balanceRecurring = ValueConverter.convertInt(this.balanceRecurring),
        icon = this.icon.orEmpty(),
        status = this.status.orEmpty(),
        statusRecurring = this.statusRecurring.orEmpty(),
        endpointLink = this.endpointLink.orEmpty(),
        endpointLinkRecurring = this.endpointLinkRecurring.orEmpty(),
        endpointUnlink = this.endpointUnlink.orEmpty(),
        endpointUnlinkRecurring = this.endpointUnlinkRecurring.orEmpty(),
        isLinked = ValueConverter.convertBoolean(this.isLinked),
        isLinkedRecurring = ValueConverter.convertBoolean(this.isLinkedRecurring),
        soaCode = this.soaCode.orEmpty(),
        isShowOnRecurringTab = ValueConverter.convertShowFlag(this.isShowOnRecurringTab)
    )
}
