// Stand-in for com.alibaba.griver.core.inspection.GRVAftsParamList (Griver container's inspection tool, a host program's API): the answer of the
// upload-parameter RPC.
package com.alibaba.griver.core.inspection;

import com.alibaba.griver.base.common.rpc.BaseGriverRpcResult;

import java.util.List;

public class GRVAftsParamList extends BaseGriverRpcResult {
    private List<GRVAftsParamInfo> data;

    public List<GRVAftsParamInfo> getData() {
        return data;
    }
}
