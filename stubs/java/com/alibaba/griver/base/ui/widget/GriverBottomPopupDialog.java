// Stand-in for com.alibaba.griver.base.ui.widget.GriverBottomPopupDialog (Alipay+/Griver/IAP container SDK, a host program's API, not served).
package com.alibaba.griver.base.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** A dialog that shows a view at the bottom of the screen, full width. */
public class GriverBottomPopupDialog extends Dialog {
    public GriverBottomPopupDialog(Context context, View popupView) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(popupView);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
