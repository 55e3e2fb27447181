// Stand-in for com.alibaba.griver.core.inspection.GRVInspectProcessor (Griver container's inspection tool, a host program's API): the inspection
// RPCs. There is no container RPC gateway in this build, so each call fails.
package com.alibaba.griver.core.inspection;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.base.common.rpc.BaseGriverRpcResult;

import java.util.List;

public class GRVInspectProcessor {
    public void getAFTSParam(String bizId, List<String> fileNames, InspectRpcResultListener<GRVAftsParamList> listener) {
        listener.onResultFailed("RPC_UNAVAILABLE", "no RPC gateway");
    }

    public void uploadReport(JSONObject report, InspectRpcResultListener<BaseGriverRpcResult> listener) {
        listener.onResultFailed("RPC_UNAVAILABLE", "no RPC gateway");
    }
}
