// Stand-in for MoEngage's DataSender (MoEngage SDK core, not served): the analytics service's report upload;
// this stand-in sends nothing.
package sync;

import android.content.Context;
import com.moengage.core.internal.data.reports.ReportSyncTriggerPoint;
import com.moengage.core.internal.model.SdkInstance;

public final class DataSender {
    private DataSender() { }

    public static void syncData(Context context, SdkInstance sdkInstance, ReportSyncTriggerPoint triggerPoint,
            boolean isForced) { }

    public static void syncReports(Context context, SdkInstance sdkInstance, ReportSyncTriggerPoint triggerPoint,
            boolean isForced) { }
}
