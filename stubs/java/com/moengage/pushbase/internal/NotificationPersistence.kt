// Stand-in for the marketing SDK push module's persistence check (not served): whether a campaign's
// notification is persistent, so the rich-push templates add a close button; the push's bundle says so.
package com.moengage.pushbase.internal

import com.moengage.core.internal.model.SdkInstance
import payload.NotificationPayload

object NotificationPersistence {
    fun isPersistent(payload: NotificationPayload, sdkInstance: SdkInstance): Boolean =
        payload.payload.getString("persistent") == "true"
}
