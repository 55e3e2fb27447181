/*
 * Only forwards the XML-inflation constructor to ConstraintLayout, so it behaves like a plain
 * ConstraintLayout.
 */
package com.dortedex.net.features.voucher.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class VoucherFilterCv extends ConstraintLayout {
    public VoucherFilterCv(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
