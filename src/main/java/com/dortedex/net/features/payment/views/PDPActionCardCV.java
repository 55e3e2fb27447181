/*
 * A bare ConstraintLayout with only the XML inflation constructor; it adds no behaviour.
 */
package com.dortedex.net.features.payment.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class PDPActionCardCV extends ConstraintLayout {
    public PDPActionCardCV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
