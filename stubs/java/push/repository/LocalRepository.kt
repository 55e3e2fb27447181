// Stand-in for the marketing SDK push module's local repository contract (not served): the calls the bundled
// LocalRepositoryImpl implements.
package push.repository

import android.os.Bundle
import payload.NotificationPayload

internal interface LocalRepository {
    fun storeCampaignId(campaignId: String, notificationId: String?, sentTime: Long): Long
    fun storeCampaign(campaignPayload: NotificationPayload): Long
    fun storeRepostCampaign(notificationPayload: NotificationPayload, expiryTime: Long): Long
    fun getCampaignPayloadForCampaignId(campaignId: String): Bundle?
    fun getTemplatePayload(campaignId: String): NotificationPayload?
    fun getCampaignPayloadsForActiveCampaigns(): List<Bundle>
    fun getLatestNotificationSentTime(notificationId: String): Long
    fun getLastCampaignWithNotificationId(notificationId: String): NotificationPayload?
    fun updateNotificationClick(pushPayload: Bundle): Int
    fun clearData()
    fun setLastShownNotificationTag(tag: String)
    fun getLastShownNotificationTag(): String
    fun setLastShownCampaignId(campaignId: String)
    fun getLastShownCampaignId(): String
    fun setPushPermissionStatus(status: Boolean)
    fun areNotificationsEnabled(): Boolean
    fun updatePushPermissionRequestCount(count: Int)
    fun getPushPermissionRequestCount(): Int
    fun doesCampaignExist(campaignId: String): Boolean
}
