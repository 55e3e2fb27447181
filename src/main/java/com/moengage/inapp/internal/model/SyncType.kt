/*
 * Two constants, APP_OPEN and IMMEDIATE, tagging a kind of in-app sync.
 */
package com.moengage.inapp.internal.model

internal enum class SyncType {
    APP_OPEN, IMMEDIATE
}
