// Stand-in for the marketing SDK push module's obfuscated check n2.m0 (not served): whether a campaign's
// notification is persistent, so the rich-push templates add a close button; the push's bundle says so.
package com.moengage.pushbase.internal

import com.moengage.core.internal.model.SdkInstance
import payload.NotificationPayload

object n2 {
    fun m0(payload: NotificationPayload, sdkInstance: SdkInstance): Boolean =
        payload.payload.getString("persistent") == "true"
}
