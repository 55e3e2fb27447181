// Stand-in for com.alibaba.griver.core.inspection.GRVInspectRecorder (Griver container's inspection tool, a host program's API): the page snapshots
// a user picked and the inspection report.
package com.alibaba.griver.core.inspection;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class GRVInspectRecorder {
    private final List<GRVSnapshotRecord> selectRecords = new ArrayList<>();
    private final JSONObject report = new JSONObject();

    public List<GRVSnapshotRecord> getSelectRecords() {
        return selectRecords;
    }

    public JSONObject getReport() {
        return report;
    }
}
