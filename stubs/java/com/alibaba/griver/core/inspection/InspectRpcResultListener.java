// Stand-in for com.alibaba.griver.core.inspection.InspectRpcResultListener (Griver container's inspection tool, a host program's API): the answer of
// an inspection RPC.
package com.alibaba.griver.core.inspection;

public interface InspectRpcResultListener<T> {
    void onResultFailed(String errorCode, String errMessage);

    void onResultSuccess(T result);
}
