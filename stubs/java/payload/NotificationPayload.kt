// Stand-in for the marketing SDK push module's notification payload (not served): the campaign id and the
// push's own bundle, and its rich-push part (no rich push comes here, so it carries no accessibility text).
package payload

import accessibility.AccessibilityData
import android.os.Bundle

class NotificationPayload(val campaignId: String, val payload: Bundle) {
    val richPush = RichPush(null)

    class RichPush(val accessibilityData: AccessibilityData?)
}
