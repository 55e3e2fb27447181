/*
 * A ConstraintLayout subclass with no added behaviour, built from XML through its
 * context-and-attributes constructor.
 */
package com.dortedex.net.features.order.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ReceiptGiftCardCV extends ConstraintLayout {
    public ReceiptGiftCardCV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
