/*
 * A ConstraintLayout with no behaviour of its own, having only the context-and-attributes
 * constructor that inflation uses.
 */
package com.dortedex.net.features.voucher.ui.detail;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class VoucherDetailZippyCV extends ConstraintLayout {
    public VoucherDetailZippyCV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
