package com.dortedex.net.features.voucher.ui.detail;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A ConstraintLayout that adds nothing and offers only the context-and-attributes constructor used
 * by inflation.
 */
public class VoucherTrxDetailCV extends ConstraintLayout {
    public VoucherTrxDetailCV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
