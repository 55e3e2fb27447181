// Stand-in for com.alibaba.griver.core.inspection.GRVSnapshotRecord (Griver container's inspection tool, a host
// program's API): one page snapshot, whether it is selected, and the key of its uploaded file.
package com.alibaba.griver.core.inspection;

public class GRVSnapshotRecord {
    private String fileName;
    private String localThumbFilePath;
    private String pageSnapshotFileKey;
    private boolean checked;
    private GRVAftsParam param;

    public String getFileName() {
        return fileName;
    }

    public String getLocalThumbFilePath() {
        return localThumbFilePath;
    }

    public String getPageSnapshotFileKey() {
        return pageSnapshotFileKey;
    }

    public void setPageSnapshotFileKey(String pageSnapshotFileKey) {
        this.pageSnapshotFileKey = pageSnapshotFileKey;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public GRVAftsParam getParam() {
        return param;
    }

    public void setParam(GRVAftsParam param) {
        this.param = param;
    }
}
