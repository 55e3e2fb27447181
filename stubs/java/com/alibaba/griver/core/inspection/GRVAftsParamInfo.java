// Stand-in for com.alibaba.griver.core.inspection.GRVAftsParamInfo (Griver container's inspection tool, a host program's API): a file name and its
// upload parameters.
package com.alibaba.griver.core.inspection;

public class GRVAftsParamInfo {
    private String fileName;
    private GRVAftsParam uploadParams;

    public String getFileName() {
        return fileName;
    }

    public GRVAftsParam getUploadParams() {
        return uploadParams;
    }
}
