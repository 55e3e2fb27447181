// Stand-in for com.alibaba.griver.core.inspection.GRVInspectPreviewDialog (Griver container's inspection tool, a host program's API): shows one
// snapshot's thumbnail; a tap closes it.
package com.alibaba.griver.core.inspection;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class GRVInspectPreviewDialog extends Dialog {
    public GRVInspectPreviewDialog(Context context, GRVSnapshotRecord record) {
        super(context);
        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        if (record.getLocalThumbFilePath() != null) {
            imageView.setImageBitmap(BitmapFactory.decodeFile(record.getLocalThumbFilePath()));
        }
        imageView.setOnClickListener(v -> dismiss());
        setContentView(imageView);
    }
}
