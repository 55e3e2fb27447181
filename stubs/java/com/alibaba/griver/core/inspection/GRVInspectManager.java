// Stand-in for com.alibaba.griver.core.inspection.GRVInspectManager (Griver container's inspection tool, a host program's API): hands each upload
// stage's outcome to the report callback.
package com.alibaba.griver.core.inspection;

import java.util.ArrayList;

public final class GRVInspectManager {
    public interface ActivityResultListener {
        void onActivityResult(ArrayList<GRVSnapshotRecord> records);
    }

    private GRVInspectManager() {
    }

    public static void handleAFTSFailed(GRVInspectReportCallback callback, String error, String errorMessage) {
        if (callback != null) callback.onGetParamFailed(error, errorMessage);
    }

    public static void handleUploadImageFailed(GRVInspectReportCallback callback, String error, String errorMessage) {
        if (callback != null) callback.onUploadImageFailed(error, errorMessage);
    }

    public static void handleReportFailed(GRVInspectReportCallback callback, String error, String errorMessage) {
        if (callback != null) callback.onReportFailed(error, errorMessage);
    }

    public static void handleReportSuccess(GRVInspectReportCallback callback) {
        if (callback != null) callback.onSuccess();
    }
}
