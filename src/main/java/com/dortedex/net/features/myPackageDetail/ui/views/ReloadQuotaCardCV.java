/*
 * Plain ConstraintLayout subclass whose one (Context, AttributeSet) constructor lets layouts
 * inflate it; it adds no logic.
 */
package com.dortedex.net.features.myPackageDetail.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ReloadQuotaCardCV extends ConstraintLayout {
    public ReloadQuotaCardCV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
