// Stand-in for com.alibaba.griver.core.inspection.GRVInspectLoadingDialog (Griver container's inspection tool, a host program's API): a spinner with
// a line of text.
package com.alibaba.griver.core.inspection;

import android.app.ProgressDialog;
import android.content.Context;

public class GRVInspectLoadingDialog extends ProgressDialog {
    public GRVInspectLoadingDialog(Context context) {
        super(context);
        setCancelable(false);
    }

    public void setTips(String tips) {
        setMessage(tips);
    }
}
