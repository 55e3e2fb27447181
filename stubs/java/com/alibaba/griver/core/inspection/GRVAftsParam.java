// Stand-in for com.alibaba.griver.core.inspection.GRVAftsParam (Griver container's inspection tool, a host program's API): the upload parameters of
// one snapshot file.
package com.alibaba.griver.core.inspection;

public class GRVAftsParam {
}
