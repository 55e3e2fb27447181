// Stand-in for com.alibaba.griver.core.inspection.GRVInspectImageUploadTask (Griver container's inspection tool, a host program's API): uploads one
// snapshot. There is no file server in this build, so the record gets no file key.
package com.alibaba.griver.core.inspection;

public class GRVInspectImageUploadTask {
    private final GRVSnapshotRecord record;

    public GRVInspectImageUploadTask(GRVSnapshotRecord record) {
        this.record = record;
    }

    public void uploadImage() {
        record.setPageSnapshotFileKey(null);
    }
}
