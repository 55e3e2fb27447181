/*
 * A bare ConstraintLayout that is inflated from XML through its context-and-attributes constructor
 * and adds no behaviour.
 */
package com.dortedex.net.features.payment.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ListPaymentTutorialCV extends ConstraintLayout {
    public ListPaymentTutorialCV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
