/*
 * A ConstraintLayout subclass that adds nothing; its constructor is the one XML inflation uses.
 */
package com.dortedex.net.features.prisaRa.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class GiftCardCV extends ConstraintLayout {
    public GiftCardCV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
