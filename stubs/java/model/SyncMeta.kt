// Stand-in for the marketing SDK core's sync schedule model (not served): when, which kind and why a data
// sync runs, with extra worker input.
package model

import com.moengage.core.internal.data.reports.ReportSyncTriggerPoint

class SyncMeta(
    val syncInterval: Long,
    val syncType: String,
    val triggerPoint: ReportSyncTriggerPoint,
    val extras: Map<String, Any> = emptyMap(),
) {
    override fun toString(): String = "SyncMeta(syncInterval=$syncInterval, syncType='$syncType', triggerPoint=$triggerPoint, extras=$extras)"
}
