// Stand-in for the marketing SDK push module's notification payload (not served): the campaign id and the
// push's own bundle.
package payload

import android.os.Bundle

class NotificationPayload(val campaignId: String, val payload: Bundle)
