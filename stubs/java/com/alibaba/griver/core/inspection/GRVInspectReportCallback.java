// Stand-in for com.alibaba.griver.core.inspection.GRVInspectReportCallback (Griver container's inspection tool, a host program's API): how an
// inspection upload ended.
package com.alibaba.griver.core.inspection;

public interface GRVInspectReportCallback {
    void onGetParamFailed(String error, String errorMessage);

    void onUploadImageFailed(String error, String errorMessage);

    void onReportFailed(String error, String errorMessage);

    void onSuccess();
}
