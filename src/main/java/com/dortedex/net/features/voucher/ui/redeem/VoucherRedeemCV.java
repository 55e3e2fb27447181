/*
 * A ConstraintLayout that can be inflated from XML with attributes, and adds no behaviour of its
 * own.
 */
package com.dortedex.net.features.voucher.ui.redeem;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class VoucherRedeemCV extends ConstraintLayout {
    public VoucherRedeemCV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
