// Stand-in for com.moengage.core.internal.data.reports.ReportSyncTriggerPoint (MoEngage SDK, not served): the constants its callers name.
package com.moengage.core.internal.data.reports;

public enum ReportSyncTriggerPoint {
    APP_BACKGROUND,
    APP_BACKGROUND_FALLBACK,
    APP_BACKGROUND_PERIODIC_FLUSH,
    SYNC_INTERACTION_DATA_METHOD_TRIGGERED
}
