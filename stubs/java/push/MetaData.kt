// Stand-in for the marketing SDK push module's notification meta (not served): the campaign payload and the
// notification builder the rich-push template builders fill.
package push

import androidx.core.app.NotificationCompat
import payload.NotificationPayload

class MetaData(val campaignPayload: NotificationPayload, val builder: NotificationCompat.Builder)
